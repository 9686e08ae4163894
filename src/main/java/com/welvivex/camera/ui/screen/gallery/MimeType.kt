/*
 * An image MIME pattern together with the file extensions it accepts.
 */
package com.welvivex.camera.ui.screen.gallery

enum class MimeType(val value: String, val extensions: List<String>) {
    IMAGE("image/*", listOf("jpg", "jpeg", "png"))
}

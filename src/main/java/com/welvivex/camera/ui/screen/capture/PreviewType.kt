/*
 * Lists the three preview modes a capture screen can use.
 */
package com.welvivex.camera.ui.screen.capture

enum class PreviewType {
    PREVIEW_PROGRESS, PREVIEW_AVATAR, NO_PREVIEW
}

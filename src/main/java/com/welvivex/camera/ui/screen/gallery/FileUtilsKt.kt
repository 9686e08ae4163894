/*
 * Closes a nullable resource and swallows any IOException that close throws.
 */
@file:JvmName("FileUtilsKt")

package com.welvivex.camera.ui.screen.gallery

import java.io.Closeable
import java.io.IOException

fun Closeable?.closeSafe() {
    try {
        this?.close()
    } catch (e: IOException) {
    }
}

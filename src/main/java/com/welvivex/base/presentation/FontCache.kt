/*
 * Loads typefaces from assets by path and keeps them in a file-level map, so each font file is
 * read once. A failed load returns null and is not cached, so later calls try again.
 */
package com.welvivex.base.presentation

import android.content.Context
import android.graphics.Typeface
import java.util.HashMap

const val GiorgioSansLC_Medium = "fonts/Giorgio-Sans-LC-Medium.otf"

private val fontCache = HashMap<String, Typeface?>()

@Suppress("SwallowedException")
fun getTypeFace(fontName: String, context: Context): Typeface? {
    var typeface = fontCache[fontName]
    if (typeface == null) {
        typeface = try {
            Typeface.createFromAsset(context.assets, fontName)
        } catch (e: Exception) {
            return null
        }
        fontCache[fontName] = typeface
    }
    return typeface
}

/*
 * An open, deprecated Button that, when given XML attributes, sets its typeface from the
 * custom_fonts string attribute through getTypeFace. Without attributes, or without that
 * attribute, it keeps the default typeface.
 */
package com.welvivex.base.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.getTypeFace
import kotlin.DeprecationLevel

@Deprecated(message = "Don't use BaseButton", level = DeprecationLevel.WARNING)
open class WButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Button(context, attrs, defStyleAttr) {

    init {
        attrs?.let { applyFont(it) }
    }

    private fun applyFont(attrs: AttributeSet) {

        context.obtainStyledAttributes(attrs, R.styleable.custom_fonts).apply {

            this.getString(R.styleable.custom_fonts_custom_fonts)
                ?.also { typefaceName ->
                    typeface = getTypeFace(typefaceName, context)
                }

            // The typed array is recycled whether or not the attribute was present.
            recycle()
        }
    }
}

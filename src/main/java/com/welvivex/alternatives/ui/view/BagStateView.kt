/*
 * Inflates a fixed layout into itself and shows a white shopping-bag icon after its empty-state
 * subtitle text.
 */
package com.welvivex.alternatives.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.welvivex.alternatives.ui.R

class BagStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * mutate gives this drawable its own state, so the white tint doesn't reach other users of the
     * same resource.
     */
    private val bagDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag)?.mutate()?.apply {
            setTint(Color.WHITE)
        }
    }

    init {
        View.inflate(context, R.layout.ration_bag_state_layout, this)

        // This lookup works only after the inflate call above has added the subtitle view to this
        // layout.
        findViewById<TextView>(R.id.bagEmptySubtitleView).apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, bagDrawable, null)
        }
    }
}

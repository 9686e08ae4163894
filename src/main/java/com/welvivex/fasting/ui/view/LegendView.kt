/*
 * Compound view showing a legend entry: a swatch whose background is a drawable and a title text.
 * XML attributes are applied once at construction through the same public setters callers can use
 * later.
 */
package com.welvivex.fasting.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.fasting.ui.R

class LegendView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    View.inflate(context, R.layout.legend_fasting, this)
    // Both setters take nullable values, so a null from either lookup clears the background or the
    // text instead of failing.
    setupAttrs(attrs, R.styleable.LegendView) {
      setLegendBackground(getDrawable(R.styleable.LegendView_legend_value))
      setLegendTitle(getString(R.styleable.LegendView_legend_title))
    }
  }

  fun setLegendBackground(drawable: Drawable?) {
    findViewById<View>(R.id.legendValueView).background = drawable
  }

  fun setLegendTitle(title: String?) {
    findViewById<TextView>(R.id.legendTitleView).text = title
  }
}

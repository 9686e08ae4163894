/*
 * Shows a labelled time bound as a compound view made of an icon, a title, a value and a value
 * description. The constructor inflates the layout into this view, then applies the icon, texts
 * and text colour from XML attributes. Callers can later change the value, the description and the
 * colour through the public setters.
 */
package com.welvivex.fasting.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.fasting.ui.R

class TimeRangeBoundsView : ConstraintLayout {
    /**
     * Looked up on first use; the constructor inflates the layout before any of these is read, so
     * the lookups find the child views.
     */
    private val timeRangeIconView by unsafeLazy { findViewById<ImageView>(R.id.timeRangeIconView) }
    private val timeRangeTitleTextView by unsafeLazy { findViewById<TextView>(R.id.timeRangeTitleTextView) }
    private val timeRangeValueTextView by unsafeLazy { findViewById<TextView>(R.id.timeRangeValueTextView) }
    private val timeRangeValueDescriptionTextView by unsafeLazy { findViewById<TextView>(R.id.timeRangeValueDescriptionTextView) }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        View.inflate(context,
                     R.layout.fasting_time_bounds_layout, this)

        setupAttrs(attrs, R.styleable.TimeRangeBoundsView) {
            timeRangeIconView.setImageDrawable(getDrawable(R.styleable.TimeRangeBoundsView_time_range_bounds_icon))
            timeRangeTitleTextView.text = getString(R.styleable.TimeRangeBoundsView_time_range_bounds_title_text)
            setValueText(getString(R.styleable.TimeRangeBoundsView_time_range_bounds_value_text))
            setValueDescriptionText(getString(R.styleable.TimeRangeBoundsView_time_range_bounds_value_description_text))

            // When the attribute is not set, the colour falls back to dark_4.
            setTextColor(getColor(R.styleable.TimeRangeBoundsView_time_range_bounds_text_color, ContextCompat.getColor(context, R.color.dark_4)))
        }
    }

    /**
     * A null value leaves the text empty.
     */
    fun setValueText(value: String?) {
        timeRangeValueTextView.text = value
    }

    fun setValueDescriptionText(value: String?) {
        timeRangeValueDescriptionTextView.text = value
    }

    /**
     * Colours only the title and the description; the value text keeps its own colour.
     */
    fun setTextColor(@ColorInt color: Int) {
        timeRangeTitleTextView.setTextColor(color)
        timeRangeValueDescriptionTextView.setTextColor(color)
    }
}

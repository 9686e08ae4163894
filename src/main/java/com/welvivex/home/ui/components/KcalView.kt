/*
 * Compound view that inflates its own layout and shows eaten against total calories. It displays
 * them as a plain number, a formatted "of total" string and a progress bar.
 */
package com.welvivex.home.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.home.ui.R

class KcalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which is why the findViewById calls below can find them.
        inflate(context, R.layout.home_kcal_view, this)
    }

    fun setKcal(eaten: Int, total: Int) {
        findViewById<TextView>(R.id.kcalValueTextView).text = eaten.toString()
        findViewById<TextView>(R.id.kcalTotalTextView).text = resources.getString(R.string.homeOfTotal, total)
        findViewById<ActivityProgressView>(R.id.progressView).setTotalValue(total)
        findViewById<ActivityProgressView>(R.id.progressView).setCurrentValue(eaten)
    }

}

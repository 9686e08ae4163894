/*
 * Checkable title box that inflates calendar_title_layout and shows its text in an inner TextView.
 * setChecked passes the inverse flag to visibleIf for that text, stores the flag, and refreshes
 * drawable state. onCreateDrawableState then adds state_checked, so backgrounds with checked-state
 * selectors can switch.
 */
package com.welvivex.base.presentation.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf

class CalendarTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    private var checked: Boolean = false
    private val check = intArrayOf(android.R.attr.state_checked)
    private val titleTextView by unsafeLazy { findViewById<TextView>(R.id.calendarItemTitleView) }

    init {
        inflate(context, R.layout.calendar_title_layout, this)
    }

    fun setTitle(text: String) {
        titleTextView.text = text
    }

    fun setTextColor(color: Int) {
        // color is a color resource id that is resolved here against the context, not a raw ARGB
        // value.
        titleTextView.setTextColor(ContextCompat.getColor(context, color))
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun setChecked(checked: Boolean) {
        setCheckedInternal(checked)
        // Without this call the drawable state would not be rebuilt, so the checked look would not
        // update until something else refreshes it.
        refreshDrawableState()
    }

    private fun setCheckedInternal(checked: Boolean) {
        titleTextView.visibleIf { !checked }
        this.checked = checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked()) {
            mergeDrawableStates(drawableState, check)
        }
        return drawableState
    }
}

/*
 * Shows one exercise set as a ConstraintLayout row, inflated from set_layout, with a weight entry
 * field and a measurement-unit switch. The owner picks the colour scheme through setState and
 * registers callbacks through the two listener setters. The init block ties the field's text
 * watcher and the switch to whichever listener is stored when the event happens, so listeners may
 * be set or replaced at any time after construction, and passing null silences that event.
 */
package com.welvivex.gym.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welvivex.gym.ui.R
import kotlinx.android.synthetic.main.set_layout.view.*

class SetItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Receives the whole weight text after each edit, which may be empty; while null, edits go
    // unreported.
    private var weightChangeListener: ((String) -> Unit)? = null
    // Called on each switch of the unit view; it carries no value, so the new unit is not passed
    // along.
    private var weightMeasurementUnitChangeListener: (() -> Unit)? = null
    // A single watcher instance stays attached to the field for the view's lifetime.
    private val weightTextWatcher = WeightTextWatcher()

    init {
        // Inflation must come first, because the synthetic accessors below look up children that
        // exist only once set_layout is attached to this view.
        View.inflate(context, R.layout.set_layout, this)
        this.setWeightEnterView.addTextChangedListener(weightTextWatcher)
        this.setWeightMeasurementUnitView.setOnSwitchListener {
            weightMeasurementUnitChangeListener?.invoke()
        }
    }

    // Each state only recolours the row; text, listeners and the field's editability stay as they
    // were.
    fun setState(state: State) {
        when (state) {
            State.NOT_STARTED -> setNotStarted()
            State.IN_PROGRESS -> setInProgress()
            State.FINISHED -> setFinished()
        }
    }

    fun setWeightChangeListener(listener: ((String) -> Unit)?) {
        weightChangeListener = listener
    }

    fun setWeightMeasurementUnitChangeListener(listener: (() -> Unit)?) {
        weightMeasurementUnitChangeListener = listener
    }

    // Dims every label and the separator, clears the background and gives the weight field the
    // weight_text_color state list, which only this state uses; the info icon takes the accent
    // tint.
    private fun setNotStarted() {
        this.setOrderView.setTextColor(ContextCompat.getColor(context,
            R.color.dark_4
        ))
        this.setValueView.setTextColor(ContextCompat.getColor(context,
            R.color.dark_4
        ))
        this.setWeightRepeatsView.setTextColor(ContextCompat.getColor(context,
            R.color.dark_4
        ))
        descriptionTextView.setTextColor(ContextCompat.getColor(context,
            R.color.dark_4
        ))
        setSeparatorView.setColorFilter(ContextCompat.getColor(context,
            R.color.dark_4
        ))
        setBackgroundColor(Color.TRANSPARENT)
        setWeightEnterView.apply {
            setTextColor(ContextCompat.getColorStateList(
                context,
                R.drawable.weight_text_color
            ))
            setHintTextColor(ContextCompat.getColorStateList(
                context,
                R.drawable.weight_text_color
            ))
        }

        setButtonInfo.imageTintList = ContextCompat.getColorStateList(context, R.color.accent)
    }

    // The only state with a filled accent background, with all text, the separator, the weight
    // field and the info icon set to white.
    private fun setInProgress() {
        this.setOrderView.setTextColor(Color.WHITE)
        this.setValueView.setTextColor(Color.WHITE)
        this.setWeightRepeatsView.setTextColor(Color.WHITE)
        descriptionTextView.setTextColor(ContextCompat.getColor(context,
            R.color.white
        ))
        setSeparatorView.setColorFilter(ContextCompat.getColor(context,
            R.color.white
        ))
        setBackgroundColor(ContextCompat.getColor(context,
            R.color.accent
        ))
        setWeightEnterView.apply {
            setTextColor(Color.WHITE)
            setHintTextColor(Color.WHITE)
        }

        setButtonInfo.imageTintList = ContextCompat.getColorStateList(context, R.color.white)
    }

    // Keeps order and value white but dims repeats, description and separator on a transparent
    // background; the weight field stays white as in progress, while the info icon goes back to
    // accent.
    private fun setFinished() {
        this.setOrderView.setTextColor(Color.WHITE)
        this.setValueView.setTextColor(Color.WHITE)
        this.setWeightRepeatsView.setTextColor(ContextCompat.getColor(context,
            R.color.dark_4
        ))
        descriptionTextView.setTextColor(ContextCompat.getColor(context,
            R.color.dark_4
        ))
        setSeparatorView.setColorFilter(ContextCompat.getColor(context,
            R.color.dark_4
        ))
        setBackgroundColor(Color.TRANSPARENT)
        setWeightEnterView.apply {
            setTextColor(Color.WHITE)
            setHintTextColor(Color.WHITE)
        }

        setButtonInfo.imageTintList = ContextCompat.getColorStateList(context, R.color.accent)
    }

    enum class State {
        NOT_STARTED, IN_PROGRESS, FINISHED
    }

    // Only afterTextChanged reports, so the listener gets the final text once per change; a null
    // Editable would be passed on as the string "null".
    private inner class WeightTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            weightChangeListener?.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}

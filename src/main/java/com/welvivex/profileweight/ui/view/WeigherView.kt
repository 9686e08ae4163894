/*
 * Custom ConstraintLayout that inflates a weight-entry layout with current weight and goal fields,
 * a unit label, a date and a remaining-goal text. Callers push values in through the setters and
 * receive edits through the two listeners. Each field has a text watcher that forwards the edited
 * text as a Double, or null when the text does not parse. The two text setters detach the watcher
 * before writing, so text set from code never reaches the listeners, then reattach it and install
 * the numeric input filter. setState enables or disables the fields according to which kind of
 * change is active.
 */
package com.welvivex.profileweight.ui.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.base.presentation.utils.SimpleTextWatcher
import com.welvivex.base.presentation.utils.hideKeyboard
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profile.api.model.MyDataChangesType
import com.welvivex.profileweight.ui.R

class WeigherView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val weigherEnterWeightView by unsafeLazy { findViewById<EditText>(R.id.weigherEnterWeightView) }
    private val weigherUnitTypeTextView by unsafeLazy { findViewById<TextView>(R.id.weigherUnitTypeTextView) }
    private val weigherDateTextView by unsafeLazy { findViewById<TextView>(R.id.weigherDateTextView) }
    private val weigherEnterGoalView by unsafeLazy { findViewById<TextView>(R.id.weigherEnterGoalView) }
    private val weigherGoalLeftTextView by unsafeLazy { findViewById<TextView>(R.id.weigherGoalLeftTextView) }
    // Read at each text change, so a listener set later still receives edits; while it is null,
    // edits are ignored.
    private var onWeightChangeListener: ((Double?) -> Unit)? = null
    private var onGoalChangeListener: ((Double?) -> Unit)? = null
    // Held in a lazy property so the same watcher instance is removed and re-added; removing a
    // different instance would leave the old one attached.
    private val weightTextWatcher by lazy {
        SimpleTextWatcher(
            afterTextChanged = { result: String ->
                onWeightChangeListener?.invoke(result.toDoubleOrNull())
            }
        )
    }
    private val goalTextWatcher by lazy {
        SimpleTextWatcher(
            afterTextChanged = { result: String ->
                onGoalChangeListener?.invoke(result.toDoubleOrNull())
            }
        )
    }

    // Accepts the input only if the resulting text still parses as a number
    private val weightInputFilter = InputFilter { source, _, _, dest, dstart, dend ->
        dest.toList().toMutableList().apply {
            // Builds the text as it would be after source replaces dstart..dend. Returning source
            // keeps the edit and "" drops it. For example, "7" plus "5" gives "75" and is kept,
            // while "7" plus "a" gives "7a" and is dropped.
            subList(dstart, dend).clear()
            addAll(dstart, source.toList())
        }.joinToString("").toDoubleOrNull().let { if (it != null) source else "" }
    }

    init {
        // Inflates into this layout. Every lazy findViewById lookup depends on this running before
        // any view is first touched, which is why initView comes after it.
        View.inflate(context, R.layout.weigher_layout, this)
        initView()
    }

    private fun initView() {
        weigherEnterWeightView.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener hideKeyboardWhenDone(actionId)
        }

        weigherEnterGoalView.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener hideKeyboardWhenDone(actionId)
        }
    }

    fun setState(state: MyDataChangesType) {
        // With GOAL, weight and date are disabled. With WEIGHT, only the goal field is disabled.
        // The goal-left text stays enabled only for NONE.
        weigherEnterWeightView.isEnabled = state != MyDataChangesType.GOAL
        weigherDateTextView.isEnabled = state != MyDataChangesType.GOAL

        weigherEnterGoalView.isEnabled = state != MyDataChangesType.WEIGHT
        weigherGoalLeftTextView.isEnabled = state == MyDataChangesType.NONE
    }

    fun setWeightAsString(weight: String?) {
        weigherEnterWeightView.apply {
            removeTextChangedListener(weightTextWatcher)
            setText(weight)
            addTextChangedListener(weightTextWatcher)

            // The filter is installed after setText, so on the first call the given text is not
            // checked. On later calls the filter from the earlier call is already in place.
            filters = arrayOf(weightInputFilter)
        }
    }

    fun setGoalAsString(goal: String) {
        weigherEnterGoalView.apply {
            removeTextChangedListener(goalTextWatcher)
            // Clears the field and shows the goal only as a hint. The watcher is detached here, so
            // the clearing does not send null to the goal listener.
            setText(null)
            hint = goal
            addTextChangedListener(goalTextWatcher)

            filters = arrayOf(weightInputFilter)
        }
    }

    fun setUnitType(type: String) {
        weigherUnitTypeTextView.setText(type)
    }

    fun setDate(dateAsString: String) {
        weigherDateTextView.setText(dateAsString)
    }

    fun setGoalLeftText(goalLeft: String?) {
        weigherGoalLeftTextView.setTextOrGone(goalLeft)
    }

    // Returns true only for the Done action, which consumes it. Any other action returns false and
    // gets the default editor handling. requestFocus moves focus from the field to this layout.
    private fun hideKeyboardWhenDone(actionId: Int): Boolean {
        val keyboardHideId = EditorInfo.IME_ACTION_DONE

        if (actionId == keyboardHideId) {
            hideKeyboard()
            requestFocus()
            return true
        }
        return false
    }

    // Replaces any earlier listener, so each field has at most one.
    fun setOnWeightChangeListener(listener: (Double?) -> Unit) {
        onWeightChangeListener = listener
    }

    fun setOnGoalChangeListener(listener: (Double?) -> Unit) {
        onGoalChangeListener = listener
    }
}

/*
 * Collects a free-text answer from an EditText and sends it through the inherited delegate, either
 * from the send button or the keyboard's send action. A text watcher keeps the button enabled only
 * while the field holds non-blank text. A blank submit shakes the field instead of sending. The
 * hide animation slides the input container out before handing off to the base class's own hide
 * logic.
 */
package com.welvivex.profiling.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.hideKeyboard
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.ui.R

@SuppressLint("ViewConstructor")
class AnswerFreeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnswerBaseView<AnswerType.FreeType>(context, attrs, defStyleAttr), TextWatcher {

    private val enterView by unsafeLazy { findViewById<EditText>(R.id.enterView) }
    private val btnSend by unsafeLazy { findViewById<View>(R.id.btnSend) }

    init {
        super.setPadding(0, dip(16), 0, 0)
        // Inflation must happen before the lazy lookups below are first touched, because isValid
        // on the next line already reads enterView.
        inflate(context, R.layout.answer_type_layout, this)

        // Sets the starting state, so the button is enabled only if the inflated field already
        // holds non-blank text.
        btnSend.isEnabled = isValid()

        btnSend.setOnClickListener {
            sendMessage()
        }
        enterView.addTextChangedListener(this)
        // Returning true for IME_ACTION_SEND consumes the action, and any other action falls
        // through to default handling.
        enterView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun sendMessage() {
        // The same check guards both entry points, so a keyboard send with blank text still gets
        // the shake rather than an empty answer.
        if (isValid()) {
            hideKeyboard()
            val value = enterView.text.toString()
            // Free text has no separate code, so the typed string is passed as both the displayed
            // text and the value.
            delegate.invoke(AnswerOption(currentAnswerType.id, currentAnswerType.dialogId, value, value))
        } else {
            enterView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.onboarding_shake))
        }
    }

    override fun hideAnswerAnimation() {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(findViewById<View>(R.id.container), "translationX", 0f, dip(-24f), measuredWidth.toFloat()),
            )
            interpolator = DecelerateInterpolator()
            duration = 550
            // delay comes from the base class, so this slide starts together with the base's own
            // delayed hide.
            startDelay = delay
            start()
        }
        super.hideAnswerAnimation()
    }

    override fun initializeView() {
        //not used
    }

    private fun isValid(): Boolean {
        val text = enterView.text
        // Whitespace-only input counts as empty, so "   " is invalid.
        return !text.isBlank()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //not used
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Re-evaluated on every edit, so the enabled state follows the text as it changes.
        btnSend.isEnabled = isValid()
    }

    override fun afterTextChanged(s: Editable?) {
        //not used
    }
}

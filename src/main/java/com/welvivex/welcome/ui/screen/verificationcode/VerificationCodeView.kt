package com.welvivex.welcome.ui.screen.verificationcode

import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.welcome.ui.R
import javax.inject.Inject

/**
 * The SMS code entry: the code goes to the presenter once all its digits are typed; a countdown
 * runs until the code may be sent again, then the resend button shows.
 */
@PerPresentation
class VerificationCodeView @Inject constructor() : BaseView<VerificationCodePresenter>() {

    private val codeEditText: EditText get() = requireView().findViewById(R.id.codeEditText)
    private val timerText: TextView get() = requireView().findViewById(R.id.timerText)
    private val resendButton: TextView get() = requireView().findViewById(R.id.resendButton)

    override fun initView() {
        super.initView()
        codeEditText.doAfterTextChanged {
            val code = it?.toString().orEmpty()
            if (code.length == CODE_LENGTH) presenter.onCodeFilled(code)
        }
        resendButton.setOnClickListener { presenter.onResendClick() }
    }

    fun setTimerTime(time: String) {
        timerText.text = time
    }

    fun setTimerState() {
        timerText.visibleIf { true }
        resendButton.visibleIf { false }
    }

    fun setResendState() {
        timerText.visibleIf { false }
        resendButton.visibleIf { true }
    }

    fun resetCode() {
        codeEditText.text = null
    }

    private companion object {
        const val CODE_LENGTH = 4
    }
}

/*
 * Binds the sign-in layout to the presenter. initView wires each button to a presenter call. The
 * setters show the chosen country, hide option groups and report errors. Every lookup goes through
 * requireView, so these methods must run only while the fragment's view exists.
 */
package com.welvivex.welcome.ui.screen

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.welcome.api.model.SocialNetwork
import com.welvivex.welcome.ui.R
import com.welvivex.welcome.ui.screen.country.model.CountryUiModel
import javax.inject.Inject

/**
 * The sign-in screen: the phone's country and number, VK and Facebook, and the guest's gender.
 */
@PerPresentation
class WelcomeView @Inject constructor(
    private val resourceWrapper: ResourceWrapper
) : BaseView<WelcomePresenter>() {

    /**
     * Getters rather than stored fields, so after the view is recreated they return the current
     * view's widgets.
     */
    private val countryButton: TextView get() = requireView().findViewById(R.id.countryButton)
    private val phoneEditText: EditText get() = requireView().findViewById(R.id.phoneEditText)

    override fun initView() {
        super.initView()
        countryButton.setOnClickListener { presenter.onCountryClick() }
        requireView().findViewById<View>(R.id.phoneButton).setOnClickListener {
            // Sends the raw text; the presenter strips everything but digits and checks the
            // length.
            presenter.onPhoneSubmit(phoneEditText.text.toString())
        }
        requireView().findViewById<View>(R.id.vkButton).setOnClickListener { presenter.onSocialClick(SocialNetwork.VK) }
        requireView().findViewById<View>(R.id.fbButton).setOnClickListener { presenter.onSocialClick(SocialNetwork.FB) }
        requireView().findViewById<View>(R.id.maleButton).setOnClickListener { presenter.onGuestClick(TrainingGender.MALE) }
        requireView().findViewById<View>(R.id.femaleButton).setOnClickListener { presenter.onGuestClick(TrainingGender.FEMALE) }
    }

    fun setCountry(country: CountryUiModel) {
        // Shows the flag and dialling code through a format string. The mask is set as the hint,
        // so an empty field shows the expected digit layout.
        countryButton.text = resourceWrapper.getString(R.string.welcome_country, country.flag, country.code)
        phoneEditText.hint = country.mask
    }

    fun setSocialVisible(isVisible: Boolean) {
        requireView().findViewById<View>(R.id.socialGroup).visibleIf { isVisible }
    }

    fun setGuestVisible(isVisible: Boolean) {
        requireView().findViewById<View>(R.id.guestGroup).visibleIf { isVisible }
    }

    fun showPhoneError() {
        // The error is set on the field itself, next to the number, rather than shown as a toast.
        phoneEditText.error = resourceWrapper.getString(R.string.welcome_phone_incomplete)
    }

    fun showError(message: String) {
        // Long toast for failures of the auth calls; the presenter supplies the already-resolved
        // text.
        Toast.makeText(requireView().context, message, Toast.LENGTH_LONG).show()
    }
}

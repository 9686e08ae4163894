package com.welvivex.settings.ui.settings

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.settings.presentation.R
import javax.inject.Inject

/**
 * Wires the hub's buttons to presenter callbacks and shows the logout dialog and its outcomes. The
 * presenter calls showLoggedOut or showError after the confirmed logout finishes.
 */
@PerPresentation
class SettingsView @Inject constructor() : BaseView<SettingsPresenter>() {

    override fun initView() {
        view.findViewById<ActionBarView>(R.id.settingsActionBarView)
            .setOnActionClickListener { presenter.onActionBackClick() }
        // Maps each view id to a presenter method reference. Adding a button needs one entry here
        // and a matching id in the layout; a missing id makes findViewById return null, and
        // setOnClickListener then fails.
        mapOf(
            R.id.settingsPersonalDataButton to presenter::onPersonalDataClick,
            R.id.settingsLangButton to presenter::onLangAndMeasurementsClick,
            R.id.settingsTrainingButton to presenter::onTrainingSettingsClick,
            R.id.settingsAppIconButton to presenter::onAppIconClick,
            R.id.settingsAboutButton to presenter::onAboutClick,
            R.id.settingsSubscriptionButton to presenter::onSubscriptionClick,
            R.id.settingsLogoutButton to presenter::onLogoutClick,
        ).forEach { (id, action) -> view.findViewById<View>(id).setOnClickListener { action() } }
    }

    fun showLogoutDialog() {
        // The negative button has no listener, so it only dismisses the dialog.
        showDialog(
            AlertDialog.Builder(view.context)
                .setTitle(R.string.settings_logout_title)
                .setNegativeButton(R.string.settings_logout_cancel, null)
                .setPositiveButton(R.string.settings_logout) { _, _ -> presenter.onLogoutConfirmed() }
                .create()
        )
    }

    fun showLoggedOut() {
        // Disabling the button stops a second logout from starting after the session has ended.
        view.findViewById<View>(R.id.settingsLogoutButton).isEnabled = false
        Toast.makeText(view.context, R.string.settings_logged_out, Toast.LENGTH_SHORT).show()
    }

    /**
     * message is a string resource id, not text.
     */
    fun showError(@StringRes message: Int) {
        Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
    }
}

/*
 * Binds the About screen's widgets to AboutPresenter: taps on the action bar, copy button and
 * version text go to the presenter, and the presenter pushes texts back through the setters.
 */
package com.welvivex.settings.ui.about

import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.settings.presentation.R
import javax.inject.Inject

@PerPresentation
class AboutView @Inject constructor() : BaseView<AboutPresenter>() {

    override fun initView() {
        view.findViewById<ActionBarView>(R.id.aboutActionBarView)
            .setOnActionClickListener { presenter.onActionClick() }
        // Returning true consumes the long press, so a plain click is not also delivered when the
        // finger lifts.
        view.findViewById<TextView>(R.id.aboutVersionView).setOnLongClickListener {
            presenter.showDebugMenu()
            true
        }
        view.findViewById<TextView>(R.id.aboutCopyButton).setOnClickListener { presenter.copyCredentials() }
        // LinkMovementMethod makes link spans in the service text respond to taps; showServiceInfo
        // takes a CharSequence so those spans reach the view.
        view.findViewById<TextView>(R.id.aboutServiceInfoView).movementMethod = LinkMovementMethod.getInstance()
    }

    fun setAppVersion(version: String) = text(R.id.aboutVersionView, version)

    fun setCopyright(copyright: String) = text(R.id.aboutCopyrightView, copyright)

    fun setUserId(userId: String) = text(R.id.aboutUserIdView, userId)

    fun setInAppId(inAppId: String) = text(R.id.aboutInAppIdView, inAppId)

    fun showServiceInfo(info: CharSequence) = text(R.id.aboutServiceInfoView, info)

    /**
     * Looks the TextView up on each call instead of keeping it, so the setters work only after the
     * layout is inflated.
     */
    private fun text(id: Int, value: CharSequence) {
        view.findViewById<TextView>(id).text = value
    }
}

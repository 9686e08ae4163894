/*
 * Shows the onboarding carousel with the EULA and terms boxes, and passes each page change, tick
 * and tap on start to OnboardingPresenter. The presenter answers through showCarousel, setTheme
 * and setChecks. initView wires the pager and the listeners, and every method that touches views
 * needs the view to exist. Players given through addPlayer are kept until onDestroy releases them.
 */
package com.welvivex.app.onboarding.ui.screen

import android.graphics.Color
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.welvivex.app.R
import com.welvivex.app.onboarding.api.model.ThemeType
import com.welvivex.app.onboarding.ui.model.EulaTermsCheckModel
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.video.ui.player.Player2
import javax.inject.Inject

/**
 * The carousel pages, the EULA and terms boxes and the button that goes on to sign-in. The slides'
 * video players are released with the screen.
 */
@PerPresentation
class OnboardingView @Inject constructor() : BaseView<OnboardingPresenter>() {

    private val carouselAdapter = BaseAdapter()
    /**
     * The slide players, each held once and released in onDestroy.
     */
    private val players = mutableListOf<Player2>()

    /**
     * These are getters, not stored fields: each read looks the box up again through requireView,
     * so reading one throws when there is no view.
     */
    private val eulaCheckBox: CheckBox get() = requireView().findViewById(R.id.eulaCheckBox)
    private val termsCheckBox: CheckBox get() = requireView().findViewById(R.id.termsCheckBox)

    override fun initView() {
        super.initView()
        requireView().findViewById<ViewPager2>(R.id.carouselPager).apply {
            adapter = carouselAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = presenter.onPageSelected(position)
            })
        }
        // Setting isChecked calls this listener only when the state actually changes, so setChecks
        // writing back values the boxes already show does not call the presenter again.
        eulaCheckBox.setOnCheckedChangeListener { _, isChecked -> presenter.onEulaChecked(isChecked) }
        termsCheckBox.setOnCheckedChangeListener { _, isChecked -> presenter.onTermsChecked(isChecked) }
        requireView().findViewById<Button>(R.id.startButton).setOnClickListener { presenter.onStartClick() }
    }

    fun showCarousel(items: List<AdapterItemModel>) {
        carouselAdapter.submitList(items)
    }

    fun setTheme(theme: ThemeType) {
        val dark = theme == ThemeType.DARK
        requireView().setBackgroundColor(if (dark) Color.BLACK else Color.WHITE)
        listOf<TextView>(eulaCheckBox, termsCheckBox).forEach { it.setTextColor(if (dark) Color.WHITE else Color.BLACK) }
    }

    fun setChecks(checks: EulaTermsCheckModel) {
        eulaCheckBox.isChecked = checks.eulaChecked
        termsCheckBox.isChecked = checks.termsChecked
        // Start is enabled only when both boxes are ticked; for example, EULA ticked and terms not
        // leaves it disabled.
        requireView().findViewById<Button>(R.id.startButton).isEnabled = checks.eulaChecked && checks.termsChecked
    }

    fun addPlayer(player: Player2) {
        // A player added twice is held once, so it is released once.
        if (player !in players) players += player
    }

    override fun onDestroy() {
        players.forEach { it.release() }
        // The list is cleared after release, so a later onDestroy does not release the same
        // players again.
        players.clear()
        super.onDestroy()
    }
}

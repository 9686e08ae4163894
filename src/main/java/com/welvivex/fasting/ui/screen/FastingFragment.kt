/*
 * Runs a fasting screen that passes user actions to an injected presenter and shows the state the
 * presenter sends back. The presenter is built and given the router and initial params in
 * onCreate. It is attached as this view once the layout exists, told on each resume, and detached
 * when the view is destroyed. Taps on the cycle view either call the presenter or open dialogs.
 * Dialog choices either call the presenter at once or slide in a date-time picker, whose submitted
 * date goes to a presenter callback. The view methods look up their widgets by id on every call,
 * so they need a live view.
 */
package com.welvivex.fasting.ui.screen

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.switchmaterial.SwitchMaterial
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.dialog.AlertDialog
import com.welvivex.base.presentation.picker.DateTimePickerView
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.blog.ui.screen.blog.BlogListFragment
import com.welvivex.blog.ui.screen.content.ContentActivity
import com.welvivex.fasting.api.router.FastingInitialParams
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.screen.model.AboutUiModel
import com.welvivex.fasting.ui.screen.model.MessageUiModel
import com.welvivex.fasting.ui.view.CycleView
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.subscription.api.router.PayWallDialogInitialParams
import com.welvivex.subscription.ui.screen.PayWallDialog

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class FastingFragment : BaseFragment(), FastingView, PayWallDialog.Listener {

    /**
     * The companion serves as this screen's FragmentScreen descriptor, and the router uses it to
     * open FastingFragment.
     */
    companion object : FragmentScreen() {
        override val clazz = FastingFragment::class.java
    }

    @Inject
    lateinit var analyticsUseCase: AnalyticsUseCase

    @Inject
    lateinit var presenter: FastingPresenter
    /**
     * The router is created lazily at activity routing level on first use. It is shared by back
     * navigation, the paywall dialog and the blog links.
     */
    private val router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    override fun getViewResId(): Int = R.layout.fragment_fasting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, because presenter is a lateinit field and
        // would be uninitialized otherwise.
        FastingComponent.build().inject(this)
        // The screen must be opened with FastingInitialParams, since the non-null assertion and
        // the cast both fail on missing or other params.
        presenter.init(router, getInitialParams()!! as FastingInitialParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached only after super.onViewCreated, so the view methods it calls
        // can already find their widgets.
        presenter.onAttach(this)
        initView()
    }

    private fun initView() {
        requireView().findViewById<ActionBarView>(R.id.fastingActionBarView).setOnActionClickListener { router.goBack() }
        requireView().findViewById<ConstraintLayout>(R.id.fastingPushContainer).setOnClickListener { presenter.switchPushSettings() }
        // On the cycle view, edit opens the progress dialog, progress starts fasting, and finish
        // opens the cancel dialog.
        requireView().findViewById<CycleView>(R.id.fastingViewHolder).setOnEditClickListener { showProgressDialog() }
        requireView().findViewById<CycleView>(R.id.fastingViewHolder).setOnProgressClickListener { presenter.startFasting() }
        requireView().findViewById<CycleView>(R.id.fastingViewHolder).setOnFinishClickListener { showCancelDialog() }
        requireView().findViewById<DateTimePickerView>(R.id.fastingPickerView).setOnCancelClickListener {
            hidePicker()
        }

        // The picker range runs from one day before now to one year ahead, fixed when the view is
        // built. For example, a view built at 10:00 allows picks from 10:00 the previous day.
        // init() runs only after both bounds are set.
        requireView().findViewById<DateTimePickerView>(R.id.fastingPickerView).also { picker ->
            picker.setMinDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time)
            picker.setMaxDate(Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.time)
        }.init()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showProgressDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.fasting_dialog_progress_title)
            .setButtonPositive(R.string.fasting_dialog_progress_positive_button) { dialog, _ ->
                dialog.dismiss()
                // The chosen date replaces the start time of the current fast, while the negative
                // button ends it.
                openPicker { presenter.editStartTime(it) }
            }
            .setButtonNegative(R.string.fasting_dialog_progress_negative_button) { dialog, _ ->
                dialog.dismiss()
                presenter.finish()
            }
            .show()
    }

    override fun showStartDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.fasting_dialog_start_title)
            .setButtonPositive(R.string.fasting_dialog_start_positive_button) { dialog, _ ->
                dialog.dismiss()
                // Starting now needs no picker. The neutral button instead defers the start to a
                // date the user picks.
                presenter.startNow()
            }
            .setButtonNeutral(R.string.fasting_dialog_start_neutral_button) { dialog, _ ->
                dialog.dismiss()
                openPicker { presenter.startDelayed(it) }
            }
            .show()
    }

    override fun showCancelDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.fasting_dialog_cancel_title)
            .setButtonPositive(R.string.fasting_dialog_cancel_positive_button) { dialog, _ ->
                dialog.dismiss()
                // This dialog offers the same two outcomes as the progress dialog: edit the start
                // time through the picker, or finish.
                openPicker { presenter.editStartTime(it) }
            }
            .setButtonNegative(R.string.fasting_dialog_cancel_negative_button) { dialog, _ ->
                dialog.dismiss()
                presenter.finish()
            }
            .show()
    }

    /**
     * The picker becomes visible when the show animation starts, so the slide-in is drawn. Each
     * call replaces the submit listener, so only the latest action runs. On submit the picker
     * starts hiding before the action gets the date.
     */
    private fun openPicker(action: (Date) -> Unit) {
        requireView().findViewById<DateTimePickerView>(R.id.fastingPickerView).also { picker ->
            AnimationUtils.loadAnimation(requireContext(), R.anim.picker_show).also { animation ->
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        requireView().findViewById<DateTimePickerView>(R.id.fastingPickerView).visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {}

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }.let { animation -> picker.startAnimation(animation) }
        }.setOnSubmitClickListener {
            hidePicker()
            action.invoke(it)
        }
    }

    /**
     * Visibility is set to GONE only when the hide animation ends, so the slide-out stays visible.
     * Cancel uses this path and invokes no action.
     */
    private fun hidePicker() {
        requireView().findViewById<DateTimePickerView>(R.id.fastingPickerView).also { picker ->
            AnimationUtils.loadAnimation(requireContext(), R.anim.picker_hide).also { animation ->
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        requireView().findViewById<DateTimePickerView>(R.id.fastingPickerView).visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationStart(animation: Animation?) {}
                })
            }.let { animation -> picker.startAnimation(animation) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching after the view is gone keeps the presenter from calling view methods whose
        // requireView lookups would then fail.
        presenter.onDetach()
    }

    /**
     * Dismissing the paywall needs no reaction here.
     */
    override fun onPayWallDialogDismiss() {}

    /**
     * This opens the paywall as a dialog targeting this fragment, with the fasting-specific button
     * and description texts.
     */
    override fun showPayWallDialog() {
        router.openDialog(
            this, 1241, PayWallDialog,
            PayWallDialogInitialParams(
                R.string.pay_wall_dialog_fasting_button,
                R.string.pay_wall_dialog_fasting_description
            )
        )
    }

    override fun setStarvationMultiplier(multiplier: Float) {
        // The presenter's multiplier goes straight to the cycle view's segment sizing.
        requireView().findViewById<CycleView>(R.id.fastingViewHolder).setSegmentMultiplier(multiplier)
    }

    override fun setCycleState(cycleState: CycleView.CycleState) {
        requireView().findViewById<CycleView>(R.id.fastingViewHolder).setState(cycleState)
    }

    override fun showAboutFasting(aboutModel: AboutUiModel) {
        // The title and description are shown only when a description exists. The article button
        // is always labelled and wired.
        requireView().findViewById<TextView>(R.id.fastingAboutTitleTextView).visibleIf { aboutModel.description != null }
        requireView().findViewById<TextView>(R.id.fastingAboutDescriptionTextView).visibleIf { aboutModel.description != null }
        requireView().findViewById<TextView>(R.id.fastingAboutDescriptionTextView).text = aboutModel.description
        requireView().findViewById<Button>(R.id.fastingButtonAbout).text = aboutModel.buttonArticleText
        requireView().findViewById<Button>(R.id.fastingButtonAbout).setOnClickListener {
            // A tap opens the blog list with navigation cleared, then the article for articleId,
            // and records a blog-open analytics event.
            router.open(screen = BlogListFragment, clearNavigation = true)
            router.open(screen = ContentActivity, params = ContentInitialParams.Article(aboutModel.articleId))
            analyticsUseCase.trackOpenBlog()
        }
    }

    override fun showMessage(messageModel: MessageUiModel?) {
        // A null model hides the container and leaves the earlier message and emoji text in place.
        requireView().findViewById<LinearLayout>(R.id.fastingMessageContainer).visibleIf { messageModel != null }
        messageModel?.let { model ->
            requireView().findViewById<TextView>(R.id.fastingMessageTextView).text = model.message
            requireView().findViewById<TextView>(R.id.fastingEmojiView).text = model.emoji
        }
    }

    override fun showPushSettings(show: Boolean) {
        // A tap on this row goes to presenter.switchPushSettings, so the switch shows only what
        // the presenter later sets through setPushEnabled.
        requireView().findViewById<ConstraintLayout>(R.id.fastingPushContainer).visibleIf { show }
    }

    override fun setPushEnabled(enabled: Boolean) {
        requireView().findViewById<SwitchMaterial>(R.id.fastingPushSwitcher).isChecked = enabled
    }
}

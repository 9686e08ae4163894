/*
 * Shows the profile settings screen as a list of rows, plus dialogs that each collect one value
 * and pass it to a matching presenter callback. The presenter drives the screen by calling
 * submitItems, showState and the show*Picker methods, and hears back through its on*Click and
 * on*Selected methods. showState swaps between a progress view, the list and a StateView.
 */
package com.welvivex.settings.ui.profile

import android.view.View
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.picker.DatePickerView
import com.welvivex.base.presentation.picker.RangePickerView
import com.welvivex.base.presentation.view.StateView
import com.welvivex.settings.api.model.UserGoal
import com.welvivex.settings.api.model.UserSex
import com.welvivex.settings.presentation.R
import java.util.Date
import javax.inject.Inject

@PerPresentation
class ProfileSettingsView @Inject constructor() : BaseView<ProfileSettingsPresenter>() {

    /**
     * One adapter lasts as long as this view; initView attaches it to the list and submitItems
     * replaces its contents.
     */
    private val adapter = BaseAdapter()

    override fun initView() {
        view.findViewById<ActionBarView>(R.id.settingActionBar)
            .setOnClickListener { presenter.onActionBackClick() }

        // Rows passed to submitItems show up only once this adapter is attached.
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    fun submitItems(items: List<AdapterItemModel>) {
        adapter.submitList(items)
    }

    fun showBirthdayPicker(initialDate: Date) {
        val dialog = BottomSheetDialog(
            requireView().context,
            R.style.ThemeOverlay_AppTheme_BottomSheet_Dark,
        )

        val datePickerView = DatePickerView(view.context)
        datePickerView.setInitialDate(initialDate)
        // With the cancel button hidden, the sheet closes either by submitting or by dismissing
        // the sheet itself, and only submitting reaches the presenter.
        datePickerView.setCancelButtonVisible(false)
        datePickerView.init()
        // The presenter gets the date before the sheet closes.
        datePickerView.setOnSubmitClickListener { newDate ->
            presenter.onBirthdaySelected(newDate)
            dialog.dismiss()
        }

        dialog.setContentView(datePickerView)
        dialog.show()
    }

    fun showUserGoalPicker(selectedUserGoal: UserGoal) {
        // The same values() array builds the labels, finds the preselected index and maps a tapped
        // position back, so row N is always userGoals[N]. For example, if KEEPING_FIT is second in
        // the enum, row 1 is checked and tapping row 1 returns KEEPING_FIT.
        val userGoals = UserGoal.values()
        val userGoalItems = userGoals.map {
            // This when yields each label, so it must cover every UserGoal, and a new enum value
            // will not compile until it has a label here.
            when (it) {
                UserGoal.LOSE_WEIGHT -> view.context.getString(
                    R.string.settings_profile_goal_lose_weight,
                )
                UserGoal.KEEPING_FIT -> view.context.getString(
                    R.string.settings_profile_goal_keeping_fit,
                )
                UserGoal.MUSCLE -> view.context.getString(R.string.settings_profile_goal_muscle)
            }
        }

        val selectedItem = userGoals.indexOf(selectedUserGoal)
        MaterialAlertDialogBuilder(requireView().context)
            .setSingleChoiceItems(
                userGoalItems.toTypedArray(), selectedItem,
            ) { dialog, position ->
                dialog.dismiss()
                presenter.onUserGoalSelected(userGoals[position])
            }
            .setTitle(R.string.settings_profile_goal_title)
            .show()
    }

    fun showUserSexPicker(selectedUserSex: UserSex) {
        // Follows the same index mapping as the goal picker: row N is userSex[N], and the when
        // must cover every UserSex.
        val userSex = UserSex.values()
        val userSexItems = userSex.map {
            when (it) {
                UserSex.MALE -> view.context.getString(R.string.settings_profile_male_value)
                UserSex.FEMALE -> view.context.getString(R.string.settings_profile_female_value)
            }
        }

        val selectedItem = userSex.indexOf(selectedUserSex)
        MaterialAlertDialogBuilder(requireView().context)
            .setSingleChoiceItems(
                userSexItems.toTypedArray(), selectedItem,
            ) { dialog, position ->
                dialog.dismiss()
                presenter.onUserSexSelected(userSex[position])
            }
            .setTitle(R.string.settings_profile_sex_title)
            .show()
    }

    fun showHeightPicker(values: List<RangePickerView.Value>) {
        val dialog = BottomSheetDialog(
            requireView().context,
            R.style.ThemeOverlay_AppTheme_BottomSheet_Dark,
        )

        // Unlike the birthday picker, no initial value is set here, so the starting position comes
        // from the values the presenter supplies.
        val rangePickerView = RangePickerView(view.context)
        rangePickerView.setCancelButtonVisible(false)
        rangePickerView.init(values)
        // The presenter gets the chosen value before the sheet closes.
        rangePickerView.setOnSubmitClickListener { value ->
            presenter.onHeightSelected(value)
            dialog.dismiss()
        }

        dialog.setContentView(rangePickerView)
        dialog.show()
    }

    fun showState(state: StateView.State) {
        when (state) {
            // Content hides the progress and state views and shows the list.
            StateView.State.Content -> {
                view.findViewById<View>(R.id.stateView).isGone = true
                view.findViewById<View>(R.id.progressView).isGone = true
                view.findViewById<View>(R.id.recyclerView).isVisible = true
            }
            // Loading only reveals the progress view and leaves the list and state view as they
            // were.
            StateView.State.Loading -> view.findViewById<View>(R.id.progressView).isVisible = true
            else -> {
                view.findViewById<View>(R.id.progressView).isGone = true
                view.findViewById<View>(R.id.recyclerView).isGone = true
                view.findViewById<StateView>(R.id.stateView).apply {
                    isVisible = true
                    setState(state)
                }
            }
        }
    }

    fun showNameError(error: String?) {
        // The name error is shown as a long toast, not inline on the name field.
        Toast.makeText(view.context, error, Toast.LENGTH_LONG).show()
    }
}

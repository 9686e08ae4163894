/*
 * Hosts the running screen as a bottom-sheet dialog that always opens stretched to full screen
 * height and fully expanded. Its content comes from running_fragment and is driven by
 * RunningPresenter, with dependencies injected from RunningComponent.
 */
package com.welvivex.running.ui.screen

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welvivex.base.presentation.mvp.BaseBottomSheetDialogFragment
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import com.welvivex.running.ui.R
import com.welvivex.running.ui.RunningComponent
import com.welvivex.running.ui.screen.model.RunningInitialParams

class RunningFragment :
    BaseBottomSheetDialogFragment<RunningView, RunningPresenter, RunningComponent, RunningInitialParams>(
        RunningComponent,
    ) {
    companion object : DialogScreen() {

        /**
         * Key for the fragment result with a null payload that the presenter sends after a run
         * starts or after steps are recorded.
         */
        const val UPDATE_MARATHON_REQUEST_KEY = "RunningFragment.REQUEST_KEY"

        override val clazz: Class<*>
            get() = RunningFragment::class.java
    }

    @LayoutRes
    override fun getViewResId(): Int = R.layout.running_fragment

    override fun inject(component: RunningComponent) {
        component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet is adjusted in the show listener, once the dialog is displayed and its
        // Material sheet container can be looked up. The height is set before the state, so the
        // expanded sheet fills the screen.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet,
            )
            val behavior = BottomSheetBehavior.from(bottomSheet)

            // Установка высоты на весь экран
            setupFullHeight(bottomSheet)

            // Дополнительно: пропустить состояние свернуто
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams

        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        // The params are assigned back to the view rather than only changed in place, which makes
        // the view request a new layout so the MATCH_PARENT height takes effect.
        bottomSheet.layoutParams = layoutParams
    }
}

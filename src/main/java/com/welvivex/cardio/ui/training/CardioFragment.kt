/*
 * Shows the cardio screen as a bottom-sheet dialog, with its layout, injection and presenter
 * wiring taken from the generic base class. When the dialog appears, its sheet is stretched to the
 * parent's full height and forced open. The companion object serves as this screen's navigation
 * entry and holds the result key the presenter uses to signal a cardio change.
 */
package com.welvivex.cardio.ui.training

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welvivex.base.presentation.mvp.BaseBottomSheetDialogFragment
import com.welvivex.cardio.ui.CardioComponent
import com.welvivex.cardio.ui.R
import com.welvivex.cardio.ui.model.CardioInitialParams
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen

class CardioFragment :
    BaseBottomSheetDialogFragment<CardioView, CardioPresenter, CardioComponent, CardioInitialParams>(
        componentCreator = CardioComponent.Companion
    ) {

    override fun getViewResId(): Int = R.layout.cardio_fragment

    override fun inject(component: CardioComponent) {
        component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener {
                val bottomSheet =
                    dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet)
                setupFullHeight(bottomSheet)
                // With the collapsed state skipped, dragging the sheet down hides it rather than
                // stopping at a peek height.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    companion object : DialogScreen() {
        const val UPDATE_REQUEST_KEY = "CardioFragment.REQUEST_KEY"

        override val clazz: Class<*> get() = CardioFragment::class.java
    }
}

/*
 * A bottom sheet that lists the ration options as switches under a save button. onCreate injects
 * the presenter from AlternativesComponent, onViewCreated wires save and attaches the presenter,
 * and onDestroyView detaches it. The presenter pushes each new list through showOptions. A switch
 * tap reports the option with its new checked state. close posts the update result only after a
 * successful save, then dismisses the sheet.
 */
package com.welvivex.alternatives.ui.screen.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvivex.alternatives.api.model.OptionModel
import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import javax.inject.Inject

/**
 * The ration's preferences sheet, opened from the diet tab. Saving tells the tab to reload.
 */
class OptionsFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var presenter: OptionsPresenter

    companion object : DialogScreen() {
        /**
         * Listeners on the parent fragment manager under this key get an empty Bundle, which only
         * signals that options were saved.
         */
        const val UPDATE_OPTIONS_KEY = "OptionsFragment.REQUEST_KEY"

        override val clazz: Class<*>
            get() = OptionsFragment::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlternativesComponent.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.optionsSaveButton).setOnClickListener { presenter.onSaveClicked() }
        presenter.onAttach(this)
    }

    override fun onDestroyView() {
        // Detached before super, so no late result reaches a fragment whose view is gone.
        presenter.onDetach()
        super.onDestroyView()
    }

    fun showOptions(options: List<OptionModel>) {
        val container = requireView().findViewById<LinearLayout>(R.id.optionsContainer)
        // The whole container is rebuilt on every list, since one change can flip linked options
        // too.
        container.removeAllViews()
        options.forEach { option ->
            container.addView(SwitchCompat(requireContext()).apply {
                text = option.title
                isChecked = option.enabled
                // The switch has already toggled when the click listener runs, so isChecked is the
                // new value.
                setOnClickListener { presenter.onOptionChanged(option, isChecked) }
            })
        }
    }

    fun showError() {
        Toast.makeText(requireContext(), R.string.error_smth_went_wrong, Toast.LENGTH_SHORT).show()
    }

    fun close(saved: Boolean) {
        if (saved) parentFragmentManager.setFragmentResult(UPDATE_OPTIONS_KEY, Bundle())
        dismiss()
    }
}

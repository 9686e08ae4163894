/*
 * Android side of the medical-indication tab: it attaches the list adapter, sends save taps to the
 * presenter, and shows the rows the presenter submits. It switches between the list with its save
 * button and a state view that shows loading and error messages.
 */
package com.welvivex.excludeexercise.ui.screen.tab.medical

import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.view.StateView
import com.welvivex.excludeexercise.ui.R
import javax.inject.Inject

@PerPresentation
internal class ExcludeExerciseByMedicalIndicationView @Inject constructor() : BaseView<ExcludeExerciseByMedicalIndicationPresenter>() {

    /**
     * Built lazily in initView and kept as one instance, so every later submitList updates the
     * adapter the list already holds.
     */
    private val medicalAdapter: BaseAdapter by lazy { BaseAdapter() }

    override fun initView() {
        view.findViewById<RecyclerView>(R.id.medicalRecyclerView).adapter = medicalAdapter
        view.findViewById<Button>(R.id.medicalSaveButton).setOnClickListener { presenter.onSaveClick() }
    }

    fun submitList(items: List<AdapterItemModel>) = medicalAdapter.submitList(items)

    fun setSaveEnabled(isEnabled: Boolean) {
        view.findViewById<Button>(R.id.medicalSaveButton).isEnabled = isEnabled
    }

    /**
     * Content shows the list and the save button; every other state hides them behind the state
     * view.
     */
    fun showState(state: StateView.State) {
        // Only an exact match with StateView.State.Content counts as content; Loading and any
        // Message hide the list and the button. setState is still called for Content while the
        // state view is hidden.
        val isContent = state == StateView.State.Content
        view.findViewById<View>(R.id.medicalRecyclerView).isVisible = isContent
        view.findViewById<View>(R.id.medicalSaveButton).isVisible = isContent
        view.findViewById<StateView>(R.id.medicalStateView).apply {
            isVisible = !isContent
            setState(state)
        }
    }
}

/*
 * A passive view for FormPresenter: initView wires the list adapter and sends save and close taps
 * to the presenter, and the other methods only set widget state. showForm hides the save button
 * entirely on a read-only form, while setSaveEnabled only changes whether a visible button can be
 * tapped.
 */
package com.welvivex.marathon.ui.form

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.marathon.ui.R
import javax.inject.Inject

/**
 * The questionnaire: its title and description, one field per question and the save button, which
 * is enabled only while every answer is filled in and one of them changed.
 */
@PerPresentation
class FormView @Inject constructor() : BaseView<FormPresenter>() {

    private val fieldsAdapter by lazy { BaseAdapter() }

    override fun initView() {
        view.findViewById<RecyclerView>(R.id.formRecyclerView).adapter = fieldsAdapter
        view.findViewById<Button>(R.id.formSaveButton).setOnClickListener { presenter.onSaveClick() }
        view.findViewById<TextView>(R.id.formCloseButton).setOnClickListener { presenter.onCloseClick() }
    }

    fun showLoading(show: Boolean) {
        // Toggled by doOnSubscribe and doFinally in the presenter, for the load and the save
        // alike.
        view.findViewById<ProgressBar>(R.id.formProgressBar).isVisible = show
    }

    fun showForm(title: String, description: String?, fields: List<AdapterItemModel>, editable: Boolean) {
        view.findViewById<TextView>(R.id.formTitleTextView).text = title
        view.findViewById<TextView>(R.id.formDescriptionTextView).setTextOrGone(description)
        // Visibility follows editable; whether the button can be tapped is set apart from this by
        // setSaveEnabled.
        view.findViewById<Button>(R.id.formSaveButton).isVisible = editable
        fieldsAdapter.submitList(fields)
    }

    fun setSaveEnabled(enabled: Boolean) {
        view.findViewById<Button>(R.id.formSaveButton).isEnabled = enabled
    }

    fun showMessage(message: Int) {
        // message is a string resource id, such as R.string.error_smth_went_wrong, shown as a long
        // toast.
        Toast.makeText(view.context, message, Toast.LENGTH_LONG).show()
    }
}

/*
 * Displays one fasting scheme's details and forwards user actions to SchemeDetailsPresenter. The
 * presenter pushes data through the setters for the title, description, progress ring and
 * recommendation list. initView hooks the back action and the change button back to the presenter.
 * Every method looks views up through requireView, so each needs the fragment's view to exist.
 */
package com.welvivex.fasting.ui.screen.details

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.view.SchemeView

import javax.inject.Inject

@PerPresentation
class SchemeDetailsView @Inject constructor() : BaseView<SchemeDetailsPresenter>() {

    /**
     * Created on first use and shared by submitItems and initView, so items submitted before the
     * RecyclerView is attached appear once it is.
     */
    private val recommendationAdapter by lazy { BaseAdapter() }

    fun submitItems(items: List<AdapterItemModel>) {
        recommendationAdapter.submitList(items)
    }

    /**
     * Passes the multiplier to SchemeView unchanged and shows valueText separately, so the caller
     * formats the label.
     */
    fun setSchemeProgress(multiplier: Float, color: Int, valueText: String) {
        requireView().findViewById<SchemeView>(R.id.schemeDetailsProgressView).setFastingColor(color)
        requireView().findViewById<SchemeView>(R.id.schemeDetailsProgressView)
            .setProgressMultiplier(multiplier)
        requireView().findViewById<TextView>(R.id.schemeDetailsMultiplierTextView).text = valueText
    }

    fun setSchemeTitle(title: String) {
        requireView().findViewById<TextView>(R.id.schemeDetailsTitleTextView).text = title
    }

    fun setSchemeDescription(description: String) {
        requireView().findViewById<TextView>(R.id.schemeDetailsDescriptionTextView).text = description
    }

    /**
     * When disabled, the explanation text appears; when enabled, it is GONE and takes no layout
     * space.
     */
    fun setEnableExchangeFasting(isEnable: Boolean) {
        requireView().findViewById<Button>(R.id.schemeDetailsChangeButton).isEnabled = isEnable
        requireView().findViewById<View>(R.id.schemeDetailsChangeDescriptionTextView).visibility =
            if (!isEnable) View.VISIBLE else View.GONE
    }

    override fun initView() {
        requireView().findViewById<ActionBarView>(R.id.schemeDetailsActionBarView).setOnActionClickListener {
            presenter.onActionBackClicked()
        }
        requireView().findViewById<RecyclerView>(R.id.schemeDetailsRecyclerView).adapter = recommendationAdapter
        requireView().findViewById<Button>(R.id.schemeDetailsChangeButton).setOnClickListener {
            presenter.onSubmitSchemeClicked()
        }
    }
}

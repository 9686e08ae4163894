package com.welvivex.plan.ui.screen

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.plan.ui.R
import com.welvivex.plan.ui.model.PlanUiModel

/**
 * The next training's card; the listener sits outside the constructor, so equals ignores it.
 */
data class PlanAdapterModel(val planUiModel: PlanUiModel) : AdapterItemModel(R.layout.item_plan) {

    var onTrainingClickListener: ((PlanUiModel) -> Unit)? = null

    override fun viewHolder(view: View): BaseViewHolder<PlanAdapterModel> = PlanViewHolder(view)
}

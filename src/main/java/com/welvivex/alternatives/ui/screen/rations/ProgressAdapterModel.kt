/*
 * The adapter item carrying the day's ProgressUiModel, with its holder. The holder creates one
 * nested BaseAdapter and attaches it to the nutrients list once, in init. Rebinding a recycled
 * holder therefore only submits the new nutrient rows instead of building a new adapter. bind sets
 * the total text, the progress value and the eaten label, then the nutrient rows.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.view.RationProgressView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.fasting.ui.screen.history.model.ProgressUiModel

/**
 * The day's nutrition card: kcal eaten of the total, then one bar per nutrient.
 */
data class ProgressAdapterModel(
    val progress: ProgressUiModel
) : AdapterItemModel(R.layout.item_ration_progress_layout) {

    override fun viewHolder(view: View): ProgressViewHolder = ProgressViewHolder(view)
}

class ProgressViewHolder(itemView: View) : BaseViewHolder<ProgressAdapterModel>(itemView) {

    private val nutrientsAdapter = BaseAdapter()

    init {
        itemView.findViewById<RecyclerView>(R.id.rationNutrientsRecyclerView).adapter = nutrientsAdapter
    }

    override fun bind(item: ProgressAdapterModel) = with(item.progress) {
        itemView.findViewById<TextView>(R.id.rationProgressTotalTextView).text = totalText
        itemView.findViewById<RationProgressView>(R.id.rationProgressView).apply {
            setProgress(progress)
            setProgressText(eatenText)
        }
        nutrientsAdapter.submitList(nutrients)
    }
}

package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.visibleIf

/**
 * A meal's header: its name, kcal eaten of the meal's share, and a bar that turns coral when
 * overeaten. Tapping it opens the catalog for the meal.
 */
class MealViewHolder(itemView: View) : BaseViewHolder<MealAdapterItemModel>(itemView) {

    override fun bind(item: MealAdapterItemModel) = with(item.meal) {
        itemView.findViewById<TextView>(R.id.mealProgressTitleTextView).text = title
        itemView.findViewById<TextView>(R.id.mealProgressKcalTextView).text = kcal
        itemView.findViewById<LinearProgressIndicator>(R.id.mealProgressView).apply {
            setIndicatorColor(ContextCompat.getColor(context, colorRes))
            progress = this@with.progress
        }
        itemView.findViewById<View>(R.id.mealProgressAddView).visibleIf { showAddIcon }
        itemView.setOnClickListener { item.onClickListener?.invoke() }
    }
}

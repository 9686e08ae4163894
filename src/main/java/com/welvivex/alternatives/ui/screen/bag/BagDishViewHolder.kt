/*
 * Binds one bag dish row: its title, its number of portions and three click targets. Each target
 * passes the dish's id to the matching listener that BagPresenter sets on the model. A listener
 * left null makes the tap do nothing.
 */
package com.welvivex.alternatives.ui.screen.bag

import android.view.View
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder

/**
 * A dish in the bag with its number of portions and the +/- buttons. Each callback gets the
 * dish's id.
 */
class BagDishViewHolder(itemView: View) : BaseViewHolder<BagDishUiModel>(itemView) {

    override fun bind(item: BagDishUiModel) {
        val dish = item.bagDishModel.dish
        itemView.findViewById<TextView>(R.id.bagDishTitleView).text = dish.title
        itemView.findViewById<TextView>(R.id.bagDishCountView).text = item.bagDishModel.count.toString()
        // Listeners are set again on every bind, so a recycled row always reports the dish it is
        // showing now.
        itemView.findViewById<View>(R.id.bagDishPlusView).setOnClickListener {
            item.onDishPlusClickListener?.invoke(dish.id)
        }
        itemView.findViewById<View>(R.id.bagDishMinusView).setOnClickListener {
            item.onDishMinusClickListener?.invoke(dish.id)
        }
        itemView.setOnClickListener { item.onDishClickListener?.invoke(dish.id) }
    }
}

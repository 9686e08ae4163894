/*
 * Renders one action tile. Init sizes the tile for a Flexbox row once per holder. Bind fills in
 * the background, icon and title from the UI model and sends clicks to the model's callback.
 */
package com.welvivex.home.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.home.ui.model.ActionHomeUiModel
import kotlinx.android.extensions.LayoutContainer

class ActionHomeViewHolder(override val containerView: View) :
    BaseViewHolder<ActionHomeAdapterModel>(containerView), LayoutContainer {

    companion object {
        private const val SHRINK = 0.0F
        private const val GROW = 1.0F
        private const val PERCENT = 0.3F
    }

    private val actionImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.actionImageView) }
    private val actionTitleTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.actionTitleTextView) }

    /**
     * Applies only when the parent uses FlexboxLayoutManager; otherwise the safe cast yields null
     * and the flex settings are skipped.
     */
    init {
        (containerView.layoutParams as? FlexboxLayoutManager.LayoutParams)?.apply {
            // Tiles never shrink, split leftover space equally and start at 30% of the row. With
            // three tiles, 90% is taken and each grows by about 3.3%.
            flexShrink = SHRINK
            flexGrow = GROW
            flexBasisPercent = PERCENT
        }
    }

    override fun bind(item: ActionHomeAdapterModel) {
        val actionHomeUiModel = item.actionHomeUiModel

        containerView.setBackgroundResource(actionHomeUiModel.background)
        actionImageView.setImageResource(actionHomeUiModel.icon)
        actionTitleTextView.text = actionHomeUiModel.title
        // The listener reads onActionClick at click time, so a callback assigned after bind still
        // fires.
        containerView.setOnClickListener { item.onActionClick?.invoke() }
    }
}

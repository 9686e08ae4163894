/*
 * Shows the title text from a TitleAdapterModel. The text view is looked up through containerView
 * on each bind, and nothing else in the row is set.
 */
package com.welvivex.training.ui.screen.exercise

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_exercise_title_layout.view.*

class TitleViewHolder(override val containerView: View) : BaseViewHolder<TitleAdapterModel>(containerView),
    LayoutContainer {

    override fun bind(item: TitleAdapterModel) {
        containerView.exerciseTitleTextView.text = item.shortStepUiModel.title
    }

}

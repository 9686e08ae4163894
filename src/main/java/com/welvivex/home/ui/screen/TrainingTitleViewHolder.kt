/*
 * Declares the view holder for training title rows; its bind leaves the view untouched, so the row
 * shows only its inflated layout.
 */
package com.welvivex.home.ui.screen

import android.view.View

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.home.ui.model.TrainingTitleUiModel

class TrainingTitleViewHolder(itemView: View) :
    BaseViewHolder<TrainingTitleUiModel>(itemView) {

    override fun bind(item: TrainingTitleUiModel) {
      //Nothing to bind
    }
}

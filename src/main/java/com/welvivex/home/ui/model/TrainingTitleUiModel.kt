/*
 * Adds a data-free training title row to the home list, inflating home_training_title_view and
 * binding it with TrainingTitleViewHolder.
 */
package com.welvivex.home.ui.model

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.home.ui.R
import com.welvivex.home.ui.screen.TrainingTitleViewHolder

class TrainingTitleUiModel : AdapterItemModel(R.layout.home_training_title_view) {

    override fun viewHolder(view: View) = TrainingTitleViewHolder(view)
}

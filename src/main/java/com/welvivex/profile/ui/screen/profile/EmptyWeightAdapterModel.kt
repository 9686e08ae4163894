/*
 * A placeholder list item with no data that shows the empty weight layout through an
 * EmptyWeightViewHolder.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R

class EmptyWeightAdapterModel : AdapterItemModel(R.layout.item_profile_weight_empty_state){

    override fun viewHolder(view: View) = EmptyWeightViewHolder(view)
}

/*
 * A placeholder list item with no data that shows the empty volume layout through an
 * EmptyVolumeViewHolder.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R

class EmptyVolumeAdapterModel : AdapterItemModel(R.layout.item_profile_volume_empty_state){

    override fun viewHolder(view: View) = EmptyVolumeViewHolder(view)
}

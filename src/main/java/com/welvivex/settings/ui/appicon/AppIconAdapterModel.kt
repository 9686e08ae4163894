package com.welvivex.settings.ui.appicon

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.launchericon.LauncherIcon
import com.welvivex.settings.presentation.R

/** One launcher icon: whether it is the one in use, and whether the user has a subscription. */
data class AppIconAdapterModel(
    val icon: LauncherIcon,
    val checked: Boolean,
    val hasSubscription: Boolean
) : AdapterItemModel(R.layout.item_app_icon) {

    var onItemClick: ((AppIconAdapterModel) -> Unit)? = null

    override fun viewHolder(view: View) = AppIconViewHolder(view)
}

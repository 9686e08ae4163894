/*
 * Holds one environment row for a list adapter, bound to the environment_item_view layout and
 * built into an EnvironmentViewHolder. selected and onDomainClickListener are mutable, so they can
 * change after the mapper creates the row.
 */
package com.welvivex.debug.presentation.ui.model

import android.view.View
import com.welvivex.base.common.network.api.model.DomainModel
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.debug.presentation.R
import com.welvivex.debug.presentation.ui.EnvironmentViewHolder

class EnvironmentUiModel(
    val domainModel: DomainModel,
    val name: String,
    var selected: Boolean
) : AdapterItemModel(R.layout.environment_item_view) {

    var onDomainClickListener: ((DomainModel) -> Unit)? = null

    override fun viewHolder(view: View): EnvironmentViewHolder {
        return EnvironmentViewHolder(view)
    }

    override fun areItemsTheSame(newItem: AdapterItemModel): Boolean {
        // Two rows count as the same item when they wrap an equal domain, whatever their names or
        // selection.
        return newItem is EnvironmentUiModel && this.domainModel == newItem.domainModel
    }

    override fun areContentsTheSame(newItem: AdapterItemModel): Boolean {
        // Only selection is compared, so a row is redrawn when its selected flag flips.
        return newItem is EnvironmentUiModel && this.selected == newItem.selected
    }
}

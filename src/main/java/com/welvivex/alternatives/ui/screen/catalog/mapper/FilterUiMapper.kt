/*
 * Builds filter chip UI models and the dish-count text for the catalog filter. getIcon gives an
 * icon only to the two known filter ids.
 */
package com.welvivex.alternatives.ui.screen.catalog.mapper

import com.welvivex.alternatives.api.filter.model.FilterModel
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.catalog.model.FilterUiModel
import com.welvivex.base.common.ResourceWrapper
import javax.inject.Inject

class FilterUiMapper @Inject constructor(private val resourceWrapper: ResourceWrapper) {

    /**
     * Selection comes from the model, but enabled state comes from the caller.
     */
    fun getFilterUiModel(filterModel: FilterModel, isEnabled: Boolean): FilterUiModel =
        with(filterModel) {
            FilterUiModel(
                id = id,
                title = title,
                iconRes = getIcon(id),
                isSelected = isSelected,
                isEnabled = isEnabled,
            )
        }

    /**
     * count is passed both as the plural quantity and as the format argument. Zero or a negative
     * count shows the empty-content message instead.
     */
    fun getDishCountText(count: Int): String = if (count > 0) {
        resourceWrapper.getQuantityString(
            R.plurals.catalog_filter_plurals,
            count,
            count
        )
    } else {
        resourceWrapper.getString(R.string.catalog_empty_content_message)
    }

    /**
     * Any other id gets no icon (null).
     */
    private fun getIcon(id: String): Int? = when (id) {
        WELVIVEX_FILTER_ID -> R.drawable.ic_filter_welvivex_dish
        SELF_FILTER_ID -> R.drawable.ic_filter_self_dish
        else -> null
    }

    private companion object {
        const val WELVIVEX_FILTER_ID = "welvivex_filter_id"
        const val SELF_FILTER_ID = "self_filter_id"
    }
}

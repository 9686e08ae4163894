/*
 * Hosts a nested RecyclerView showing a NutrientsAdapterModel's items in one flexbox row; init
 * attaches the layout manager and adapter once per holder, and bind only swaps the list.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.bind
import kotlinx.android.extensions.LayoutContainer

class NutrientsViewHolder(override val containerView: View) :
    BaseViewHolder<NutrientsAdapterModel>(containerView), LayoutContainer {

    private val nutrientsAdapter: BaseAdapter by lazy { BaseAdapter() }

    private val dishNutritionRecycler by bind<RecyclerView>(R.id.dishNutritionRecycler)

    init {
        // NOWRAP keeps all items on a single line, so their widths come only from each child's own
        // flex settings.
        dishNutritionRecycler.layoutManager =
            FlexboxLayoutManager(
                dishNutritionRecycler.context,
                FlexDirection.ROW,
                FlexWrap.NOWRAP
            )
        dishNutritionRecycler.adapter = nutrientsAdapter
    }

    override fun bind(item: NutrientsAdapterModel) {
        // A recycled holder reuses this adapter, so the new list replaces the previous item's
        // nutrients.
        nutrientsAdapter.submitList(item.nutrients)
    }
}

/*
 * Shows a partners list as a wrapping grid inside one row of an outer list. The nested
 * RecyclerView is set up once in init with a BaseAdapter, a wrapping row flexbox layout and
 * dividers. After that, bind only submits the item's partners to that adapter, so the setup is not
 * repeated when the holder is rebound.
 */
package com.welvivex.marathon.ui.marathon

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class PartnersViewHolder(override val containerView: View) : BaseViewHolder<PartnersAdapterModel>(containerView), LayoutContainer {

    private val marathonPartnersRecycler by unsafeLazy { containerView.findViewById<RecyclerView>(R.id.marathonPartnersRecycler) }
    private val partnersAdapter by lazy {
        BaseAdapter()
    }
    /**
     * This block must stay below the delegate declarations, because Kotlin runs initializers from
     * top to bottom and those delegates must exist before this block reads them.
     */
    init {
        with(marathonPartnersRecycler) {
            adapter = partnersAdapter
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            val dividerItemDecoration = FlexboxItemDecoration(context)
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context,R.drawable.partners_divider))
            // BOTH draws the divider between items along each line and between wrapped lines.
            dividerItemDecoration.setOrientation(FlexboxItemDecoration.BOTH)
            addItemDecoration(dividerItemDecoration)
        }
    }
    override fun bind(item: PartnersAdapterModel) {
        partnersAdapter.submitList(item.partners)
    }

}

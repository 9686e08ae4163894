/*
 * One country row for the list adapter. It names its layout, creates its holder, and tells the
 * adapter's diffing when two rows are the same country (by id) and when their shown data is
 * unchanged (by model equality). The holder reads the country from the item and reports it back on
 * tap.
 */
package com.welvivex.welcome.ui.screen.country

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.welcome.ui.R
import com.welvivex.welcome.ui.screen.country.model.CountryUiModel

/**
 * A row of the country list: flag, name and dialling code; a tap picks the country.
 */
class CountryItemAdapterItem(val country: CountryUiModel) : AdapterItemModel(R.layout.item_country) {

    /**
     * Set by whoever builds the items; if it stays null, taps do nothing.
     */
    var onItemClickListener: ((CountryUiModel) -> Unit)? = null

    override fun viewHolder(view: View): BaseViewHolder<*> = ViewHolder(view)

    /**
     * Matching ids count as the same row, so a changed country is updated in place rather than
     * replaced.
     */
    override fun areItemsTheSame(newItem: AdapterItemModel): Boolean =
        newItem is CountryItemAdapterItem && newItem.country.id == country.id

    override fun areContentsTheSame(newItem: AdapterItemModel): Boolean =
        newItem is CountryItemAdapterItem && newItem.country == country

    class ViewHolder(view: View) : BaseViewHolder<CountryItemAdapterItem>(view) {
        override fun bind(item: CountryItemAdapterItem) {
            itemView.findViewById<TextView>(R.id.flagText).text = item.country.flag
            itemView.findViewById<TextView>(R.id.nameText).text = item.country.name
            itemView.findViewById<TextView>(R.id.codeText).text = item.country.code
            itemView.setOnClickListener { item.onItemClickListener?.invoke(item.country) }
        }
    }
}

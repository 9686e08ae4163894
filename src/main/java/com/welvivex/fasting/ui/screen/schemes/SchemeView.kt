/*
 * Owns the scheme RecyclerView and the action bar. initView attaches the shared adapter and sends
 * back clicks to the presenter, and submitItems passes on the items the presenter builds, which
 * are the mapped schemes followed by the custom entry.
 */
package com.welvivex.fasting.ui.screen.schemes

import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.bind
import com.welvivex.fasting.ui.R
import javax.inject.Inject

@PerPresentation
class SchemeView @Inject constructor() : BaseView<SchemePresenter>() {

    /**
     * The adapter is lazy, so a single instance is created on first access and is then shared by
     * initView and submitItems.
     */
    private val schemeAdapter by lazy { BaseAdapter() }

    override fun initView() {
        bind<RecyclerView>(R.id.schemeRecyclerView).value.adapter = schemeAdapter

        bind<ActionBarView>(R.id.schemeActionBarView).value.setOnActionClickListener {
            presenter.onActionBackClicked()
        }
    }

    /**
     * Adds an action bar item inflated from its layout and sends the item's clicks to the
     * presenter, the same way addSupportMenuItem does.
     */
    fun addFaqMenuItem() = bind<ActionBarView>(R.id.schemeActionBarView).value.addItemView(R.layout.freshchat_faq) {
        presenter.onFAQClicked()
    }

    fun addSupportMenuItem() =
        bind<ActionBarView>(R.id.schemeActionBarView).value.addItemView(R.layout.freshchat_message_counter) {
            presenter.onSupportClicked()
        }

    /**
     * The whole list goes to the adapter in one call, so the items are shown in the order the
     * presenter built them.
     */
    fun submitItems(items: List<AdapterItemModel>) {
        schemeAdapter.submitList(items)
    }
}

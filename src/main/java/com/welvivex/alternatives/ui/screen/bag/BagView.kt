/*
 * Binds the bag screen's widgets to BagPresenter. initView wires the recycler adapter, the two
 * tabs and the share and clear buttons. After that, showItems is called for every render, with the
 * item list and both counts. share opens the system chooser with the intent the presenter built.
 */
package com.welvivex.alternatives.ui.screen.bag

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.view.BagStateView
import com.welvivex.alternatives.ui.view.RationBagTabsView
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.visibleIf
import javax.inject.Inject

/**
 * The shopping bag sheet: two tabs (the dishes, the products by category), the list, an empty
 * state, and the share and clear buttons.
 */
@PerPresentation
class BagView @Inject constructor(
    private val resourceWrapper: ResourceWrapper
) : BaseView<BagPresenter>() {

    /**
     * One adapter for both tabs; each render submits a whole new list.
     */
    private val bagAdapter: BaseAdapter by lazy { BaseAdapter() }

    /**
     * A getter, so the view is looked up again on each access rather than held.
     */
    private val bagTabsView: RationBagTabsView get() = requireView().findViewById(R.id.bagTabsView)

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.bagRecyclerView).adapter = bagAdapter
        bagTabsView.apply {
            // Both tabs start with a count of 0 until the first showItems. Only the dishes tab
            // starts selected, matching the presenter's default tab.
            addItems(
                RationBagTabsView.Item(
                    BagFragment.DISHES_ID, resourceWrapper.getString(R.string.rationsBagDishesTab),
                    0, true, R.drawable.ration_bag_tab_background
                ),
                RationBagTabsView.Item(
                    BagFragment.CATEGORIES_ID, resourceWrapper.getString(R.string.rationsBagProductsTab),
                    0, false, R.drawable.ration_bag_tab_background
                )
            )
            setOnItemClickListener { presenter.onTabSelected(it.id) }
        }
        requireView().findViewById<android.view.View>(R.id.bagShareButton).setOnClickListener { presenter.share() }
        requireView().findViewById<android.view.View>(R.id.bagClearButton).setOnClickListener { presenter.clear() }
    }

    fun showItems(items: List<AdapterItemModel>, dishCount: Int, productCount: Int) {
        // The empty state depends on the dish count only, so a bag with no dishes shows it on the
        // products tab too.
        requireView().findViewById<BagStateView>(R.id.bagStateView).visibleIf { dishCount == 0 }
        requireView().findViewById<RecyclerView>(R.id.bagRecyclerView).visibleIf { dishCount > 0 }
        bagTabsView.apply {
            setCount(BagFragment.DISHES_ID, dishCount)
            setCount(BagFragment.CATEGORIES_ID, productCount)
            // setCount alone does not redraw the tabs, so the counts appear after this call.
            notifyDataSetChanged()
        }
        bagAdapter.submitList(items)
    }

    fun share(intent: Intent) {
        // Wrapping the intent in a chooser lets the user pick the app each time.
        requireView().context.startActivity(
            Intent.createChooser(intent, resourceWrapper.getString(R.string.rationsShareChooser))
        )
    }
}

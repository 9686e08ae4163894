/*
 * Drives the dish screen from its presenter. The presenter pushes list items, an image URL, the
 * bag count and a state into this view, and action bar clicks go back to the presenter. Each
 * method looks its views up by id through requireView() when it is called, rather than holding
 * them in fields.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.view.DishStateView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.visibleIf
import javax.inject.Inject

@PerPresentation
class DishFragmentView @Inject constructor(): BaseView<DishFragmentPresenter>() {

    /**
     * Created once on first use, so initView and submitItems share the same adapter instance
     * whichever runs first.
     */
    private val dishAdapter: BaseAdapter by lazy { BaseAdapter() }

    fun submitItems(items: List<AdapterItemModel>) {
        dishAdapter.submitList(items)
    }

    fun setupImage(image: String?) {
        // A null or blank image returns before any loading, leaving the image view as it was.
        if (image.isNullOrBlank()) {
            return
        }
        val imageView = requireView().findViewById<ImageView>(R.id.dishImageView)
        ImageLoader.with(imageView)
            .load(image)
            .setPlaceHolder(R.drawable.default_placeholder)
            .fit()
            .crop()
            .draw(imageView)
    }

    fun setCountDishInBag(count: Int) {
        requireView().findViewById<TextView>(R.id.badgeView).apply {
            text = count.toString()
            // The count text is always set, but the badge shows only for a positive count: 0 hides
            // it, and 3 shows "3".
            visibleIf { count > 0 }
        }
    }

    fun setState(state: DishStateView.State) {
        requireView().findViewById<DishStateView>(R.id.dishStateView).setState(state)
    }

    fun showBag() {
        // The added bag item forwards its clicks to presenter.openBag().
        requireView().findViewById<ActionBarView>(R.id.dishActionBar).addItemView(
            R.layout.shopping_bag_layout_transparent
        ) {
            presenter.openBag()
        }
    }

    /**
     * Hooks the action bar's action to presenter.onActionBack() and attaches the shared lazily
     * created adapter to the list.
     */
    override fun initView() {
        requireView().findViewById<ActionBarView>(R.id.dishActionBar).setOnActionClickListener {
            presenter.onActionBack()
        }
        requireView().findViewById<RecyclerView>(R.id.dishRecyclerView).adapter = dishAdapter
    }
}

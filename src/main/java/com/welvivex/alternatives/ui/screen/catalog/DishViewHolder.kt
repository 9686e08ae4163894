/*
 * Fills a catalog dish row with either a picture or a placeholder, the title and the nutrients. It
 * then gives the model's delete state and callbacks to the root view, which must be a
 * SwipeDeleteView or the cast fails. Child views are looked up on first use and kept for the
 * holder's lifetime.
 */
package com.welvivex.alternatives.ui.screen.catalog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.RoundCorners
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.SwipeDeleteView
import kotlinx.android.extensions.LayoutContainer

class DishViewHolder(
    override val containerView: View
) : BaseViewHolder<DishAdapterModel>(containerView), LayoutContainer {

    companion object {
        /**
         * This one radius is used for all four corners of the loaded picture.
         */
        private val RADIUS = dip(5)
    }

    private val catalogDishImageView: ImageView by unsafeLazy { containerView.findViewById(R.id.catalogDishImageView) }
    private val catalogNoDishImageView: ImageView by unsafeLazy { containerView.findViewById(R.id.catalogNoDishImageView) }
    private val catalogDishTitleTextView: TextView by unsafeLazy { containerView.findViewById(R.id.catalogDishTitleTextView) }
    private val catalogDishNutrients: TextView by unsafeLazy { containerView.findViewById(R.id.catalogDishNutrients) }

    override fun bind(item: DishAdapterModel) {
        item.dishUiModel.let { dish ->
            catalogNoDishImageView visibleIf { dish.image.isNullOrBlank() }

            catalogDishImageView.let { imageView ->
                dish.image?.let {
                    // A blank string is skipped here, which matches the placeholder test, so no
                    // empty load is started.
                    if (it.isNotBlank()) {
                        ImageLoader.with(imageView)
                            .load(dish.image)
                            .fit()
                            .crop()
                            .transform(RoundCorners(RADIUS, RADIUS, RADIUS, RADIUS))
                            .draw(imageView)
                    }
                }
                imageView visibleIf { !dish.image.isNullOrBlank() }
            }

            // The SPANNABLE buffer keeps any spans carried in the title, which can then be altered
            // without setting the text again.
            catalogDishTitleTextView.setText(dish.title, TextView.BufferType.SPANNABLE)

            catalogDishNutrients.setText(dish.nutrients)

            (containerView as SwipeDeleteView).apply {
                // This is set on every bind because holders are reused across different dishes.
                forceShowReadyForDelete(dish.shownDelete)
                enableMotion(dish.deleteAvailable)
                // Each listener comes from the current item on every bind, including when it is
                // null.
                setMotionListener(item.onMotionListener)
                setOnDeleteShownListener(item.onDeleteShownListener)
                setOnContainerClickListener(item.onDishClickListener)
                setOnDeleteClickListener(item.onDishDeleteListener)
            }
        }
    }
}

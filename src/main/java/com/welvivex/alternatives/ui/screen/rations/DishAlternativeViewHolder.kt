/*
 * Binds one alternative-dish row. When the dish has no image it shows a placeholder background and
 * drawable; otherwise it loads the image through ImageLoader. It then fills in the title and kcal
 * text and sends taps on the action button and on the whole row to the item's optional callbacks.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.rations.model.AlternativeDishUiModel
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import kotlinx.android.extensions.LayoutContainer

class DishAlternativeViewHolder(
    override val containerView: View
) : BaseViewHolder<DishAlternativeAdapterModel>(containerView), LayoutContainer {

    /**
     * Each view is looked up on first access and kept, so later binds of a recycled row reuse the
     * same references.
     */
    private val dishAlternativeContainerView by unsafeLazy {
        containerView.findViewById<View>(R.id.dishAlternativeContainerView)
    }
    private val dishAlternativeBackgroundView by unsafeLazy {
        containerView.findViewById<View>(R.id.dishAlternativeBackgroundView)
    }
    private val dishAlternativeImageView by unsafeLazy {
        containerView.findViewById<ImageView>(R.id.dishAlternativeImageView)
    }
    private val dishAlternativeTitleTextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.dishAlternativeTitleTextView)
    }
    private val dishAlternativeKcalValueTextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.dishAlternativeKcalValueTextView)
    }
    private val dishAlternativeActionButton by unsafeLazy {
        containerView.findViewById<TextView>(R.id.dishAlternativeActionButton)
    }

    override fun bind(item: DishAlternativeAdapterModel) = with(item.dishUiModel) {
        // The background shows only when there is no image, matching the placeholder drawable set
        // below.
        dishAlternativeBackgroundView.visibleIf {
            image.isNullOrBlank()
        }
        dishAlternativeImageView.run {
            // A null or blank string counts as missing, so an empty image value never reaches the
            // loader.
            if (image.isNullOrBlank()) {
                setImageResource(R.drawable.ic_dish)
            } else {
                ImageLoader.with(this)
                    .load(image)
                    .fit()
                    .crop()
                    .draw(this)
            }
        }
        dishAlternativeTitleTextView.text = title
        dishAlternativeKcalValueTextView.text = kcal

        // Listeners are replaced on every bind, so a recycled row invokes the current item's
        // callbacks; a null callback makes the tap do nothing.
        dishAlternativeActionButton.setOnClickListener {
            item.onActionClick?.invoke()
        }

        dishAlternativeContainerView.setOnClickListener {
            item.onDishClick?.invoke()
        }
    }
}

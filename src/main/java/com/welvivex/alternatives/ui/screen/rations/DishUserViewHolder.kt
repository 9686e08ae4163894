/*
 * Binds one DishUserAdapterModel to a dish row by taking its dishUiModel and copying the image,
 * tag icon, title, kcal text, in-bag flag and action button state onto the row's views. Click
 * handlers are set again on every bind and call the item's optional callbacks, so a recycled row
 * reports taps to the item it now shows. The background's selected state and visibility both
 * follow the model's isSelected and image values.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf

import kotlinx.android.extensions.LayoutContainer

class DishUserViewHolder(
    override val containerView: View
) : BaseViewHolder<DishUserAdapterModel>(containerView), LayoutContainer {

    private val dishUserContainerView by unsafeLazy { containerView.findViewById<View>(R.id.dishUserContainerView) }

    private val dishUserBackgroundView by unsafeLazy { containerView.findViewById<View>(R.id.dishUserBackgroundView) }

    private val dishUserImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.dishUserImageView) }

    private val dishUserTagImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.dishUserTagImageView) }

    private val dishUserTitleTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.dishUserTitleTextView) }

    private val dishUserKcalValueTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.dishUserKcalValueTextView) }

    private val dishUserAddedToBagImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.dishUserAddedToBagImageView) }

    private val dishUserActionButton by unsafeLazy { containerView.findViewById<TextView>(R.id.dishUserActionButton) }

    override fun bind(item: DishUserAdapterModel) {
        val model = item.dishUiModel
        dishUserBackgroundView.apply {
            isSelected = model.isSelected
            // The background is visible when no picture covers the row or the dish is selected;
            // for example, a blank image with isSelected false still keeps the background.
            visibleIf {
                model.image.isNullOrBlank() || model.isSelected
            }
        }

        dishUserImageView.apply {
            // A null or blank image falls back to the ic_dish drawable; any other string goes to
            // ImageLoader, fitted and cropped into this same view.
            if (!model.image.isNullOrBlank()) {
                ImageLoader
                    .with(this)
                    .load(model.image)
                    .fit()
                    .crop()
                    .draw(this)
            } else {
                setImageResource(R.drawable.ic_dish)
            }
        }

        dishUserTagImageView.apply {
            setImageResource(model.tagRes)
        }

        dishUserTitleTextView.apply {
            text = model.title
        }

        dishUserKcalValueTextView.apply {
            text = model.kcal
        }

        dishUserAddedToBagImageView.apply {
            visibleIf {
                model.isInBag
            }
        }

        dishUserActionButton.apply {
            // A null onActionClick makes the tap a no-op, and isEnabled below, taken from
            // actionAvailable, decides whether Android delivers the click at all.
            setOnClickListener {
                item.onActionClick?.invoke()
            }
            text = model.actionTitle
            isEnabled = model.actionAvailable
        }

        // A tap anywhere on the container passes the bound meal to onDishClick, while the action
        // button keeps its own callback.
        dishUserContainerView.setOnClickListener {
            item.onDishClick?.invoke(model.meal)
        }
    }
}

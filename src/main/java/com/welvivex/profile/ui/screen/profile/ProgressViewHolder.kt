/*
 * Binds one profile list item that shows a "before" and an "after" progress photo side by side,
 * plus an optional share button. bind sets the share button's visibility and click, then runs
 * setPhotoProgressPreview once for each slot with the same two listeners. Each slot either shows
 * its first photo URL, rounded on its outer side, or shows a placeholder with an add icon. Tapping
 * a filled slot passes the whole URL list to showProgressListener, and tapping an empty slot calls
 * changeProgressListener.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.profile.model.ProgressPreviewUiModel
import com.welvivex.profile.ui.view.ProfilePhotoPreviewView

import kotlinx.android.extensions.LayoutContainer

internal class ProgressViewHolder(
    override val containerView: View
) : BaseViewHolder<ProgressAdapterModel>(containerView), LayoutContainer {

    companion object {
        /**
         * Computed once in the companion and shared by every holder; it is set only on the two
         * corners of the side chosen by CornerType.
         */
        private val RADIUS = dip(20f)
    }

    /**
     * These views are found by id inside containerView, so the item layout must contain every one
     * of these ids.
     */
    private val photoProgressBeforePreview by unsafeLazy {
        containerView.findViewById<ProfilePhotoPreviewView>(
            R.id.photoProgressBeforePreview
        )
    }

    private val photoProgressDescriptionBeforeTextView by unsafeLazy {
        containerView.findViewById<TextView>(
            R.id.photoProgressDescriptionBeforeTextView
        )
    }

    private val photoProgressAfterPreview by unsafeLazy {
        containerView.findViewById<ProfilePhotoPreviewView>(
            R.id.photoProgressAfterPreview
        )
    }

    private val photoProgressDescriptionAfterTextView by unsafeLazy {
        containerView.findViewById<TextView>(
            R.id.photoProgressDescriptionAfterTextView
        )
    }

    private val photoProgressShareButton by unsafeLazy {
        containerView.findViewById<ImageView>(
            R.id.photoProgressShareButton
        )
    }

    /**
     * This container, not the button, is the view handed to shareClickListener.
     */
    private val photoProgressShareContainer by unsafeLazy {
        containerView.findViewById<View>(
            R.id.photoProgressShareContainer
        )
    }

    /**
     * Every visibility, drawable and click listener is set again on each bind, and both branches
     * of setPhotoProgressPreview set all of them, so a reused holder keeps nothing from the item
     * it showed before.
     */
    override fun bind(item: ProgressAdapterModel) {
        val progressUiModel = item.progressUiModel
        photoProgressShareButton.visibleIf { progressUiModel.shareAvailable }
        photoProgressShareButton.setOnClickListener {
            // The lambda captures this item, so a tap reports to the listener of the item bound
            // most recently; a null listener turns the tap into a no-op.
            item.shareClickListener?.invoke(photoProgressShareContainer)
        }

        setPhotoProgressPreview(
            progressUiModel.previewBefore,
            photoProgressBeforePreview,
            photoProgressDescriptionBeforeTextView,
            CornerType.LEFT,
            item.changeProgressListener,
            item.showProgressListener
        )
        setPhotoProgressPreview(
            progressUiModel.previewAfter,
            photoProgressAfterPreview,
            photoProgressDescriptionAfterTextView,
            CornerType.RIGHT,
            item.changeProgressListener,
            item.showProgressListener
        )
    }

    private fun setPhotoProgressPreview(
        preview: ProgressPreviewUiModel,
        previewView: ProfilePhotoPreviewView,
        descriptionTextView: TextView,
        cornerType: CornerType,
        changeProgressListener: (() -> Unit)?,
        showProgressListener: ((List<String>) -> Unit)?
    ) {
        // These ids are looked up inside previewView, so the ProfilePhotoPreviewView layout must
        // contain both of them.
        val previewImage by unsafeLazy {
            previewView.findViewById<ShapeableImageView>(R.id.profilePreviewImageView)
        }
        val previewAddText by unsafeLazy {
            previewView.findViewById<TextView>(R.id.profilePhotoPreviewAddTextView)
        }
        // A null list and an empty list both take the placeholder branch. For example, with ["a",
        // "b"] the slot loads "a", and a tap passes both URLs.
        if (!preview.photoUrls.isNullOrEmpty()) {
            // Only the two corners on the chosen side get RADIUS; the other two keep the builder's
            // default size.
            ShapeAppearanceModel.Builder().apply {
                when (cornerType) {
                    CornerType.LEFT -> {
                        setTopLeftCornerSize(RADIUS)
                        setBottomLeftCornerSize(RADIUS)
                    }
                    CornerType.RIGHT -> {
                        setTopRightCornerSize(RADIUS)
                        setBottomRightCornerSize(RADIUS)
                    }
                }
            }
                .build()
                .also { previewImage.shapeAppearanceModel = it }

            ImageLoader
                .with(previewImage)
                .load(preview.photoUrls.first())
                .crop()
                .draw(previewImage)

            // Passing all zeros clears any add icon left over from an earlier bind of this holder
            // in the empty state.
            previewAddText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            previewAddText.setBackgroundResource(R.drawable.background_photo_stated)
            previewView.setOnClickListener { showProgressListener?.invoke(preview.photoUrls) }
        } else {
            previewImage.setImageResource(preview.placeHolder)
            previewAddText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_add,
                0,
                0,
                0
            )
            previewAddText.setBackgroundResource(R.drawable.background_add_photo_preview_empty)
            // An empty slot passes no URLs; a tap just asks for a change through
            // changeProgressListener.
            previewView.setOnClickListener { changeProgressListener?.invoke() }
        }
        // These two calls run in both branches, so the text is refreshed whether or not the slot
        // has photos.
        previewAddText.setTextOrGone(preview.addText)
        descriptionTextView.setTextOrGone(preview.description)
    }

    /**
     * LEFT is used for the before slot and RIGHT for the after slot.
     */
    private enum class CornerType {
        LEFT,
        RIGHT
    }
}

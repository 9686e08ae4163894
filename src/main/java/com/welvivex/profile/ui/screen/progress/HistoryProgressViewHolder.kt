/*
 * Binds one progress history entry to its row: the texts and divider come from the UI model, up to
 * three preview photos are picked by PhotoType, and the row root provides swipe-to-delete. For
 * each photo type, bind calls setPreviewPhoto if the preview list has that type and
 * clearPreviewPhoto if it does not. It also passes the item's callbacks through to the views. The
 * row root must be a SwipeDeleteView, because bind casts containerView to it.
 */
package com.welvivex.profile.ui.screen.progress

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.RoundCorners
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.SwipeDeleteView
import com.welvivex.profile.api.model.PhotoType
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.progress.model.PreviewUiModel
import kotlinx.android.extensions.LayoutContainer

class HistoryProgressViewHolder(
    override val containerView: View
) : BaseViewHolder<HistoryProgressAdapterModel>(containerView), LayoutContainer {

    private val progressStateTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.progressStateTextView) }
    private val progressDescriptionDateTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.progressDescriptionDateTextView) }
    private val progressDescriptionWeightTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.progressDescriptionWeightTextView) }
    private val progressDescriptionSizesTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.progressDescriptionSizesTextView) }
    private val previewFrontImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.previewFrontImageView) }
    private val previewSideImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.previewSideImageView) }
    private val previewBackImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.previewBackImageView) }

    private val divider by unsafeLazy { containerView.findViewById<View>(R.id.divider) }

    /**
     * The holder is reused across items, so every view state is set on each call, not only when a
     * value is present. Each preview slot is either loaded or cleared, and click listeners are
     * attached again.
     */
    override fun bind(item: HistoryProgressAdapterModel) {
        val progress = item.progressUiModel
        progressStateTextView.setTextOrGone(progress.stateText)
        progressDescriptionDateTextView.text = progress.dateAsString
        progressDescriptionWeightTextView.setTextOrGone(progress.weight)
        progressDescriptionSizesTextView.setTextOrGone(progress.volume)
        // The divider's visibility follows needDivider.
        divider.visibleIf { progress.needDivider }

        // A photo type that is missing from the preview list leaves its view empty and not
        // clickable.
        val frontPreview = progress.preview.firstOrNull { it.type == PhotoType.FRONT }
        // Only the first preview of each type is used, and later previews with the same type are
        // ignored. All three slots share the item's single preview callback.
        if (frontPreview != null) setPreviewPhoto(previewFrontImageView, frontPreview, item.onPreviewClickListener)
        else clearPreviewPhoto(previewFrontImageView)

        val sidePreview = progress.preview.firstOrNull { it.type == PhotoType.SIDE }
        if (sidePreview != null) setPreviewPhoto(previewSideImageView, sidePreview, item.onPreviewClickListener)
        else clearPreviewPhoto(previewSideImageView)

        val backPreview = progress.preview.firstOrNull { it.type == PhotoType.BACK }
        if (backPreview != null) setPreviewPhoto(previewBackImageView, backPreview, item.onPreviewClickListener)
        else clearPreviewPhoto(previewBackImageView)


        // Row taps go to onProgressClickListener. If it is null, the tap does nothing.
        containerView.setOnClickListener {
            item.onProgressClickListener?.invoke()
        }
        (containerView as SwipeDeleteView).apply {
            // forceShowReadyForDelete(false) and enableMotion(true) run on every bind, before this
            // item's motion, delete-shown and delete-click listeners are passed in. This keeps
            // these settings independent of the row's previous item.
            forceShowReadyForDelete(false)
            enableMotion(true)
            setMotionListener(item.onMotionListener)
            setOnDeleteShownListener(item.onDeleteShownListener)
            setOnDeleteClickListener(item.onRemoveClickListener)
        }
    }

    /**
     * With a photo, it loads the image with fit() and crop(), rounds all four corners by
     * ROUND_RADIUS and sends taps to the callback. With a null photo, it shows the placeholder
     * resource and turns clicks off. The callback takes no arguments, so it cannot tell which slot
     * was tapped.
     */
    private fun setPreviewPhoto(
        imageView: ImageView,
        preview: PreviewUiModel,
        onPreviewClickListener: (() -> Unit)?
    ) {
        preview.photo?.let { photo ->
            ImageLoader.with(imageView)
                .load(photo)
                .fit()
                .crop()
                .transform(RoundCorners(ROUND_RADIUS, ROUND_RADIUS, ROUND_RADIUS, ROUND_RADIUS))
                .draw(imageView)

            // Setting a listener also makes the view clickable again, which undoes an isClickable
            // = false left by an earlier bind.
            imageView.setOnClickListener {
                onPreviewClickListener?.invoke()
            }
        } ?: imageView.apply {
            setImageResource(preview.placeHolder)
            setOnClickListener(null)
            // On Android, setOnClickListener(null) still sets clickable to true, so clickability
            // must be turned off after that call, not before it.
            isClickable = false
        }
    }

    /**
     * Used when the preview list has no entry for a slot. It removes any image and click handling
     * left from a previous bind.
     */
    private fun clearPreviewPhoto(imageView: ImageView) {
        imageView.setImageDrawable(null)
        imageView.setOnClickListener(null)
        imageView.isClickable = false
    }

    companion object {
        /**
         * Computed once with the companion object and shared by every holder.
         */
        private val ROUND_RADIUS = 8.dip()
    }

}

/*
 * Fills a cardio history row from the adapter model's CardioHistoryUiModel, setting the progress
 * ring colour and value, loading the image, and writing title, date, duration and distance. It
 * also routes row taps to the model's onClick callback.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.history.ui.R

class HistoryCardioViewHolder(view: View) : BaseViewHolder<HistoryCardioAdapterModel>(view) {

    /**
     * Every view is looked up with findViewById on each bind rather than held in fields.
     */
    override fun bind(item: HistoryCardioAdapterModel) {
        itemView.findViewById<CircularProgressIndicator>(R.id.progressView).run {
            setIndicatorColor(item.model.color)
            progress = item.model.progress
        }
        itemView.findViewById<ImageView>(R.id.image).run {
            ImageLoader
                .with(this)
                .load(item.model.image)
                .draw(this)
        }
        itemView.findViewById<TextView>(R.id.title).text = item.model.title
        itemView.findViewById<TextView>(R.id.date).text = item.model.date
        // Duration is trimmed before it reaches setTextOrGone; distance is passed as it is.
        itemView.findViewById<TextView>(R.id.duration).setTextOrGone(
            item.model.duration
                .trim()
        )
        itemView.findViewById<TextView>(R.id.distance).setTextOrGone(
            item.model.distance
        )
        // Each bind replaces the previous listener, so a recycled row fires only the latest item's
        // callback. The callback is read at tap time, so one set after binding is still used, and
        // a null one makes the tap do nothing.
        itemView.setOnClickListener {
            item.onClick?.invoke()
        }
    }
}

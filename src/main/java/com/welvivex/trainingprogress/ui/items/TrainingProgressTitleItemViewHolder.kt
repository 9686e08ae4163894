/*
 * Binds a TrainingProgressTitleItemAdapterItem into a compact entry: a tinted background only for
 * the current entry, a title coloured by progress, and small dots. The click handler reads
 * item.onClickListener only when tapped, so a listener set after binding still fires.
 */
package com.welvivex.trainingprogress.ui.items

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.trainingprogress.ui.R
import com.welvivex.trainingprogress.ui.view.TrainingProgressDotsView

internal class TrainingProgressTitleItemViewHolder(view: View) :
    BaseViewHolder<TrainingProgressTitleItemAdapterItem>(view) {

    override fun bind(item: TrainingProgressTitleItemAdapterItem) {
        itemView.findViewById<View>(R.id.container).apply {
            background =
                if (item.model.current) {
                    ContextCompat.getDrawable(itemView.context, R.drawable.training_progress_title_background)
                        ?.mutate()?.apply {
                            setTint(item.model.color)
                        }
                } else {
                    null
                }

            setOnClickListener {
                item.onClickListener?.invoke()
            }
        }

        itemView.findViewById<TextView>(R.id.titleTextView).apply {
            setTextColor(
                if (item.model.completedCount > 0 || item.model.current) {
                    item.model.color
                } else {
                    ContextCompat.getColor(itemView.context, R.color.dark_3)
                }
            )
            text = item.model.title
        }

        itemView.findViewById<TrainingProgressDotsView>(R.id.smallDotsView).init(
            totalCount = item.model.totalCount,
            isEndless = item.model.isEndless,
            selectedCount = if (item.model.current) {
                // This wraps the count the same way as the body row: 7 completed with totalCount 5
                // selects 2 small dots.
                item.model.completedCount % item.model.totalCount
            } else {
                item.model.completedCount
            },
            selectedDotColor = item.model.color,
            mode = TrainingProgressDotsView.Mode.SMALL
        )
    }

}

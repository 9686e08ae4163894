/*
 * Binds a TrainingProgressBodyAdapterItem into its row: the title in the model colour, the
 * subtitle, large progress dots, a highlighted background for the current entry, the divider and
 * the award icon. Every bind sets each of these views in both branches, so a recycled row keeps
 * nothing from the item it showed before.
 */
package com.welvivex.trainingprogress.ui.items

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.trainingprogress.ui.R
import com.welvivex.trainingprogress.ui.view.TrainingProgressDotsView

class TrainingProgressBodyViewHolder(view: View) :
    BaseViewHolder<TrainingProgressBodyAdapterItem>(view) {

    override fun bind(item: TrainingProgressBodyAdapterItem) {
        itemView.findViewById<TextView>(R.id.nameTextView).apply {
            setTextColor(item.model.color)
            text = item.model.title
        }
        itemView.findViewById<TextView>(R.id.descriptionTextView).text = item.model.subtitle

        itemView.findViewById<TrainingProgressDotsView>(R.id.largeDostView).init(
            totalCount = item.model.totalCount,
            isEndless = item.model.isEndless,
            selectedCount = if (item.model.current) {
                // The current entry shows progress within its present round, so completedCount 7
                // with totalCount 5 selects 2 dots. A totalCount of zero would throw here.
                item.model.completedCount % item.model.totalCount
            } else {
                item.model.completedCount
            },
            selectedDotColor = item.model.color,
            mode = TrainingProgressDotsView.Mode.LARGE
        )
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                if (item.model.current) {
                    R.color.dark_2
                } else {
                    android.R.color.transparent
                }
            )
        )
        itemView.findViewById<View>(R.id.divider).isVisible = item.needDivider

        // award
        itemView.findViewById<View>(R.id.awardedImageView).isVisible = item.model.awarded
    }

}

/*
 * Fills one row of the program list from the adapter item's model. It sets the title tinted in the
 * program's colour, the description, a small dot strip and the selected mark. A tap calls the
 * item's listener when one is set.
 */
package com.welvivex.trainingprogress.ui.changing.items

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.trainingprogress.ui.R
import com.welvivex.trainingprogress.ui.view.TrainingProgressDotsView

/**
 * A program to pick: its name, description and progress; the picked one is marked.
 */
internal class TrainingProgressChangingViewHolder(view: View) :
    BaseViewHolder<TrainingProgressChangingAdapterItem>(view) {

    override fun bind(item: TrainingProgressChangingAdapterItem) {
        itemView.findViewById<TextView>(R.id.changingTitleTextView).apply {
            setTextColor(item.model.color)
            text = item.model.title
        }
        itemView.findViewById<TextView>(R.id.changingDescriptionTextView).text = item.model.subtitle
        // Fills completedCount of totalCount dots in the program's colour. isEndless is passed on
        // to the dots view, which decides how to draw it.
        itemView.findViewById<TrainingProgressDotsView>(R.id.changingDotsView).init(
            totalCount = item.model.totalCount,
            isEndless = item.model.isEndless,
            selectedCount = item.model.completedCount,
            selectedDotColor = item.model.color,
            mode = TrainingProgressDotsView.Mode.SMALL
        )
        // The selected mark follows model.current, which the picking screen flips when another
        // program is chosen.
        itemView.findViewById<View>(R.id.changingSelectedView).isSelected = item.model.current
        // The listener is set again on every bind because holders are reused. With a null listener
        // the tap does nothing.
        itemView.setOnClickListener { item.onClickListener?.invoke() }
    }
}

/*
 * Binds a group heading row by writing the item's group string into its text view; it sets no
 * listeners, so rebinding only replaces the text.
 */
package com.welvivex.excludeexercise.ui.screen.tab.exercise

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.excludeexercise.ui.R

class ExcludeByExerciseGroupViewHolder(
    view: View
) : BaseViewHolder<ExcludeByExerciseGroupAdapterItem>(view) {

    override fun bind(item: ExcludeByExerciseGroupAdapterItem) {
        itemView.findViewById<TextView>(R.id.groupTextView).text = item.group
    }
}

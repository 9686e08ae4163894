/*
 * Shows one medical-indication group with its exercises one per line and a radio button for its
 * selected state; row clicks flip that state, report it to the item's listener and restyle in
 * place.
 */
package com.welvivex.excludeexercise.ui.screen.tab.medical

import android.graphics.Paint
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.excludeexercise.ui.R

class ExcludeByMedicalIndicationViewHolder(
    view: View,
) : BaseViewHolder<ExcludeByMedicalIndicationAdapterItem>(view) {
    
    override fun bind(item: ExcludeByMedicalIndicationAdapterItem) {
        with(item.model) {
            val radioButton = itemView.findViewById<RadioButton>(R.id.radioButton)
            val exercisesTextView = itemView.findViewById<TextView>(R.id.exercisesTextView)
            itemView.findViewById<TextView>(R.id.groupTextView).text = group
            exercisesTextView.text = exercises.joinToString("\n")
            radioButton.isChecked = selected
            updateColor(selected, exercisesTextView)
            itemView.setOnClickListener {
                // The new state comes from the button, not the model, so repeated clicks alternate
                // even though the model's selected is never written here.
                val checked = !radioButton.isChecked
                item.onClickListener?.invoke(checked)
                radioButton.isChecked = checked
                updateColor(checked, exercisesTextView)
            }
        }
    }
    
    /**
     * Selected rows get the dark_4 colour and strike-through; unselected rows get white and have
     * only the strike-through bit cleared, keeping other paint flags.
     */
    private fun updateColor(isChecked: Boolean, exercisesTextView: TextView) {
        val color = if (isChecked) R.color.dark_4 else R.color.white
        val flag = if (isChecked) {
            exercisesTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            exercisesTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        exercisesTextView.setTextColor(ContextCompat.getColor(itemView.context, color))
        exercisesTextView.paintFlags = flag
    }
}

/*
 * Binds one exercise row to a radio button and a title, and toggles its selection on tap. A
 * selected exercise is drawn struck through in dark_4, an unselected one in white without the
 * strike.
 */
package com.welvivex.excludeexercise.ui.screen.tab.exercise

import android.graphics.Paint
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.excludeexercise.ui.R

class ExcludeByExerciseViewHolder(
    view: View
) : BaseViewHolder<ExcludeByExerciseAdapterItem>(view) {

    override fun bind(item: ExcludeByExerciseAdapterItem) {
        val model = item.model
        val button = itemView.findViewById<RadioButton>(R.id.radioButton)
        val exercisesTextView = itemView.findViewById<TextView>(R.id.exerciseTextView)

        // Each bind replaces this listener. A tap flips the current checked state, reports the new
        // value to the item's callback, then updates the button and text at once; model.selected
        // is not changed here, so a later rebind shows the model's value again.
        itemView.setOnClickListener {
            val select = !button.isChecked
            item.onClickListener?.invoke(select)
            button.isChecked = select
            updateColor(select, exercisesTextView)
        }

        exercisesTextView.text = model.title
        button.isChecked = model.selected
        updateColor(model.selected, exercisesTextView)
    }

    private fun updateColor(isChecked: Boolean, exercisesTextView: TextView) {
        val color = if (!isChecked) R.color.white else R.color.dark_4

        val paintFlags = if (!isChecked) {
            // Clears only the strike-through bit and keeps any other paint flags already set on
            // the view.
            exercisesTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        } else {
            exercisesTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        exercisesTextView.setTextColor(ContextCompat.getColor(itemView.context, color))
        exercisesTextView.paintFlags = paintFlags
    }
}

/*
 * Fills an exercise row with its title and description, a divider only when the model asks for
 * one, a rounded preview image loaded from the model's URL, and a dark background for exercises
 * inside a cycle.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.RoundCorners
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_program_exercise.*

class ExerciseViewHolder(override val containerView: View) : BaseViewHolder<ExerciseAdapterModel>(containerView),
        LayoutContainer {

    override fun bind(item: ExerciseAdapterModel) {

        val exerciseUiModel = item.exerciseUiModel

        exerciseTitleView.text = exerciseUiModel.title
        exerciseDescriptionView.text = exerciseUiModel.description
        exerciseDividerView.visibleIf { exerciseUiModel.needDivider }

        ImageLoader.with(exerciseVideoPreviewView)
                .load(exerciseUiModel.previewUrl)
                .fit()
                .crop()
                .transform(RoundCorners(IMAGE_RADIUS, IMAGE_RADIUS, IMAGE_RADIUS, IMAGE_RADIUS))
                .draw(exerciseVideoPreviewView)

        // The callback is read at click time, so it can be set after binding; while it is null the
        // click does nothing.
        exerciseVideoPreviewView.setOnClickListener { item.onVideoPreviewClickListener?.invoke() }

        // Both branches set the background, so a reused view never keeps a previous item's dark
        // fill.
        if (exerciseUiModel.inCycle) {
            containerView.setBackgroundResource(R.color.dark_2)
        } else {
            containerView.background = null
        }
    }

    companion object {
        /**
         * Computed once and used for all four corners of the preview.
         */
        private val IMAGE_RADIUS = dip(5)
    }
}

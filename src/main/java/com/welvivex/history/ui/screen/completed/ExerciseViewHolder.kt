/*
 * Fills an exercise row. bind loads the preview image from imageUrl, fitted, cropped and rounded
 * on all four corners. It then sets the title and description, shows the divider when needDivider
 * is set, and chooses the row background from inCycle. The views are found by id through
 * unsafeLazy and kept in properties.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.RoundCorners
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.history.ui.R
import kotlinx.android.extensions.LayoutContainer

class ExerciseViewHolder(override val containerView: View) :
    BaseViewHolder<ExerciseAdapterModel>(containerView), LayoutContainer {

    private val exerciseVideoPreviewView: ImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.exerciseVideoPreviewView) }
    private val exerciseTitleView: TextView by unsafeLazy { containerView.findViewById<TextView>(R.id.exerciseTitleView) }
    private val exerciseDescriptionView: TextView by unsafeLazy { containerView.findViewById<TextView>(R.id.exerciseDescriptionView) }
    private val divider: View by unsafeLazy { containerView.findViewById<View>(R.id.divider) }

    override fun bind(item: ExerciseAdapterModel) {
        // apply lets the UI model's fields such as imageUrl, needDivider and inCycle be read
        // without a prefix inside this block.
        item.exerciseUiModel.apply {
            ImageLoader.with(exerciseVideoPreviewView)
                .load(imageUrl)
                .fit()
                .crop()
                .transform(RoundCorners(RADIUS, RADIUS, RADIUS, RADIUS))
                .draw(exerciseVideoPreviewView)
            exerciseTitleView.text = title
            exerciseDescriptionView.text = description
            divider.visibleIf { needDivider }
            // Both branches assign a background, so a holder bound again never keeps the previous
            // row's cycle shading.
            if (inCycle) {
                containerView.setBackgroundResource(R.color.dark_2)
            } else {
                containerView.background = null
            }
        }
    }

    companion object {
        /**
         * Computed once from dip(5) and shared by all four corners of the preview.
         */
        private val RADIUS = dip(5)
    }
}

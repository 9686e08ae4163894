/*
 * Fills one completed-workout exercise row from a GymExerciseAdapterModel: the position, title and
 * subtitle text, an image loaded from a URL with rounded corners, two superset connector lines and
 * a divider. Each child view is looked up by id through unsafeLazy rather than in the constructor.
 * Every bind sets all seven views again, so a recycled holder shows only the current item.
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

class GymExerciseViewHolder(
    override val containerView: View
) : BaseViewHolder<GymExerciseAdapterModel>(containerView),
    LayoutContainer {

    companion object {
        /**
         * One radius from dip(10) is passed to all four corners of RoundCorners, so every corner
         * is rounded the same.
         */
        private val RADIUS = dip(10)
    }

    private val exercisePositionView by unsafeLazy { containerView.findViewById<TextView>(R.id.exercisePositionView) }
    private val exerciseImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.exerciseImageView) }
    private val exerciseTitleView by unsafeLazy { containerView.findViewById<TextView>(R.id.exerciseTitleView) }
    private val exerciseSubtitleView by unsafeLazy { containerView.findViewById<TextView>(R.id.exerciseSubtitleView) }
    private val exerciseDivider by unsafeLazy { containerView.findViewById<View>(R.id.exerciseDivider) }
    private val exerciseSupersetLineTop by unsafeLazy { containerView.findViewById<View>(R.id.exerciseSupersetLineTop) }
    private val exerciseSupersetLine by unsafeLazy { containerView.findViewById<View>(R.id.exerciseSupersetLine) }

    override fun bind(item: GymExerciseAdapterModel) {
        val ui = item.gymExerciseUiModel

        exercisePositionView.text = ui.position.toString()
        exerciseTitleView.text = ui.title
        exerciseSubtitleView.text = ui.subtitle

        // The image is fitted and cropped to the view before the rounded corners are applied.
        ImageLoader.with(exerciseImageView)
            .load(ui.imageUrl)
            .fit()
            .crop()
            .transform(RoundCorners(RADIUS, RADIUS, RADIUS, RADIUS))
            .draw(exerciseImageView)

        // The lines join the rows of one superset. The bottom line hides on its last row and the
        // top line on its first. In a superset of three, the first row shows only the bottom line,
        // the middle row shows both, and the last shows only the top.
        exerciseSupersetLine.visibleIf { ui.isSuperSet && !ui.isLastInSuperSet }
        exerciseSupersetLineTop.visibleIf { ui.isSuperSet && !ui.isFirstInSuperSet }
        // A divider appears only outside a superset, so it never cuts through the connector lines.
        exerciseDivider.visibleIf { !ui.isSuperSet && ui.needDivider }
    }

}

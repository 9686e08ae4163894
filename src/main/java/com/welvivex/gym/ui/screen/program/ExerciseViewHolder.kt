/*
 * Binds one ExerciseAdapterModel into a list row: position, title, subtitle, a rounded image, and
 * colors that flip when the exercise is active. Superset connector lines and the bottom divider
 * are picked from the superset flags so grouped exercises look joined. Each conditional view state
 * is set in every branch, so nothing carries over from an item bound earlier.
 */
package com.welvivex.gym.ui.screen.program

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.RoundCorners
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setTextAppearanceCompat
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.program.model.ExerciseUiModel
import kotlinx.android.extensions.LayoutContainer

class ExerciseViewHolder(override val containerView: View) : BaseViewHolder<ExerciseAdapterModel>(containerView), LayoutContainer {
    override fun bind(item: ExerciseAdapterModel) {
        val exercise = item.exercise

        containerView.findViewById<TextView>(R.id.exercisePositionView).text = exercise.position.toString()
        containerView.findViewById<TextView>(R.id.exerciseTitleView).text = exercise.title
        containerView.findViewById<TextView>(R.id.exerciseSubtitleView).apply {
            text = exercise.subtitle
            // Active and inactive exercises use different subtitle text styles.
            setTextAppearanceCompat(if (exercise.isActive) R.style.Regular_14 else R.style.Regular_14_Deluge)
        }

        containerView.findViewById<ImageView>(R.id.exerciseImageView).also {
            // Scales and crops the image to the view, then rounds all four corners by the same
            // radius.
            ImageLoader
                .with(it)
                .load(exercise.imageUrl)
                .fit()
                .crop()
                .transform(RoundCorners(IMAGE_CORNER_RADIUS, IMAGE_CORNER_RADIUS, IMAGE_CORNER_RADIUS, IMAGE_CORNER_RADIUS))
                .draw(it)
        }

        if (exercise.isActive) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.accent))
        } else {
            // Clears the accent background that an active item may have left on this row.
            itemView.background = null
        }

        val arrowColor = if (exercise.isActive) R.color.white else R.color.accent
        containerView.findViewById<ImageView>(R.id.exerciseArrowView).setColorFilter(ContextCompat.getColor(itemView.context, arrowColor), PorterDuff.Mode.SRC_IN)

        // In a superset of three, the first row shows only the bottom line, the middle row shows
        // both lines, and the last row shows only the top line.
        containerView.findViewById<View>(R.id.exerciseSupersetLine).visibleIf { exercise.isSuperSet && !exercise.isLastInSuperSet }
        containerView.findViewById<View>(R.id.exerciseSupersetLineTop).visibleIf { exercise.isSuperSet && !exercise.isFirstInSuperSet }

        when {
            // An active row never shows the divider, even when it is last in a superset.
            exercise.isActive -> containerView.findViewById<View>(R.id.exerciseDivider).visibility = View.GONE
            // The last row of a superset shows the divider to separate the group from the next
            // exercise.
            exercise.isSuperSet && exercise.isLastInSuperSet -> containerView.findViewById<View>(R.id.exerciseDivider).visibility = View.VISIBLE
            // The other superset rows hide the divider so the connector lines run through
            // uninterrupted.
            exercise.isSuperSet -> containerView.findViewById<View>(R.id.exerciseDivider).visibility = View.GONE
            else -> containerView.findViewById<View>(R.id.exerciseDivider).visibility = View.VISIBLE
        }

        itemView.setOnClickListener {
            // The listener is read when the click happens, so one assigned after bind still fires.
            item.onItemClickListener?.invoke(item.exercise)
        }
    }

    companion object {
        /**
         * Corner radius of 10 dp used for all four corners of the exercise image.
         */
        private val IMAGE_CORNER_RADIUS = dip(10)
    }
}

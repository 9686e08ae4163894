/*
 * Binds the course-sharing layout to its presenter. onViewCreated wires the share and close
 * buttons and hands the optional video view to the presenter. The presenter later calls showState
 * with the initial params to fill in the title, subtitle and course image. All clicks go straight
 * to presenter actions; the view keeps no state of its own.
 */
package com.welvivex.blog.ui.screen.content.course

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.button.MaterialButton
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.content.course.model.CourseSharingInitialParams
import java.lang.ref.WeakReference
import javax.inject.Inject

@PerPresentation
class CourseSharingView @Inject constructor(): BaseView<CourseSharingPresenter>() {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        view.findViewById<MaterialButton>(R.id.storyShareButton).setOnClickListener {
            // The sticker is looked up on each click and passed weakly, so the async intent build
            // holds no strong reference to it.
            val view = view.findViewById<View>(R.id.stickerView)
            presenter.shareStoriesAction(WeakReference(view))
        }
        view.findViewById<View>(R.id.closeIcon).setOnClickListener { presenter.closeAction() }
        // The safe call lets layouts without this video view skip setPlayerView; the presenter
        // still inits and plays the player on resume.
        view.findViewById<StyledPlayerView>(R.id.courseSharingVideoView)?.let {
            presenter.setPlayerView(it)
        }
    }

    fun showState(model: CourseSharingInitialParams) {
        // These lookups have no null check, so the layout must contain all three ids.
        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
        val subtitleTextView = view.findViewById<TextView>(R.id.subtitleTextView)
        val courseImageView = view.findViewById<ImageView>(R.id.courseImage)
        titleTextView.text = model.title
        subtitleTextView.text = model.subtitle
        ImageLoader.with(courseImageView)
            .load(model.image)
            .draw(courseImageView)
    }

}

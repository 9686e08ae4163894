/*
 * Fills the cardio finish screen and passes user actions on to CardioFinishPresenter. initView
 * gives the presenter the video player view and sets the share and close click listeners.
 * showState then copies one CardioFinishInitialParams snapshot into the progress ring, the image
 * and the text fields. The view keeps no state of its own: every widget is looked up with
 * findViewById on the inflated view.
 */
package com.welvivex.cardio.ui.finish

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.cardio.ui.R
import java.lang.ref.WeakReference
import javax.inject.Inject

@PerPresentation
class CardioFinishView @Inject constructor() : BaseView<CardioFinishPresenter>() {

    override fun initView() {
        presenter.setPlayerView(view.findViewById<StyledPlayerView>(R.id.resultsVideoView))

        view.findViewById<MaterialButton>(R.id.storyShareButton)
            .setOnClickListener {
                // The sticker view is looked up again on each click and wrapped in a
                // WeakReference, so holding it does not by itself stop the view from being
                // garbage-collected.
                val view = view.findViewById<View>(R.id.stickerView)
                presenter.shareStoriesAction(WeakReference(view))
            }

        view.findViewById<View>(R.id.closeIcon).setOnClickListener {
            presenter.closeAction()
        }
    }

    fun showState(params: CardioFinishInitialParams) {
        view.findViewById<CircularProgressIndicator>(R.id.sharedProgressView).apply {
            setIndicatorColor(params.color)
            progress = params.progress
        }

        val cardioImage = view.findViewById<ImageView>(R.id.cardioImage)
        ImageLoader.with(cardioImage).load(params.image).draw(cardioImage)

        view.findViewById<TextView>(R.id.cardioDuration).text = params.cardioDuration
        view.findViewById<TextView>(R.id.cardioTitle).text = params.cardioTitle
        view.findViewById<TextView>(R.id.cardioDistance).text = params.distance
        view.findViewById<TextView>(R.id.titleTextView).text = params.title
    }
}

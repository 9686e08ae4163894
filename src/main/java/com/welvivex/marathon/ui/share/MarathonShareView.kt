/*
 * Draws the story from the params and passes the two taps to the presenter. The click listeners
 * are set in onViewCreated, after super, and the presenter calls showStory from its
 * onViewAttached.
 */
package com.welvivex.marathon.ui.share

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.marathon.ui.R
import java.lang.ref.WeakReference
import javax.inject.Inject

@PerPresentation
class MarathonShareView @Inject constructor() : BaseView<MarathonSharePresenter>() {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        view.findViewById<View>(R.id.storyShareButton).setOnClickListener {
            // The sticker is drawn to a picture later, so the view is held weakly meanwhile.
            presenter.shareStoriesAction(WeakReference(view.findViewById(R.id.stickerView)))
        }
        view.findViewById<View>(R.id.closeIcon).setOnClickListener { presenter.closeAction() }
    }

    fun showStory(params: MarathonShareInitialParams) {
        view.findViewById<TextView>(R.id.messageTextView).text = params.message
        // With a null image nothing is loaded, so the background stays as the layout defines it.
        params.image?.let { image ->
            val imageView = view.findViewById<ImageView>(R.id.backgroundImageView)
            ImageLoader.with(imageView).load(image).fit().crop().draw(imageView)
        }
    }
}

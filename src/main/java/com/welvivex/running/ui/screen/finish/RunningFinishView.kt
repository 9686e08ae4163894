/*
 * View half of the finish screen. It wires the share and close buttons to the presenter and fills
 * the title, progress state and background from the screen parameters. The background uses the
 * same BlurTransform as the shared story background, so what is shown matches what is shared.
 */
package com.welvivex.running.ui.screen.finish

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.BlurTransform
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.running.ui.R
import com.welvivex.running.ui.view.RunningProgressFinishView
import java.lang.ref.WeakReference
import javax.inject.Inject

@PerPresentation
class RunningFinishView @Inject constructor() : BaseView<RunningFinishPresenter>() {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        val storyShareButton = view.findViewById<MaterialButton>(R.id.storyShareButton)
        storyShareButton.setOnClickListener {
            // The sticker is looked up at click time and passed as a WeakReference. This way the
            // async share chain does not keep the view alive after the screen is destroyed.
            val stickerView = view.findViewById<View>(R.id.stickerView);
            val stickerWR = WeakReference(stickerView)
            presenter.shareStoriesAction(stickerWR)
        }
        val closeIcon = view.findViewById<View>(R.id.closeIcon)
        closeIcon.setOnClickListener {
            presenter.closeAction()
        }
    }

    fun showState(model: RunningFinishInitialParams) {
        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
        val sharedProgressView = view.findViewById<RunningProgressFinishView>(R.id.sharedProgressView)
        val backgroundImageView = view.findViewById<ImageView>(R.id.runningFinishBackgroundImageView)

        titleTextView.text = model.title
        sharedProgressView.setState(model.state)
        // With no image URL the background ImageView is left untouched.
        model.image?.let {
            ImageLoader.with(backgroundImageView)
                .load(it)
                .transform(BlurTransform(requireView().context))
                .draw(backgroundImageView)
        }
    }
}

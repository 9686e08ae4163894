/*
 * Binds one paywall carousel item to either a looping muted video or a static image, choosing by
 * whether the video URL is blank. The holder keeps one Player2 across binds. It creates the player
 * in startPlayVideo on first need and passes it to the model's onPlayerCollected callback after
 * each video bind, so the list's owner can reach playback.
 */
package com.welvivex.subscription.ui.screen.paywall

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.subscription.ui.R
import com.welvivex.video.ui.player.Player2

class CarouselViewHolder(view: View) : BaseViewHolder<CarouselAdapterModel>(view) {

    /**
     * Created on the first video bind and reused on later binds of this holder, even when it is
     * rebound to another item.
     */
    private var player: Player2? = null

    override fun bind(item: CarouselAdapterModel) {
        val videoUrl = item.carousel.videoUrl
        // A blank image URL becomes null so no image load starts; the video URL stays as given and
        // is tested with isNullOrBlank below.
        val imageUrl = item.carousel.imageUrl.takeIf { !it.isNullOrBlank() }

        val carouselImageView = itemView.findViewById<ImageView>(R.id.carouselImageView)
        val carouselVideoView = itemView.findViewById<StyledPlayerView>(R.id.carouselVideoView)

        // Visibility is toggled in opposite directions, so the image view and the video view are
        // never both meant to show.
        carouselImageView?.visibleIf { videoUrl.isNullOrBlank() }
        carouselVideoView?.visibleIf { !videoUrl.isNullOrBlank() }

        val imageLoadUi = imageUrl?.let {
            ImageLoader.with(carouselImageView).load(imageUrl)
        }

        if (!videoUrl.isNullOrBlank()) {
            // The loaded image doubles as the player's artwork until the video starts
            imageLoadUi?.draw(carouselImageView, onSuccess = {
                carouselVideoView.defaultArtwork = it
                false
            })
            startPlayVideo(videoUrl = videoUrl, carouselVideoView = carouselVideoView)
            // After startPlayVideo the player is non-null, so the callback gets it whenever one is
            // set.
            player?.let { item.onPlayerCollected?.invoke(it) }
        } else {
            // Holders are recycled, so a player left from an earlier video bind is paused before
            // the image is center-cropped into place.
            carouselVideoView?.player?.pause()
            imageLoadUi?.fit()?.crop()?.draw(carouselImageView)
        }
    }

    private fun startPlayVideo(videoUrl: String, carouselVideoView: StyledPlayerView) {
        // Every call reapplies the view, looping, zero volume and a one-item playlist before init
        // and play, so a rebound holder switches to the new URL.
        if (player == null) player = Player2(itemView.context)
        player?.run {
            setPlayerView(carouselVideoView)
            setRepeatable(true)
            setVolume(0f)
            setLoop(true)
            setPlaylist(listOf(MediaItem.fromUri(Uri.parse(videoUrl))))
            init()
            play()
        }
    }
}

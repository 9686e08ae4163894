/*
 * Binds one carousel item to either a looping zero-volume video or a still image, plus a
 * description text. The branch depends on whether the video URL is blank. Each holder creates one
 * Player2 on its first video bind. That player is reconfigured on every later video bind and
 * handed to the item's onPlayerCollected callback.
 */
package com.welvivex.app.onboarding.ui.screen

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.app.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.video.ui.player.Player2
import kotlinx.android.extensions.LayoutContainer

class CarouselViewHolder(
    override val containerView: View,
) : BaseViewHolder<CarouselAdapterModel>(containerView), LayoutContainer {

    private val carouselVideoView: StyledPlayerView by unsafeLazy {
        containerView.findViewById<StyledPlayerView>(R.id.carouselVideoView)
    }

    private val carouselImageView: ImageView by unsafeLazy {
        containerView.findViewById<ImageView>(R.id.carouselImageView)
    }

    private val carouselDescriptionTextView: TextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.carouselDescriptionTextView)
    }

    private var player: Player2? = null

    override fun bind(item: CarouselAdapterModel) {
        val videoUrl = item.carousel.videoUrl
        val imageUrl = item.carousel.imageUrl
        val description = item.carousel.description
        carouselImageView visibleIf { videoUrl.isNullOrBlank() }
        carouselVideoView visibleIf { !videoUrl.isNullOrBlank() }
        carouselDescriptionTextView setTextOrGone description

        // Null when imageUrl is null or blank, so later draws on it do nothing.
        val imageDrawer = if (imageUrl.isNullOrBlank()) {
            null
        } else {
            ImageLoader.with(carouselImageView).load(imageUrl)
        }

        if (!videoUrl.isNullOrBlank()) {
            imageDrawer?.draw(carouselImageView, onSuccess = { drawable ->
                carouselVideoView.setDefaultArtwork(drawable)
                true
            })
            startPlayVideo(videoUrl)
            // Runs after play(), so the callback receives an already started player.
            player?.let { item.onPlayerCollected?.invoke(it) }
        } else if (imageUrl != null) {
            // The view may still hold a player from an earlier video item bound to this recycled
            // holder.
            carouselVideoView.player?.pause()
            imageDrawer
                ?.fit()
                ?.crop()
                ?.draw(carouselImageView)
        }
    }

    private fun startPlayVideo(videoUrl: String) {
        // Reused across binds, so a rebind replaces the playlist rather than creating another
        // player.
        if (player == null) {
            player = Player2(containerView.context)
        }
        player?.apply {
            setPlayerView(carouselVideoView)
            setRepeatable(true)
            setVolume(0F)
            setLoop(true)
            setPlaylist(listOf(MediaItem.fromUri(Uri.parse(videoUrl))))
            init()
            play()
        }
    }
}

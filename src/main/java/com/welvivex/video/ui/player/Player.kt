/*
 * Wraps a lazily built ExoPlayer that plays one progressive stream from a URI, optionally looped,
 * and forwards its events to three optional listeners. Control calls go through the nullable
 * player, so they do nothing before preparation or after release, and preparation rebuilds it on
 * demand. The texture view is bound only when a player is built, so attachTextureView must come
 * before the first preparation. State changes are de-duplicated before reaching the
 * PlayerCallback, and reaching the end can release the player before the content listener is told.
 */
package com.welvivex.video.ui.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.TextureView

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.welvivex.video.ui.R

@Deprecated("use player2")
class Player(private val context: Context) : com.google.android.exoplayer2.Player.Listener,
    TextureView.SurfaceTextureListener {
    private var player: ExoPlayer? = null
    private var playerCallback: PlayerCallback? = null
    private var playerContentListener: PlayerContentListener? = null
    private var playerVideoListener: PlayerVideoListener? = null
    private var playerTextureView: TextureView? = null

    /**
     * One shared meter is set as transfer listener on both the HTTP factory and the wrapping
     * factory, so it observes network and local reads.
     */
    private val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
    /**
     * The wrapping factory serves local and content URIs itself and hands network URIs to the HTTP
     * factory, which sends a user agent built from the app's string resource.
     */
    private val mediaDataSourceFactory =
        DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory()
                .setUserAgent(
                    Util.getUserAgent(
                        context,
                        context.getString(R.string.user_agent_name)
                    )
                )
                .setTransferListener(bandwidthMeter)
        ).setTransferListener(bandwidthMeter)

    private val trackSelectionFactory = AdaptiveTrackSelection.Factory()
    /**
     * Reused by every player that ensurePlayerCreated builds, including ones rebuilt after
     * release.
     */
    private val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)

    var volume: Float = 1f
        get() = player?.volume ?: 1f
        set(value) {
            player?.volume = value
            field = value
        }
    /**
     * Yields 0 when there is no player.
     */
    val duration: Long? get() = if (player != null) player?.duration else 0
    var muted: Boolean
        get() = player?.volume == 0f
        set(value) {
            player?.volume = if (value) 0f else 1f
        }

    /**
     * Reflects the intent to play, not actual playback: a buffering player with playWhenReady set
     * counts as playing.
     */
    val isPlaying: Boolean get() = player != null && player!!.playWhenReady

    fun repeat() {
        // Seeks to the start without changing playWhenReady, so a paused player stays paused.
        seekTo(0)
    }

    fun play() {
        player?.playWhenReady = true
    }

    fun pause() {
        player?.playWhenReady = false

    }

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    fun releasePlayer() {
        player?.release()
        // Clearing the reference lets the next preparation build a fresh player.
        player = null
    }


    fun setPlayerContentListener(listener: PlayerContentListener) {
        this.playerContentListener = listener
    }

    fun setPlayerVideoListener(listener: PlayerVideoListener) {
        this.playerVideoListener = listener
    }

    fun setPlayerCallback(callback: PlayerCallback) {
        this.playerCallback = callback
    }

    fun attachTextureView(textureView: TextureView) {
        playerTextureView = textureView
    }

    fun preparePlayer(uri: Uri, playerView: StyledPlayerView, shouldReleaseWhenEnd: Boolean = true, loop: Boolean = false) {
        preparePlayer(uri, loop)
        val mediaSource =
            ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(
                MediaItem.fromUri(uri))
        ensurePlayerCreated()
        // The false flag keeps the current position rather than resetting to the default one.
        player?.setMediaSource(if (loop) LoopingMediaSource(mediaSource) else mediaSource, false)
        player?.prepare()
        playerView.setPlayer(player)
        // Read by onPlayerStateChanged when playback ends; the two-argument overload leaves it at
        // its previous value, which starts as true.
        this.shouldReleaseWhenEnd = shouldReleaseWhenEnd
    }

    fun preparePlayer(uri: Uri, loop: Boolean) {
        ensurePlayerCreated()
        val mediaSource =
            ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(
                MediaItem.fromUri(uri))

        if (loop) {
            val infiniteSource = LoopingMediaSource(mediaSource)
            // Both flags reset the position and the player state before loading the new source.
            player?.prepare(infiniteSource, true, true)
        } else {
            player?.prepare(mediaSource, true, true)
        }
    }

    private fun ensurePlayerCreated() {
        if (player == null) {
            // EXTENSION_RENDERER_MODE_PREFER lets extension renderers take precedence over
            // platform decoders when both can play a format.
            player = ExoPlayer.Builder(context)
                .setRenderersFactory(
                    DefaultRenderersFactory(context).setExtensionRendererMode(
                        DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                    )
                )
                .setTrackSelector(trackSelector)
                .build().apply {
                    addListener(this@Player)
                }
            player?.setVideoTextureView(playerTextureView)
            // New players wait for play() instead of starting once ready.
            player?.playWhenReady = false
        }
    }

    /**
     * Requires a created player. It returns the embedded ID3 picture from the first selected track
     * format that carries any metadata, and stops there even when that metadata holds no picture.
     */
    fun getFirstFrameBitmap(): Bitmap? {
        player!!.currentTrackSelections.apply {
            for (i in 0 until length) {
                val group = get(i)
                if (group != null) {
                    for (j in 0 until group.length()) {
                        group.getFormat(j).metadata?.let {
                            return findAndDecodeBitmap(it)
                        }
                    }
                }
            }
        }
        return null
    }

    private fun findAndDecodeBitmap(metadata: Metadata): Bitmap? {
        for (i in 0 until metadata.length()) {
            val entry = metadata.get(i)
            if (entry is ApicFrame) {
                val rawimage = entry.pictureData
                // Gives null when the bytes cannot be decoded as an image.
                return BitmapFactory.decodeByteArray(rawimage, 0, rawimage.size)
            }
        }
        return null
    }

    /**
     * Starts as false and STATE_IDLE, so an initial report of that same pair is never sent.
     */
    private var lastReportedPlayWhenReady = false
    private var lastReportedPlaybackState = com.google.android.exoplayer2.Player.STATE_IDLE
    private fun maybeReportPlayerState() {
        if (player == null) return
        val playWhenReady = player!!.playWhenReady
        val playbackState = player!!.playbackState
        // Forwards only changes: two READY events in a row with playWhenReady true produce one
        // callback.
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            playerCallback?.onStateChanged(playWhenReady, playbackState)
            lastReportedPlayWhenReady = playWhenReady
            lastReportedPlaybackState = playbackState
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    }

    private var shouldReleaseWhenEnd = true
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        playerVideoListener?.onSurfaceTextureUpdate(surface)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture; without a listener the
        // answer is false.
        return playerVideoListener?.onSurfaceDestroyed(surface) ?: false
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        maybeReportPlayerState()

        // End is reported only while playWhenReady is set; the check runs before the release,
        // which would make isPlaying false.
        if (isPlaying && playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
            if (shouldReleaseWhenEnd) releasePlayer()
            // Called after any release, so the listener sees a player that is already gone.
            playerContentListener?.onEndPlayingContent()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        playerCallback?.onError(error)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        // Forwards the raw size together with the rotation not yet applied and the pixel aspect
        // ratio, leaving orientation and scaling to the listener.
        playerVideoListener?.onVideoSizeChanged(
            videoSize.width,
            videoSize.height,
            videoSize.unappliedRotationDegrees,
            videoSize.pixelWidthHeightRatio
        )
    }
}

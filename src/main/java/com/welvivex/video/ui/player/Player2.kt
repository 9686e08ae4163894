/*
 * Wraps one lazily built ExoPlayer that plays a playlist of MediaItems stored beforehand. Settings
 * such as loop, repeat mode, volume and release-on-end are kept in fields. Repeat mode and volume
 * are pushed to a live player at once, and every stored setting is read again whenever a player is
 * built. init builds or reuses the player, turns the current playlist into media sources and
 * prepares it. The playlist and loop flag must therefore be set before init. A shared listener
 * fires readyAction and the finish callback, and release drops the player so that the next init
 * builds a fresh one.
 */
package com.welvivex.video.ui.player

import android.content.Context
import android.graphics.Bitmap
import android.view.TextureView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.video.ui.R
import timber.log.Timber

class Player2(private val context: Context) {
    private var player: ExoPlayer? = null

    /**
     * The same meter is the transfer listener of both the HTTP factory and the outer
     * DefaultDataSource factory, so it sees transfers at both layers.
     */
    private val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    /**
     * Used only for the non-stream sources; HTTP requests carry a user agent built from the app's
     * string resource.
     */
    private val mediaDataSourceFactory: DefaultDataSource.Factory = DefaultDataSource.Factory(
        context,
        DefaultHttpDataSource.Factory().setUserAgent(
            Util.getUserAgent(
                context,
                context.getString(R.string.user_agent_name)
            )
        ).setTransferListener(bandwidthMeter)
    ).setTransferListener(bandwidthMeter)

    private var playerView: StyledPlayerView? = null
    /**
     * Toggled only by mute() and independent of the volume field.
     */
    private var isMuted = false
    private var loop = false
    private var releaseWhenEnd = false
    private var repeatable = false
    private var volume = 1f

    /**
     * Kept as a field, so every player rebuilt after release reuses the same selector.
     */
    private val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
    private var finishPlayCallback: OnFinishPlayCallback? = null
    private var readyAction: ((Player) -> Unit)? = null

    /**
     * Before init the view receives null; createPlayer attaches the player later.
     */
    fun setPlayerView(playerView: StyledPlayerView) {
        this.playerView = playerView
        playerView.player = this.player
    }

    /**
     * Sources are built from the playlist at call time, so later setPlaylist calls take effect
     * only on the next init; loop applies only when isStream is false.
     */
    fun init(resetPosition: Boolean = false, isStream: Boolean = false) {
        playerView?.visibleIf { true }
        val player = createPlayer()
        val mediaSources = if (isStream) {
            createSsMediaSource()
        } else {
            if (loop) createLoopMediaSource(createDefaultMediaSource())
            else createDefaultMediaSource()
        }
        player.setMediaSources(mediaSources, resetPosition)
        player.prepare()
        player.setMediaSources(mediaSources, resetPosition)
        player.prepare()
    }

    fun setRepeatable(repeatable: Boolean) {
        this.repeatable = repeatable
        // Stored as well, so a player built later starts with the same mode.
        player?.repeatMode = if (repeatable) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    }

    fun setPlaylist(playlist: List<MediaItem>) {
        // Only stored; nothing changes until init runs.
        this.playlist = playlist
    }

    fun setOnReadyAction(readyAction: ((Player) -> Unit)?) {
        this.readyAction = readyAction
    }

    fun setMediaItem(item: MediaItem) {
        setPlaylist(listOf(item))
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun setReleaseWhenEnd(releaseWhenEnd: Boolean) {
        this.releaseWhenEnd = releaseWhenEnd
    }

    fun setPlayerStateChangeListener(listener: OnFinishPlayCallback) {
        finishPlayCallback = listener
    }

    /**
     * Both calls only flip playWhenReady and do nothing when no player exists.
     */
    fun play() {
        player?.playWhenReady = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    /**
     * Seeks to the start of the current item and keeps the play/pause state.
     */
    fun repeat() {
        player?.seekTo(0)
    }

    fun setVolume(value: Float) {
        volume = value
        // The stored value becomes the initial volume of any player built later.
        player?.volume = value
    }

    /**
     * Toggles between 0 and 1f without using the stored volume; after setVolume(0.5f), two mute
     * calls leave the volume at 1f.
     */
    fun mute() {
        player?.volume = if (isMuted) 1f else 0f
        isMuted = !isMuted
    }

    fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    /**
     * Every call that goes through player becomes a no-op until init builds a new one.
     */
    fun release() {
        player?.release()
        player = null
        playerView?.visibleIf { false }
    }

    private fun createLoopMediaSource(items: List<MediaSource>): List<MediaSource> {
        // Each source is wrapped on its own, so each item repeats indefinitely.
        return items.map { LoopingMediaSource(it) }
    }

    private fun createDefaultMediaSource(): List<MediaSource> {
        return playlist.map {
            ProgressiveMediaSource.Factory(
                mediaDataSourceFactory,
            ).createMediaSource(it)
        }
    }

    /**
     * Uses a plain DefaultDataSource.Factory, so these requests skip the custom user agent and the
     * bandwidth meter.
     */
    private fun createSsMediaSource(): List<MediaSource> {
        return playlist.map {
            ProgressiveMediaSource.Factory(
                DefaultDataSource.Factory(context)
            ).createMediaSource(it)
        }
    }

    /**
     * Empty by default, so init without a playlist prepares with no sources.
     */
    private var playlist: List<MediaItem> = listOf()

    private fun createPlayer(): ExoPlayer {
        // The listener, repeat mode and volume are set only when a new player is built; a reused
        // player keeps its current state.
        if (player == null) {
            player = ExoPlayer.Builder(context)
                .setMediaSourceFactory(DefaultMediaSourceFactory(context))
                .setTrackSelector(trackSelector)
                .build()
                .apply {
                    addListener(eventListener)
                    playWhenReady = false
                    repeatMode = if (repeatable) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
                    volume = this@Player2.volume
                }
        }

        // Reattached on every call, so a view set after the build still gets the player.
        playerView?.player = player
        return player!!
    }

    /**
     * Declared after createPlayer, but it is read only when createPlayer runs after construction,
     * by which time it is initialized.
     */
    private val eventListener = object : Player.Listener {
        // Last known play-when-ready flag, used to react only to states reached while playing
        private var playWhenReady = false

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // Fires each time READY is reached while playing, for example after rebuffering; READY
            // while paused does nothing.
            if (playWhenReady && playbackState == Player.STATE_READY) {
                readyAction?.invoke(requireNotNull(player))
            } else if (playWhenReady && playbackState == Player.STATE_ENDED) {
                // Release runs before the callback, so onFinish already sees the player released.
                if (releaseWhenEnd) this@Player2.release()
                finishPlayCallback?.onFinish()
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            this.playWhenReady = playWhenReady
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // Errors are only logged and are not passed to any callback.
            Timber.e(error)
        }
    }

    fun getCurrentFrame(): Bitmap? {
        // Returns null when there is no view or when the view does not render into a TextureView.
        return (playerView?.videoSurfaceView as? TextureView)?.bitmap
    }
}

/*
 * Drives the background music player from two streams observed on the main thread: the playlist
 * and the music volume. Each emitted playlist replaces the queue and restarts it, while volume
 * changes apply at once. Playback only starts when both the pause gate and a non-empty playlist
 * allow it.
 */
package com.welvivex.training.ui

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.welvivex.training.api.PlaylistGetUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.welvivex.observer.common.rx.addTo
import javax.inject.Inject
import timber.log.Timber

/**
 * Plays the training's music, the playlist the settings choose, over and over at the music
 * volume. While the workout is paused the music may not start (canPlay false).
 */
class MusicPlayerManager @Inject constructor(
    private val playlistGetUseCase: PlaylistGetUseCase,
    context: Context
) : PlayerManager(context) {

    private val disposables = CompositeDisposable()
    private var canPlay = true
    private var hasMusic = false

    fun init(userId: String) {
        // Drops the previous subscriptions first, so a second init does not leave an earlier
        // user's streams feeding the player.
        disposables.clear()
        playlistGetUseCase.observePlaylist(userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tracks ->
                hasMusic = tracks.isNotEmpty()
                with(getPlayer()) {
                    // Pausing before the swap stops the old track while the new list loads.
                    // Resetting the position starts the new list at its first track.
                    pause()
                    setPlaylist(tracks.map { MediaItem.fromUri(it.uri) })
                    init(resetPosition = true)
                    setRepeatable(true)
                }
                // Goes through play so the pause gate applies. An empty playlist leaves hasMusic
                // false and the player silent.
                play()
            }, Timber::e)
            .addTo(disposables)
        playlistGetUseCase.observeMusicVolume()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getPlayer().setVolume(it) }, Timber::e)
            .addTo(disposables)
    }

    fun canPlay(canPlay: Boolean) {
        this.canPlay = canPlay
    }

    fun play() {
        if (canPlay && hasMusic) getPlayer().play()
    }

    fun pause() = getPlayer().pause()

    override fun clear() {
        disposables.clear()
        // Reset so that a play after clear does nothing until a playlist arrives again.
        hasMusic = false
        super.clear()
    }
}

package com.welvivex.training.api

import com.welvivex.training.api.model.DataModel
import io.reactivex.rxjava3.core.Observable

/**
 * Music playlist source for the training player, handed out by TrainingDependencies.
 */
interface PlaylistGetUseCase {
    /**
     * Emits the tracks of the music the user chose in the training settings, and again after every
     * change of the choice: the app's own tracks, a track the Mubert generator made for [userId],
     * or none for muted music.
     */
    fun observePlaylist(userId: String): Observable<List<DataModel>>

    /**
     * Emits the music volume, from 0f to 1f, and again after every change.
     */
    fun observeMusicVolume(): Observable<Float>
}

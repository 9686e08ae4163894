/*
 * Turns the stream of training settings into a stream of playable music lists and a stream of
 * music volumes. Each settings emission is reduced to one field, and repeated values are dropped,
 * so a change to another setting, such as the voice volume, fetches nothing. For generated music,
 * two Mubert calls run in sequence. The access request yields a pat that feeds the record request,
 * and the address of that request's first task becomes the single playlist entry.
 */
package com.welvivex.training.bl

import com.welvivex.mubert.api.model.MubertMusicModel
import com.welvivex.mubert.bl.BuildConfig
import com.welvivex.mubert.bl.api.MubertService
import com.welvivex.mubert.bl.model.Bitrate
import com.welvivex.mubert.bl.model.Intensity
import com.welvivex.mubert.bl.model.MubertRegisterRequest
import com.welvivex.mubert.bl.model.MubertTrackRequest
import com.welvivex.mubert.bl.model.MubertUser
import com.welvivex.mubert.bl.model.Playlist
import com.welvivex.mubert.bl.model.TrackParams
import com.welvivex.training.api.PlaylistGetUseCase
import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.MusicTypeModel
import com.welvivex.training.bl.api.TrainingService
import com.welvivex.training.bl.mapper.DataMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The playlist handed to the training player: the app's music from the backend, or a track the
 * Mubert generator records for the user, as the training settings choose.
 */
internal class PlaylistInteractor @Inject constructor(
    private val settingsRepository: TrainingSettingsRepository,
    private val trainingService: TrainingService,
    private val mubertService: MubertService,
    private val dataMapper: DataMapper
) : PlaylistGetUseCase {

    /**
     * switchMapSingle disposes the pending request when the music type changes again, so a slow
     * request for the old type never emits after the new type's list. An error from any request
     * ends the whole stream, since nothing here recovers from it.
     */
    override fun observePlaylist(userId: String): Observable<List<DataModel>> =
        settingsRepository.observeSettings()
            .map { it.musicType }
            .distinctUntilChanged()
            .switchMapSingle { type ->
                when (type) {
                    MusicTypeModel.WELVIVEX -> trainingService.getMusic().map(dataMapper::getDataModelsFromWelvivexMusic)
                    // Nothing here keeps the last track, so each return to GENERATIVE asks for a
                    // new token and a new track; WELVIVEX, GENERATIVE, WELVIVEX, GENERATIVE makes
                    // two Mubert round trips.
                    MusicTypeModel.GENERATIVE -> generateTrack(userId).map { dataMapper.getDataModelsFromMubert(listOf(it)) }
                    // Muted music still emits, as an empty list, which replaces the previous
                    // type's tracks for subscribers.
                    MusicTypeModel.MUTE -> Single.just(emptyList())
                }
            }

    /**
     * For example, volumes 0.5f, 0.5f, 0.8f in successive settings emit 0.5f and then 0.8f.
     */
    override fun observeMusicVolume(): Observable<Float> =
        settingsRepository.observeSettings().map { it.musicVolume }.distinctUntilChanged()

    /**
     * The user gets a Mubert access token under the app's licence, then one track recorded with it.
     */
    private fun generateTrack(userId: String): Single<MubertMusicModel> =
        mubertService.getMubertToken(
            MubertRegisterRequest(
                method = "GetServiceAccess",
                params = MubertUser(email = userId, license = BuildConfig.mubertLicense, token = BuildConfig.mubertToken)
            )
        ).flatMap { access ->
            mubertService.getMubertTrack(
                MubertTrackRequest(
                    method = "RecordTrack",
                    params = TrackParams(
                        pat = access.data.pat,
                        playlist = Playlist.FITNESS_90,
                        format = "mp3",
                        duration = TRACK_DURATION,
                        intensity = Intensity.HIGH,
                        bitrate = Bitrate.RATE_128,
                        mode = "track"
                    )
                )
            )
        }.map { MubertMusicModel(it.data.tasks.first().remoteUrl) }

    private companion object {
        /** Seconds of music; the player loops it. */
        const val TRACK_DURATION = 600
    }
}

/*
 * Plays a list of voice-over clips on a one-second tick while a training runs. init resets the
 * tick and subscribes to voice volume. It then builds a sorted pool of clip entries and starts the
 * timer. Each unpaused second adds one to the tick, and the current entry plays once the tick
 * reaches its offset; the next entry is then taken from the pool. All subscriptions are held in
 * one CompositeDisposable, which is cleared when the pool runs dry or on clear.
 */
package com.welvivex.training.ui

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.welvivex.training.api.VoiceVolumeGetUseCase
import com.welvivex.training.api.model.VoiceModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import timber.log.Timber

class VoiceOverPlayerManager @Inject constructor(
    private val voiceVolumeGetUseCase: VoiceVolumeGetUseCase,
    context: Context
) : PlayerManager(context) {

    private var currentVoice: VoiceModel? = null

    /**
     * Counts seconds that pass while not paused, and is compared against each entry's offset.
     */
    private val tick = AtomicInteger(0)

    /**
     * Holds the latest volume from the use case, which is applied to each newly started clip.
     */
    private var volumeLevel: Float = 1f

    private var compositeDisposable = CompositeDisposable()

    private val pause = AtomicBoolean(false)

    /**
     * After createVoiceOverPool this is a sorted set, so first() yields entries in VoiceModel's
     * natural order and drops equal entries.
     */
    private var voicePool: MutableSet<VoiceModel> = mutableSetOf()

    /**
     * With an empty list only the volume subscription starts, and no timer runs.
     */
    fun init(data: List<VoiceModel>) {
        tick.set(0)
        observeVoiceVolume()
        if (data.isNotEmpty()) {
            createVoiceOverPool(data)
            prepareNextVoice()
            startTimer()
        }
    }

    fun resumeVoiceOver() {
        pause.set(false)
    }

    fun pauseVoiceOver() {
        pause.set(true)
    }

    private fun observeVoiceVolume() {
        voiceVolumeGetUseCase.observeVoiceVolume()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { volume ->
                volumeLevel = volume
            }
            .subscribe(::setVolume, Timber::e)
            .unsubscribeOnDestroy()
    }

    /**
     * The filter drops paused seconds, so the tick only advances while not paused.
     */
    private fun startTimer() {
        Observable.interval(DELAY, TimeUnit.SECONDS)
            .filter { !pause.get() }
            .scan { accumulator, _ -> accumulator + 1 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    tryPlayVoiceOver(tick.addAndGet(1))
                },
                Timber::e
            ).unsubscribeOnDestroy()
    }

    /**
     * Plays at most one clip per tick. For an entry with offset 10, ticks 1 to 9 do nothing; on
     * tick 10 the clip is loaded, given the stored volume and started, and the next entry becomes
     * current.
     */
    private fun tryPlayVoiceOver(tick: Int) {
        currentVoice?.let {
            if (tick >= it.offset) {
                getPlayer().setMediaItem(MediaItem.fromUri(it.voice.uri))
                getPlayer().init(true)
                getPlayer().setVolume(volumeLevel)
                getPlayer().play()
                prepareNextVoice()
            }
        }
    }

    /**
     * Each voice yields an entry at its offset and, when repeats is positive, one at offset plus
     * repeats. Offset 10 with repeats 5 gives entries at 10 and 15.
     */
    private fun createVoiceOverPool(voices: List<VoiceModel>) {
        val voicePoolInternal = mutableSetOf<VoiceModel>()
        voices.forEach { voiceModel ->
            val offsets = 2
            repeat(offsets) {
                val offset = voiceModel.offset
                val repeats = voiceModel.repeats
                when (it) {
                    0 -> {
                        voicePoolInternal.add(voiceModel.copy(offset = offset))
                    }
                    1 -> {
                        if (repeats > 0) {
                            voicePoolInternal.add(voiceModel.copy(offset = offset + repeats))
                        }
                    }
                }
            }
        }
        voicePool = voicePoolInternal.toSortedSet()
    }

    /**
     * Removing the head before it becomes current keeps it from being picked twice. An empty pool
     * disposes the timer and volume subscriptions, so nothing more is scheduled until init runs
     * again.
     */
    private fun prepareNextVoice() {
        if (voicePool.isNotEmpty()) {
            val firstElement = voicePool.first()
            voicePool.remove(firstElement)
            currentVoice = firstElement
            updateVoiceOverPool()
        } else {
            currentVoice = null
            compositeDisposable.clear()
        }
    }

    // Queues the current voice again, shifted by its repeat interval
    private fun updateVoiceOverPool() {
        currentVoice?.let { voice ->
            if (voice.repeats > 0) {
                voicePool.add(voice.copy(offset = voice.offset + voice.repeats))
            }
        }
    }

    /**
     * Resets the pause flag as well, so a later init starts unpaused.
     */
    override fun clear() {
        currentVoice = null
        voicePool.clear()
        compositeDisposable.clear()
        pause.set(false)
        super.clear()
    }

    private fun Disposable.unsubscribeOnDestroy() = compositeDisposable.add(this)

    companion object {
        private const val DELAY = 1L
    }
}

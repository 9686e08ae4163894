/*
 * Drives the course-finish sharing screen and owns a lazily created video player. On attach it
 * hands the initial params to the view to display. The view passes in its player view, which gets
 * a bundled asset with volume 0 and loop off; onResume re-inits and plays it, onPause pauses it
 * and onDestroy releases it. Sharing asks the mapper for an intent built from the sticker view,
 * tracks analytics on success and launches the intent only if an activity can handle it. That
 * subscription is disposed on destroy.
 */
package com.welvivex.blog.ui.screen.content.course

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.blog.ui.screen.blog.mapper.BlogContentMapper
import com.welvivex.blog.ui.screen.content.course.model.CourseSharingInitialParams
import com.welvivex.video.ui.player.Player2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject

@PerPresentation
class CourseSharingPresenter @Inject constructor(
    private val blogContentMapper: BlogContentMapper,
    private val context: Context,
    private val analyticsUseCase: AnalyticsUseCase
): BasePresenter<CourseSharingView, CourseSharingInitialParams>() {

    /**
     * Lazy, so the player is only built on first use, from setPlayerView or onResume.
     */
    private val player by lazy { Player2(context) }

    override fun onViewAttached() {
        super.onViewAttached()
        view.showState(requireParams())
    }

    override fun onResume() {
        super.onResume()
        // init runs on every resume, even though setPlayerView already called it.
        player.init(true)
        player.play()
    }

    override fun onPause() {
        player.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // setPlayerView and onResume set the player up again if the presenter is kept.
        player.release()
        super.onDestroy()
    }

    fun shareStoriesAction(stickerViewReference: WeakReference<View>) {
        blogContentMapper.getSharingIntent(stickerViewReference)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                analyticsUseCase.trackBlogCourseFinishShared(
                    requireParams().id,
                    requireParams().title,
                    requireParams().isPaid,
                    requireParams().source
                )
            }
            .subscribe(
                { intent ->
                    val activity = activityWeakReference.get()
                    // The activity is held weakly and may be gone; a null resolveActivity means no
                    // app handles the intent, so startActivityForResult would throw.
                    if (activity != null && activity.packageManager.resolveActivity(intent, 0) != null) {
                        activity.startActivityForResult(intent, 0)
                    }
                },
                { Timber.d(it) }
            )
            .unsubscribeOnDestroy()
    }

    fun closeAction() {
        router.goBack()
    }

    fun setPlayerView(playerView: StyledPlayerView) {
        player.apply {
            setPlayerView(playerView)
            // The video is read from the app's assets through a file URI.
            setMediaItem(MediaItem.fromUri(Uri.parse("file:///android_asset/course_finish_video.mp4")))
            setVolume(0f)
            setLoop(false)
            init(true)
        }
    }
}

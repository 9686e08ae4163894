/*
 * Drives the marathon list: once a view attaches, it checks a feature toggle and only loads
 * marathons when the toggle is ON. Loaded models go through MarathonUiMapper, which gets a
 * callback that opens either the marathon or its paywall, and which may also return an id to open
 * at once. Load failures become a retry message on the view, and the retry button re-runs the
 * whole load. A separate tutorial path fetches a story, submits its slides, and only then opens
 * it. Every subscription is tied to the presenter's destroy.
 */
package com.welvivex.marathon.ui.list

import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.marathon.api.MarathonUseCase
import com.welvivex.marathon.api.router.MarathonInitialParams
import com.welvivex.marathon.ui.MarathonContainerActivity
import com.welvivex.marathon.ui.MarathonUiMapper
import com.welvivex.marathon.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.stories.api.SlideSubmitUseCase
import com.welvivex.stories.api.StoriesGetUseCase
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.ui.screen.story.StoryActivity
import com.welvivex.toggle.api.ToggleGetUseCase
import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.toggle.api.model.ToggleValue

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class MarathonListPresenter @Inject constructor(
    private val marathonUseCase: MarathonUseCase,
    private val marathonUiMapper: MarathonUiMapper,
    private val storiesGetUseCase: StoriesGetUseCase,
    private val slideSubmitUseCase: SlideSubmitUseCase,
    private val toggleGetUseCase: ToggleGetUseCase
) : BasePresenter<MarathonListView, InitialParams>() {

    override fun onViewAttached() {
        super.onViewAttached()
        // Any value other than ON leaves the list unloaded with no message, and a toggle lookup
        // error is only logged.
        toggleGetUseCase.getToggleValue(ToggleName.SHOW_MARATHONS_INSIDE_TAB)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { if (it == ToggleValue.ON) loadMarathons() },
                { Timber.e(it) }
            )
            .unsubscribeOnDestroy()
    }

    private fun loadMarathons() {
        marathonUseCase.getMarathons()
            .map {
                // The lambda goes to the mapper with each model; a non-null participant means the
                // marathon screen, otherwise the paywall.
                marathonUiMapper.getMarathons(it) { marathonModel ->
                    showMarathonOrPaywall(marathonModel.participant != null, marathonModel.id)
                }
            }
            .observeOnMainThread()
            .doOnSubscribe { view.showLoading() }
            .doAfterSuccess { view.hideLoading() }
            .doOnError { view.hideLoading() }
            .subscribe(
                { (marathons, marathonId) ->
                    view.submitItems(marathons)
                    // A returned id means that marathon is opened right away
                    marathonId?.let {
                        // This uses the same "marathon_tab" source as the participant branch of
                        // showMarathonOrPaywall, so this path never leads to the paywall.
                        router.open(
                            MarathonContainerActivity,
                            MarathonInitialParams.Marathon(it, "marathon_tab")
                        )
                    }
                },
                {
                    Timber.e(it)
                    // Passing ::loadMarathons as the retry action means tapping "try again" starts
                    // a fresh load, which shows loading again and registers another subscription.
                    handleErrorResult(it, ::loadMarathons)
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * For example, a null participant and id "42" gives Paywall("42", "marathon_tab").
     */
    private fun showMarathonOrPaywall(isParticipant: Boolean, marathonId: String) {
        val marathonInitialParams = if (isParticipant) {
            MarathonInitialParams.Marathon(marathonId, "marathon_tab")
        } else {
            MarathonInitialParams.Paywall(marathonId, "marathon_tab")
        }
        router.open(MarathonContainerActivity, marathonInitialParams)
    }

    private fun handleErrorResult(throwable: Throwable, callback: () -> Unit) {
        // Only the cause is checked, so the no-internet message appears only when
        // NoInternetException is wrapped inside another throwable; a bare one gets the generic
        // message.
        val state = if (throwable.cause is NoInternetException) {
            StateView.State.Message(
                message = R.string.error_no_internet_connection,
                emoji = R.string.satellite_icon,
                action = StateView.ButtonAction(R.string.try_again, callback)
            )
        } else {
            StateView.State.Message(
                message = R.string.error_smth_went_wrong,
                emoji = R.string.dont_know_women_icon,
                action = StateView.ButtonAction(R.string.try_again, callback)
            )
        }
        view.showState(state)
    }

    fun openTutorial() {
        openStory(MARATHON_TUTORIAL_SLUG)
    }

    /**
     * The slides are submitted before the story opens, and the story opens only if that submission
     * succeeds. A failure at either step is only logged, so the user sees nothing.
     */
    private fun openStory(slug: String): Disposable =
        storiesGetUseCase.getStory(slug)
            .observeOnMainThread()
            .subscribe(
                { story ->
                    slideSubmitUseCase.submitSlides(story.slides)
                        .observeOnMainThread()
                        .subscribe(
                            {
                                // The slide count is taken from the fetched story, so it always
                                // matches the slides just submitted.
                                router.open(
                                    StoryActivity, StoryInitialParams(
                                        analyticsEventName = story.analyticsEventName,
                                        storyId = story.id,
                                        slideCount = story.slides.size
                                    )
                                )
                            },
                            { Timber.e(it) }
                        ).unsubscribeOnDestroy()
                },
                { Timber.e(it) }
            ).unsubscribeOnDestroy()

    companion object {

        // This is the slug openTutorial asks StoriesGetUseCase for.
        private const val MARATHON_TUTORIAL_SLUG = "marathon_tutorial"
    }
}

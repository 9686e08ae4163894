/*
 * init must run before any attach, since both loaders read the lateinit params.
 * onFirstViewAttached fetches the category once, only to send a section-open event. onViewAttached
 * fetches it on every attach and maps it to a title, an optional description and one row per
 * content item. Taps on a row go to openArticle, which opens only URL content through the router.
 */
package com.welvivex.marathon.ui.content.course

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.marathon.api.MarathonContentUseCase
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase
import com.welvivex.marathon.api.analytics.event.SectionEvent
import com.welvivex.marathon.api.models.MarathonCategoryModel
import com.welvivex.marathon.api.models.MarathonContentItemType
import com.welvivex.marathon.api.models.MarathonContentModel
import com.welvivex.marathon.api.router.MarathonContentInitialParams.MarathonArticleInitialParams
import com.welvivex.marathon.api.router.MarathonContentInitialParams.MarathonCourseInitialParams
import com.welvivex.marathon.ui.content.article.MarathonArticleFragment
import com.welvivex.marathon.ui.content.course.items.MarathonArticleAdapterItem
import com.welvivex.marathon.ui.content.course.items.MarathonArticleDescriptionAdapterItem
import com.welvivex.marathon.ui.content.course.items.MarathonArticleTitleAdapterItem
import com.welvivex.navigation.presentation.router.Router
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Loads the course each time its list is shown (an article read or done in between changes it);
 * the first unread open article is highlighted.
 */
class MarathonCoursePresenter @Inject constructor(
    private val marathonContentUseCase: MarathonContentUseCase,
    private val marathonEventsUseCase: MarathonEventsUseCase
) : BasePresenter<MarathonCourseView>() {

    private lateinit var router: Router
    private lateinit var params: MarathonCourseInitialParams

    fun init(router: Router, params: MarathonCourseInitialParams) {
        this.router = router
        this.params = params
    }

    override fun onFirstViewAttached() {
        // There is no observeOn here, because the result only feeds analytics and never touches
        // the view.
        marathonContentUseCase.getCategory(params.courseId)
            .subscribe({ category ->
                val content = category.content
                // Example: three items with one done, two completable and one disabled give
                // completed 1, totalCompletable 2, total 3 and totalAvailable 2.
                marathonEventsUseCase.trackMarathonSectionOpen(
                    SectionEvent(
                        title = category.title,
                        marathonTitle = params.marathonTitle,
                        completed = content.count { it.isDone },
                        totalCompletable = content.count { it.isCompletable },
                        total = content.size,
                        totalAvailable = content.count { !it.isDisabled }
                    )
                )
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    override fun onViewAttached() {
        // Runs on every attach, so coming back from an article reloads the new read and done
        // states. The mapping runs before the switch to the main thread.
        marathonContentUseCase.getCategory(params.courseId)
            .map(::mapItems)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showItems(it) }, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun mapItems(category: MarathonCategoryModel): List<AdapterItemModel> {
        // Example: for items A read, B unread but disabled, C unread and D unread, C is
        // highlighted; if every open item is read, nothing is highlighted.
        val highlighted = category.content.firstOrNull { !it.isRead && !it.isDisabled }
        // listOfNotNull drops a null or blank description, so the list then starts with the title
        // alone.
        return listOfNotNull(
            MarathonArticleTitleAdapterItem(category.title),
            category.description?.takeIf { it.isNotBlank() }?.let(::MarathonArticleDescriptionAdapterItem)
        ) + category.content.mapIndexed { index, content ->
            MarathonArticleAdapterItem(
                title = content.title,
                imageUrl = content.image,
                subtitle = content.subtitle,
                disabledText = content.disabledDescription,
                isHighlighted = content == highlighted,
                isChecked = content.isDone,
                isDisabled = content.isDisabled,
                isLast = index == category.content.lastIndex
            ).apply { onClickListener = { openArticle(content) } }
        }
    }

    /** Articles open in the course's place (it reloads when they close); a training item of a course opens nothing here. */
    private fun openArticle(content: MarathonContentModel) {
        val url = content.contentUrl
        // Content of another type, and URL content with no link, is ignored, so tapping it does
        // nothing.
        if (content.type != MarathonContentItemType.URL || url == null) return
        // The article gets its done, completable and read flags, so it can draw its button and
        // skip the read call for content already read.
        router.open(
            MarathonArticleFragment,
            MarathonArticleInitialParams(
                marathonTitle = params.marathonTitle,
                contentId = content.contentId,
                title = content.title,
                contentUrl = url,
                done = content.isDone,
                completable = content.isCompletable,
                read = content.isRead
            )
        )
    }
}

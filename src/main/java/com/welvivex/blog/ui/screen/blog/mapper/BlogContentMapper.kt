/*
 * Turns blog API models into adapter item models for the feed, search results and top-search list,
 * wiring click callbacks into each item. Feed and search mapping share mapContentModel, which
 * derives the locked flag from the paid flag and the subscription, and allows pinning only outside
 * search. getSharingIntent renders a sticker view to a bitmap on the main thread, writes it to a
 * file on a computation thread, copies a bundled video asset in parallel, and zips both URIs into
 * one Intent with read access granted. getCourseSharingInitialParams pairs a localized title with
 * the current date.
 */
package com.welvivex.blog.ui.screen.blog.mapper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.core.view.drawToBitmap

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.FileUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.api.model.BlogContentTypeModel
import com.welvivex.blog.api.model.BlogModel
import com.welvivex.blog.api.model.BlogTopResultsModel
import com.welvivex.blog.api.model.ContentModel
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.blog.BlogTopResultAdapterModel
import com.welvivex.blog.ui.screen.blog.BlogTopResultTitleAdapterModel
import com.welvivex.blog.ui.screen.blog.BlogTopicAdapterModel
import com.welvivex.blog.ui.screen.blog.BlogTopicItemAdapterModel
import com.welvivex.blog.ui.screen.content.course.model.CourseSharingInitialParams

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

class BlogContentMapper @Inject constructor(private val resourceWrapper: ResourceWrapper,
                                            private val fileUtils: FileUtils,
                                            private val context: Context,
                                            private val formatUtils: DateFormatUtils,
                                            private val calendarUtils: CalendarUtils) {

    companion object {
        private const val INSTAGRAM_PACKAGE_ID = "com.instagram.android"
        private const val INSTAGRAM_ACTION_ADD_TO_STORY = "com.instagram.share.ADD_TO_STORY"
        private const val INSTAGRAM_SOURCE_APPLICATION_NAME = "source_application"
        private const val INSTAGRAM_STICKER_URI_NAME = "interactive_asset_uri"
        private const val COURSE_FINISH_VIDEO_FILE_NAME = "course_finish_video.mp4"
        const val COURSE_FINISH_VIDEO_FILE_PATH = "file:///android_asset/course_finish_video.mp4"
    }

    /**
     * Each BlogModel becomes one topic row whose nested items are mapped with fromSearch false, so
     * pinned courses keep their pinned state.
     */
    fun getBlogUiModel(blog: List<BlogModel>, hasSubscription: Boolean, onStoryClick: (id: String, locked: Boolean, fromSearch: Boolean, isPaid: Boolean) -> Unit, onCourseClick: (id: String, analyticsName: String, locked: Boolean, fromSearch: Boolean, isPaid: Boolean) -> Unit): List<AdapterItemModel> {
        return blog.map {
            BlogTopicAdapterModel(it.title, mapContentModel(it.contentList, hasSubscription, onStoryClick, onCourseClick, false))
        }
    }

    /**
     * Search results come back as a flat item list with no topic rows; fromSearch true reaches
     * every click callback and turns pinning off.
     */
    fun getSearchUiModel(contentModel: List<ContentModel>, hasSubscription: Boolean, onStoryClick: (id: String, locked: Boolean, fromSearch: Boolean, isPaid: Boolean) -> Unit, onCourseClick: (id: String, analyticsName: String, locked: Boolean, fromSearch: Boolean, isPaid: Boolean) -> Unit): List<AdapterItemModel> {
        return mapContentModel(contentModel, hasSubscription, onStoryClick, onCourseClick, true)
    }

    private fun mapContentModel(content: List<ContentModel>, hasSubscription: Boolean, onStoryClick: (id: String, locked: Boolean, fromSearch: Boolean, isPaid: Boolean) -> Unit, onCourseClick: (id: String, analyticsName: String, locked: Boolean, fromSearch: Boolean, isPaid: Boolean) -> Unit, fromSearch: Boolean): List<BlogTopicItemAdapterModel> {
        return content.map {
            // This when is the lambda's value, so it must cover every content type; a new type
            // will not compile until it is handled here.
            when (it.type) {
                BlogContentTypeModel.STORY -> {
                    // Locked means paid and not subscribed: a paid story with a subscription is
                    // unlocked, and a free story is never locked. A missing imageUrl becomes an
                    // empty string.
                    val model =
                        BlogTopicItemAdapterModel(
                            it.id,
                            it.isPaid && !hasSubscription,
                            false,
                            it.imageUrl ?: "",
                            fromSearch,
                            false,
                        )
                    // The original isPaid is passed alongside locked, so the receiver can tell a
                    // free item from a paid one the user already has access to.
                    model.onClick = { onStoryClick(it.id, model.locked, fromSearch, it.isPaid) }
                    model
                }
                BlogContentTypeModel.COURSE -> {
                    // The third argument marks a course, where stories pass false. A pinned course
                    // found by search gets false as its last argument, so it shows unpinned.
                    val model =
                        BlogTopicItemAdapterModel(
                            it.id,
                            it.isPaid && !hasSubscription,
                            true,
                            it.imageUrl ?: "",
                            fromSearch,
                            !fromSearch && it.isPinned,
                        )
                    // A null analyticsName reaches the callback as an empty string.
                    model.onClick = { onCourseClick(it.id, it.analyticsName ?: "", model.locked, fromSearch, it.isPaid) }
                    model
                }
            }
        }
    }

    /**
     * Builds up to two sections, each a title row followed by one row per query; an empty list
     * drops its title too. For example, lastSearched ["a","b"] with no popular requests gives
     * [title, a, b].
     */
    fun getBlogTopResults(topResults: BlogTopResultsModel, onResultClick: (result: String) -> Unit): List<AdapterItemModel> {
        val list = mutableListOf<AdapterItemModel>()

        if (topResults.lastSearched.isNotEmpty()) {
            list.add(BlogTopResultTitleAdapterModel(resourceWrapper.getString(R.string.blog_top_result_your_last_search)))
            topResults.lastSearched.forEach {
                val model = BlogTopResultAdapterModel(it)
                // Each row's click passes back its own query string.
                model.onClick = { onResultClick(it) }
                list.add(model)
            }
        }
        if (topResults.popularRequests.isNotEmpty()) {
            list.add(BlogTopResultTitleAdapterModel(resourceWrapper.getString(R.string.blog_top_result_top_of_search)))
            topResults.popularRequests.forEach {
                val model = BlogTopResultAdapterModel(it)
                model.onClick = { onResultClick(it) }
                list.add(model)
            }
        }

        return list
    }

    /**
     * The view is held weakly; if it has been collected by the time the callable runs,
     * requireNotNull throws and the Single fails.
     */
    fun getSharingIntent(stickerViewReference: WeakReference<View>): Single<Intent> {
        // drawToBitmap needs the main thread, hence subscribeOn main; observeOn then moves file
        // writing off it.
        val stickerBitmapUriSingle = Single.fromCallable {
            requireNotNull(stickerViewReference.get()).drawToBitmap()
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.computation())
            .map {
                val file = fileUtils.fileFrom(it)
                fileUtils.createUriFromFile(file)
            }

        // Subscribed on its own computation thread, so the asset copy can overlap with the sticker
        // rendering once zip subscribes both.
        val videoUri = Single.fromCallable {
            fileUtils.copyAssetForSharing(COURSE_FINISH_VIDEO_FILE_NAME, COURSE_FINISH_VIDEO_FILE_NAME)
        }.subscribeOn(Schedulers.computation())

        // zip emits only after both URIs arrive; an error in either source fails the whole Single.
        return Single.zip(
            stickerBitmapUriSingle,
            videoUri
        ) { stickerUri: Uri, videoUri: Uri ->
            val intent = Intent(INSTAGRAM_ACTION_ADD_TO_STORY).apply {
                putExtra(INSTAGRAM_SOURCE_APPLICATION_NAME, context.packageName)
                // Assigning flags replaces any earlier flags rather than adding to them.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                setDataAndType(videoUri, fileUtils.getType(videoUri))
                putExtra(INSTAGRAM_STICKER_URI_NAME, stickerUri)
            }
            // The flag covers the intent's data URI, but the sticker URI travels as an extra, so
            // both URIs also get explicit read grants for the target package.
            context.grantUriPermission(INSTAGRAM_PACKAGE_ID, stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.grantUriPermission(INSTAGRAM_PACKAGE_ID, videoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent
        }
    }

    /**
     * The title fills the string resource with courseName, and the date is the current time
     * formatted by formatUtils.
     */
    fun getCourseSharingInitialParams(courseName: String, imageUrl: String, source: String, id: String, isPaid: Boolean): CourseSharingInitialParams {
        val title = resourceWrapper.getString(R.string.blog_sharing_title, courseName)
        val date = formatUtils.getCourseSharingDate(calendarUtils.getCurrentTime())
        return CourseSharingInitialParams(id, title, date, imageUrl, source, isPaid)
    }

}

/*
 * Renders a completed training's results off screen and shares them as an image. setResults stores
 * the values, and createShareFile must run after it. createShareFile inflates the share layout,
 * fills it, binds each highlight with its own view holder in share style, measures and lays the
 * view out at a fixed width, and saves a bitmap of it to a file. createShareImageIntent then wraps
 * that file in a send chooser.
 */
package com.welvivex.history.ui.utils

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.welvivex.base.common.FileUtils
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.BitmapCreator
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.completed.DifficultyAdapterModel
import com.welvivex.history.ui.screen.completed.HighlightAdapterModel
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Shares the results of a completed training as a picture: the user's name, the training, its
 * date and rate, and its highlights, drawn from view_completed_share into a PNG file.
 */
class ShareUtils @Inject constructor(
    private val context: Context,
    private val bitmapCreator: BitmapCreator,
    private val fileUtils: FileUtils
) {

    /**
     * Kept between calls; each setResults replaces it.
     */
    private var results: Results? = null

    fun setResults(
        name: String,
        title: String?,
        dateAsString: String?,
        emoji: String?,
        highlights: List<AdapterItemModel>
    ) {
        results = Results(name, title, dateAsString, emoji, highlights)
    }

    /**
     * Fails until the results are set. Draws views, so it runs where it is subscribed: on the
     * main thread.
     */
    fun createShareFile(): Single<File> = Single.fromCallable {
        // Throwing inside fromCallable makes the Single fail rather than crash.
        val results = checkNotNull(results) { "no results to share" }
        val view = View.inflate(context, R.layout.view_completed_share, null)
        view.findViewById<TextView>(R.id.shareNameView).text = results.name
        view.findViewById<TextView>(R.id.shareTitleView).setTextOrGone(results.title)
        view.findViewById<TextView>(R.id.shareDateView).setTextOrGone(results.dateAsString)
        view.findViewById<TextView>(R.id.shareEmojiView).setTextOrGone(results.emoji)
        val highlightsView = view.findViewById<LinearLayout>(R.id.shareHighlightsView)
        // Each highlight is first swapped for its share variant, then inflated and bound like a
        // list row.
        results.highlights.map(::shareModel).forEach { model ->
            val itemView = View.inflate(context, model.layoutRes, null)
            // The cast assumes each model's viewHolder accepts that model.
            @Suppress("UNCHECKED_CAST")
            (model.viewHolder(itemView) as BaseViewHolder<AdapterItemModel>).bind(model)
            highlightsView.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The width is fixed and the height unbounded, so the picture grows with the number of
        // highlights.
        val width = context.resources.getDimensionPixelSize(R.dimen.completed_share_width)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // An inflated view that is never attached has zero size until it is measured and laid out
        // here.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // A null bitmap fails the Single.
        val bitmap = checkNotNull(bitmapCreator.getBitmapFromView(WeakReference(view)))
        fileUtils.fileFrom(bitmap)
    }

    fun createShareImageIntent(chooserTitle: String, file: File): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = fileUtils.getTypeFromFile(file)
            putExtra(Intent.EXTRA_STREAM, fileUtils.createUriFromFile(file))
            // Lets the chosen app read the file through the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return Intent.createChooser(send, chooserTitle)
    }

    /** The highlights as drawn on the shared picture (white dividers). */
    private fun shareModel(model: AdapterItemModel): AdapterItemModel = when (model) {
        is HighlightAdapterModel -> HighlightAdapterModel(model.highlightUiModel.copy(isShare = true))
        is DifficultyAdapterModel -> DifficultyAdapterModel(model.difficultyUiModel.copy(isShare = true))
        else -> model
    }

    /**
     * A snapshot of what the picture shows.
     */
    private class Results(
        val name: String,
        val title: String?,
        val dateAsString: String?,
        val emoji: String?,
        val highlights: List<AdapterItemModel>
    )
}

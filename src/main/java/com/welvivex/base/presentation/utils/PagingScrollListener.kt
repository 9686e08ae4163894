/*
 * Scroll listener that calls callback as the user nears the end of a RecyclerView; subclasses only
 * supply the last visible position. After each call it stays in the loading state until the item
 * count grows, so one request is made per growth.
 */
package com.welvivex.base.presentation.utils

import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * This abstract class allows to perform the pagination
 * and is applicable to linear and grid managers.
 */
abstract class PagingScrollListener(
    private val callback: () -> Unit
) : RecyclerView.OnScrollListener() {

    // Number of items before the end that triggers loading of the next page
    private val threshold = 5
    private var lastTotalItemsCount = 0
    private var isLoading = true
    var enabled: Boolean = true

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        val layoutManager = recyclerView.layoutManager
            ?: throw IllegalStateException("LayoutManager not attached")
        try {
            val totalItemCount: Int = layoutManager.itemCount
            val lastVisibleItemPosition: Int = getLastVisibleItemPosition(layoutManager)

            // A shrinking count means the data was reset. The baseline drops and loading is
            // cleared, except at 0 items, where it waits for the first page.
            if (totalItemCount < lastTotalItemsCount) {
                lastTotalItemsCount = totalItemCount
                isLoading = totalItemCount == 0
            }

            if (isLoading && totalItemCount > lastTotalItemsCount) {
                isLoading = false
                lastTotalItemsCount = totalItemCount
            }

            // Fires when fewer than threshold items remain after the last visible one: with 100
            // items and last visible 96, 96 + 5 > 100.
            if (enabled && !isLoading && lastVisibleItemPosition + threshold > totalItemCount) {
                isLoading = true
                callback()
            }
        } catch (e: ClassCastException) {
            Timber.e(e)
            throw RuntimeException("could't cast layout manager", e)
        }
    }

    @Throws(ClassCastException::class)
    abstract fun getLastVisibleItemPosition(layoutManager: RecyclerView.LayoutManager): Int
}

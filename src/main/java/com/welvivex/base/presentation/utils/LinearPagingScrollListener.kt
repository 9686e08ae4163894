/*
 * Pagination listener for lists that takes the last visible position from a LinearLayoutManager. A
 * grid also passes, since GridLayoutManager extends it.
 */
package com.welvivex.base.presentation.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearPagingScrollListener(
    callback: () -> Unit
) : PagingScrollListener(callback) {

    override fun getLastVisibleItemPosition(
        layoutManager: RecyclerView.LayoutManager
    ): Int {
        return (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    }
}

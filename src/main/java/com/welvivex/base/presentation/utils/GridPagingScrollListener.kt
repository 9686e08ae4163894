/*
 * Pagination listener for grids that takes the last visible position from a GridLayoutManager. Any
 * other layout manager fails the cast, which the base class rethrows.
 */
package com.welvivex.base.presentation.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridPagingScrollListener(
    callback: () -> Unit
) : PagingScrollListener(callback) {

    override fun getLastVisibleItemPosition(
        layoutManager: RecyclerView.LayoutManager
    ): Int {
        return (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
    }
}

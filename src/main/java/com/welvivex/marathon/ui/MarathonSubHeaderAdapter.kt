package com.welvivex.marathon.ui

import com.welvivex.base.presentation.base.BaseAdapter

/**
 * The marathon page's action buttons (chat, measurements, questionnaire) on a two-column grid:
 * they pair up side by side, and the last one of an odd count takes the whole row.
 */
class MarathonSubHeaderAdapter : BaseAdapter() {

    fun getSpanSize(position: Int): Int =
        if (itemCount % 2 == 1 && position == itemCount - 1) FULL_ROW else 1

    private companion object {
        const val FULL_ROW = 2
    }
}

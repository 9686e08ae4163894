/*
 * Holds the paywall screen state: main and partner item lists, an optional image URL, a live label
 * and an in-progress flag.
 */
package com.welvivex.marathon.ui.paywall.models

import com.welvivex.base.presentation.base.AdapterItemModel

data class MarathonsPaywallUiModel(
        val items: List<AdapterItemModel>,
        val partners: List<AdapterItemModel>,
        val imageUrl: String?,
        val liveText: CharSequence,
        val marathonInProgress: Boolean
)

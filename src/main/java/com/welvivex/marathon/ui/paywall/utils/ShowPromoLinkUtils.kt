/*
 * Builds an ACTION_VIEW intent carrying the promo link as its Uri; starting it is left to callers.
 */
package com.welvivex.marathon.ui.paywall.utils

import android.content.Intent
import android.net.Uri
import javax.inject.Inject

class ShowPromoLinkUtils @Inject constructor() {

    fun createBrowserIntent(promoLink: String) =
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(promoLink) }

}

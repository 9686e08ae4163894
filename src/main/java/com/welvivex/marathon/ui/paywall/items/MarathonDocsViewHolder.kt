/*
 * Shows a license text in a list row's TextView and makes any links inside it respond to taps.
 */
package com.welvivex.marathon.ui.paywall.items

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class MarathonDocsViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonDocsAdapterItem>(containerView), LayoutContainer {

    /**
     * Found through the lazy delegate on first access, not while the holder is being built.
     */
    private val marathonDocsView: TextView by unsafeLazy { requireNotNull(containerView).findViewById<TextView>(R.id.marathonDocsView) }

    override fun bind(item: MarathonDocsAdapterItem) {
        marathonDocsView.run {
            // LinkMovementMethod lets taps on link spans reach their click handlers; without it,
            // links are drawn but do not respond.
            movementMethod = LinkMovementMethod.getInstance()
            text = item.license.licenseText
        }
    }
}

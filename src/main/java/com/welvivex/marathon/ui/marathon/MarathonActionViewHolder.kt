/*
 * Binds one action row. The button's colour, label, enabled state and click callback come from the
 * item's ActionUiModel, and a done image reflects actionUiModel.done. Each of these is set again
 * on every bind, so a recycled holder keeps nothing from its previous item.
 */
package com.welvivex.marathon.ui.marathon

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class MarathonActionViewHolder(
    override val containerView: View
) : BaseViewHolder<MarathonActionAdapterModel>(containerView), LayoutContainer {

    private val marathonActionButton: Button by unsafeLazy { containerView.findViewById<Button>(R.id.marathonActionButton) }
    private val doneImageView: ImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.doneImageView) }

    override fun bind(item: MarathonActionAdapterModel) {
        val actionUiModel = item.actionUiModel
        // Filled actions get the dark_2 colour and all others get accent.
        marathonActionButton.setBackgroundColor(
            ContextCompat.getColor(
                containerView.context,
                if (actionUiModel.filled) R.color.dark_2 else R.color.accent
            )
        )
        // The listener is read at click time, so a callback assigned to the item after binding
        // still fires. When it is null, a click does nothing.
        marathonActionButton.setOnClickListener {
            item.onActionClickListener?.invoke()
        }
        marathonActionButton.text = actionUiModel.title
        marathonActionButton.isEnabled = actionUiModel.enabled
        // Disabled buttons are drawn at half opacity (0.5) as well as being unclickable.
        marathonActionButton.alpha =
            if (actionUiModel.enabled) ALPHA_ENABLED else ALPHA_DISABLED

        doneImageView visibleIf { actionUiModel.done }
    }

    companion object {
        private const val ALPHA_DISABLED = 0.5f
        private const val ALPHA_ENABLED = 1.0f
    }
}

/*
 * Fills a passed-marathon row from its UI model. The image goes through the ImageLoader builder,
 * and the title and subtitle go straight into text views.
 */
package com.welvivex.marathon.ui.items

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.marathon.ui.R
import kotlinx.android.synthetic.main.item_marathon_passed.view.image
import kotlinx.android.synthetic.main.item_marathon_passed.view.subtitle
import kotlinx.android.synthetic.main.item_marathon_passed.view.title

class MarathonPassedViewHolder(view: View) :
    BaseViewHolder<MarathonPassedAdapterItem>(view) {

    override fun bind(item: MarathonPassedAdapterItem) {
        val image = itemView.image
        val title = itemView.title
        val subtitle = itemView.subtitle
        // The same image view is both the builder's context and the draw target, with the default
        // placeholder passed in.
        ImageLoader.with(image)
            .load(item.model.image)
            .fit()
            .crop()
            .setPlaceHolder(R.drawable.default_placeholder)
            .draw(image)
        title.text = item.model.title
        subtitle.text = item.model.subtitle
    }
}

/*
 * Binds the large marathon card. It loads the full image with a placeholder, then styles the join
 * button with the marathon's own colours and wires its click to the item callback.
 */
package com.welvivex.marathon.ui.items

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.marathon.ui.R

class MarathonLargeViewHolder(view: View) : BaseViewHolder<MarathonLargeAdapterItem>(view) {

    override fun bind(item: MarathonLargeAdapterItem) {
        val model = item.marathonModel
        val imageView = itemView.findViewById<ImageView>(R.id.image)
        ImageLoader.with(imageView)
            .load(model.fullImage ?: "")
            .fit()
            .crop()
            .setPlaceHolder(R.drawable.default_placeholder)
            .draw(imageView)

        // If the layout has no join button, this whole block is skipped, including the click
        // wiring.
        itemView.findViewById<TextView>(R.id.marathonJoinButton)?.apply {
            setOnClickListener { item.onClick?.invoke() }
            // Colour strings go through Color.parseColor, which accepts forms such as #RRGGBB or
            // #AARRGGBB and throws IllegalArgumentException on other text. A null string falls
            // back to the white resource; the button colour falls back to accent.
            val textColor = model.textColor?.let { Color.parseColor(it) }
                ?: ContextCompat.getColor(context, R.color.white)
            val buttonColor = model.buttonColor?.let { Color.parseColor(it) }
                ?: ContextCompat.getColor(context, R.color.accent)
            setTextColor(textColor)
            // Tinting keeps the button's background drawable and its shape and only recolours it.
            backgroundTintList = ColorStateList.valueOf(buttonColor)
        }
    }

}

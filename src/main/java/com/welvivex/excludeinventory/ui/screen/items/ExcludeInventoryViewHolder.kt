/*
 * Binds an exclude-inventory row. It loads the image, sets the name, and keeps the checkbox and
 * image tint in step with the item's checked flag. A tap flips the flag on the item object itself,
 * repaints the row, then calls the item's callback. Because the flag lives on the item, a later
 * bind of the same item shows the new state.
 */
package com.welvivex.excludeinventory.ui.screen.items

import android.graphics.PorterDuff
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.excludeinventory.ui.R

class ExcludeInventoryViewHolder(
    view: View
) : BaseViewHolder<ExcludeInventoryAdapterItem>(view) {

    override fun bind(item: ExcludeInventoryAdapterItem) {
        itemView.findViewById<ImageView>(R.id.inventoryImageView).run {
            ImageLoader
                .with(this)
                .load(item.image)
                .draw(this)
        }
        itemView.findViewById<TextView>(R.id.inventoryTextView).run {
            text = item.name
        }
        itemView.setOnClickListener {
            item.checked = item.checked.not()
            updateState(item.color, item.checked)
            item.onClickListener?.invoke()
        }

        // This runs on every bind, so a recycled view drops the previous item's check state and
        // tint.
        updateState(item.color, item.checked)
    }

    private fun updateState(checkedColor: Int, checked: Boolean) {
        // Unchecked rows get a fixed theme colour, while checked rows get the item's own colour.
        // SRC_IN applies the colour only where the image has pixels.
        val color = if (checked.not()) {
            ContextCompat.getColor(itemView.context, R.color.dark_2)
        } else {
            checkedColor
        }
        itemView.findViewById<CheckBox>(R.id.inventoryCheckBox).isChecked = checked
        itemView.findViewById<ImageView>(R.id.inventoryImageView).setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

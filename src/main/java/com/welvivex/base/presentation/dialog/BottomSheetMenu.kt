/*
 * Builds a dark-themed bottom sheet of text rows, where tapping a row closes the sheet and runs
 * its action. setMenuItems stores the list and returns an inner Dialog handle, so show is only
 * reachable once items are set. Each show creates a new BottomSheetDialog and fills it with a
 * fresh vertical layout built from the stored items.
 */
package com.welvivex.base.presentation.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welvivex.base.presentation.R

class BottomSheetMenu(private val context: Context) {

    /**
     * Reassigned on each show before the rows are built; click listeners read it at tap time, so
     * they dismiss the most recently shown sheet.
     */
    private lateinit var dialog: BottomSheetDialog
    private lateinit var menuItems: List<MenuItem>

    fun setMenuItems(menuItems: List<MenuItem>): Dialog {
        this.menuItems = menuItems
        return Dialog()
    }

    inner class Dialog {

        fun show() {
            dialog = BottomSheetDialog(
                context,
                R.style.ThemeOverlay_AppTheme_BottomSheet_Dark
            )
            val menuLayout = getMenuLayout(menuItems)
            dialog.setContentView(menuLayout)
            dialog.show()
        }
    }

    /**
     * An empty list yields a layout with no rows, and dividers are drawn only between rows, so a
     * single item has none.
     */
    private fun getMenuLayout(menuItems: List<MenuItem>): LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = ContextCompat.getDrawable(context, R.drawable.bottom_sheet_divider)
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_2))
            menuItems.forEach {
                val itemLayout = LayoutInflater.from(context)
                    .inflate(R.layout.bottom_sheet_menu_item, this, false) as TextView
                itemLayout.setText(it.titleRes)
                it.titleColor?.let { color ->
                    itemLayout.setTextColor(ContextCompat.getColor(itemLayout.context, color))
                }
                // Dismisses first, so the action runs while this sheet is already closing.
                itemLayout.setOnClickListener { _ ->
                    dialog.dismiss()
                    it.action.invoke()
                }
                addView(itemLayout)
            }
        }
    }

    /**
     * titleColor is a color resource id, not a color value; null keeps the text color set by the
     * item layout.
     */
    class MenuItem(
        @StringRes val titleRes: Int,
        @ColorRes val titleColor: Int? = null,
        val action: () -> Unit
    )
}

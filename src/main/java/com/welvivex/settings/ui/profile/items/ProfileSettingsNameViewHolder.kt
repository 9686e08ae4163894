/*
 * Binds the name row: it fills the text field from the item, and when the keyboard's Done action
 * fires it hides the keyboard, clears focus and passes the current text to the item's
 * itemDoneAction.
 */
package com.welvivex.settings.ui.profile.items

import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.hideKeyboard
import com.welvivex.settings.presentation.R

class ProfileSettingsNameViewHolder(itemView: View) :
    BaseViewHolder<ProfileSettingsNameAdapterItem>(itemView) {

    override fun bind(item: ProfileSettingsNameAdapterItem) {
        val nameInputEditText = itemView.findViewById<TextInputEditText>(R.id.nameInputEditText)
        nameInputEditText.setText(item.value)
        // The listener is set again on each bind, so a reused holder reports to the item it was
        // last bound to.
        nameInputEditText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.hideKeyboard()
                view.clearFocus()
                item.itemDoneAction?.invoke(view.text?.toString())
                // Returning true consumes Done; other actions return false so they are handled as
                // usual.
                true
            } else {
                false
            }
        }
    }
}

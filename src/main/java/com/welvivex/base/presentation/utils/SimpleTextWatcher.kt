/*
 * Adapts TextWatcher to two optional String callbacks. afterTextChanged skips a null Editable,
 * while onTextChanged passes a null text on as the string "null". beforeTextChanged is ignored.
 */
package com.welvivex.base.presentation.utils

import android.text.Editable
import android.text.TextWatcher

class SimpleTextWatcher constructor (
    private val afterTextChanged: ((String) -> Unit)? = null,
    private val onTextChanged: ((String) -> Unit)? = null
) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {
        text?.run {
            val newText = "$this"
            afterTextChanged?.invoke(newText)
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged?.invoke("$text")
    }
}

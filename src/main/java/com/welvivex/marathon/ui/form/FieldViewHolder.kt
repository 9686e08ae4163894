/*
 * Binds a form field to a label and an editable text box, and passes user edits back to the
 * field's model and to the item's change listener. A single text watcher is attached once, when
 * the holder is built. Each bind clears the watcher's callback, sets the text, and then installs a
 * callback for the new item, so only typing after the bind is reported.
 */
package com.welvivex.marathon.ui.form

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class FieldViewHolder(override val containerView: View) :
    BaseViewHolder<FieldAdapterModel>(containerView), LayoutContainer {

    private val formFieldLabel by unsafeLazy { containerView.findViewById<TextView>(R.id.formFieldLabel) }
    private val formFieldView by unsafeLazy { containerView.findViewById<EditText>(R.id.formFieldView) }

    /**
     * There is one watcher per holder, and it is reused across binds because the EditText keeps it
     * attached.
     */
    private val formTextWatcher by lazy { FormTextWatcher() }

    init {
        formFieldView.addTextChangedListener(formTextWatcher)
    }

    override fun bind(item: FieldAdapterModel) {
        val formField = item.fieldUiModel

        // Detach the listener so that setting the text while binding is not reported as a change
        formTextWatcher.setFormTextListener(null)
        formFieldLabel.setTextOrGone(formField.label)
        formFieldView.setText(formField.text)
        // Moves the cursor to the end of the text, or to position 0 when the text is null.
        formFieldView.setSelection(formField.text?.length ?: 0)

        formFieldView.hint = formField.hint
        formFieldView.isEnabled = item.enabled

        formTextWatcher.setFormTextListener { text ->
            formField.text = text
            item.onFieldChangeValueListener?.invoke(text)
        }
    }

    private inner class FormTextWatcher : TextWatcher {

        private var listener: ((String) -> Unit)? = null

        fun setFormTextListener(listener: ((String) -> Unit)?) {
            this.listener = listener
        }

        override fun afterTextChanged(s: Editable?) {
            listener?.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
}

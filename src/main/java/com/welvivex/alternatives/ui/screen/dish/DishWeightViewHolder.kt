/*
 * Binds the weight-entry row. A text watcher is set up once per holder. While the user types, it
 * trims a repeated trailing decimal point, and after each change it calls whatever onTextChanged
 * handler the current bind installed. bind swaps that handler for each item, so a recycled holder
 * reports edits only to the item it currently shows.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.SimpleTextWatcher
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

class DishWeightViewHolder(
    override val containerView: View
) : BaseViewHolder<DishWeightAdapterModel>(containerView), LayoutContainer {

    companion object {
        private const val DOT_SEPARATOR = "."
    }

    private val dishWeightDescriptionView: TextView by unsafeLazy {
        containerView.findViewById(R.id.dishWeightDescriptionView)
    }

    private val dishWeightEnterView: EditText by unsafeLazy {
        containerView.findViewById(R.id.dishWeightEnterView)
    }

    /**
     * Set by bind and invoked from afterTextChanged; it is null while bind fills the field.
     */
    private var onTextChanged: ((String) -> Unit)? = null

    init {
        dishWeightEnterView.addTextChangedListener(
            SimpleTextWatcher(
                onTextChanged = {
                    try {
                        // Empty text makes value.lastIndex -1, so the substring in validateValue
                        // throws StringIndexOutOfBoundsException, which is swallowed here and
                        // leaves the text unchanged.
                        validateValue(dishWeightEnterView, it)
                    } catch (e: StringIndexOutOfBoundsException) {
                    } catch (e: NumberFormatException) {
                    }
                },
                afterTextChanged = {
                    onTextChanged?.invoke(it)
                }
            )
        )
    }

    override fun bind(item: DishWeightAdapterModel) {
        dishWeightDescriptionView.text = item.dishWeightUiModel.text
        with(dishWeightEnterView) {
            // Cleared before setText so that filling the field does not report the new item's
            // weight through the previously bound item's handler.
            onTextChanged = null // очищаем предыдущий listener
            val weight = item.dishWeightUiModel.value
            // Only a positive weight is written into the field; null or zero skips setText.
            if (weight != null && weight > 0.0) {
                setText(item.dishWeightUiModel.valueAsString)
            }
            onTextChanged = {
                item.onValueChangedListener?.invoke(it.toDoubleOrNull())
                setSelection(this.text.length)
            }
        }
    }

    // Drops a second decimal separator typed at the end of the value
    private fun validateValue(enterText: EditText, value: String) {
        val removedLastChar = value.substring(0, value.lastIndex)
        val lastChar = value.substring(value.lastIndex)
        // For "1.5." the prefix "1.5" already has a dot and the last char is a dot, so the field
        // becomes "1.5"; for "1." the prefix has no dot, so the text is kept.
        if (removedLastChar.contains(DOT_SEPARATOR) && lastChar == DOT_SEPARATOR) {
            enterText.setText(value.substring(0, value.lastIndex))
        }
    }
}

/*
 * Binds one nutrient row: it shows the title, fills the number field and reports each edit, parsed
 * to a Double or null, with the nutrient type to the item's listener. The watcher added in init
 * forwards changes through the onTextChanged slot, which bind clears while it sets the field
 * itself. After each edit a second trailing dot is dropped, and a required value that is null or
 * zero gets the error background.
 */
package com.welvivex.alternatives.ui.screen.mydish

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.mydish.model.NutritionUiModel
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.SimpleTextWatcher
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

class EnterNutritionViewHolder(override val containerView: View) : BaseViewHolder<EnterNutritionAdapterModel>(containerView), LayoutContainer {

    companion object {
        private const val DOT_SEPARATOR = "."
    }

    private val nutritionTitleTextView: TextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.nutritionTitleTextView)
    }

    private val nutritionEnterView: EditText by unsafeLazy {
        containerView.findViewById<EditText>(R.id.nutritionEnterView)
    }

    /**
     * Null during bind's own setText calls, so text written there never reaches the item listener.
     */
    private var onTextChanged: ((nutrientAmount: String) -> Unit)? = null

    init {
        nutritionEnterView.addTextChangedListener(SimpleTextWatcher(afterTextChanged = { nutrientAmount ->
            try {
                // Empty text makes substring(0, -1) throw StringIndexOutOfBoundsException, which
                // is swallowed here.
                validateValue(nutritionEnterView, nutrientAmount)
            } catch (ignored: StringIndexOutOfBoundsException) {
            } catch (ignored: NumberFormatException) {
            }

        }, onTextChanged = { nutrientAmount ->
            onTextChanged?.invoke(nutrientAmount)
        }))
    }

    private fun checkIsNotValid(result: Double?, required: Boolean): Boolean {
        return (result == null || result == 0.0) && required
    }

    private fun validateValue(enterText: EditText, value: String) {
        // For "1.5." the prefix already holds a dot and the last character is a dot, so the field
        // is reset to "1.5".
        val withoutLastSymbol = value.substring(0, value.lastIndex)
        val lastSymbol = value.substring(value.lastIndex)
        if (withoutLastSymbol.contains(DOT_SEPARATOR) && lastSymbol == DOT_SEPARATOR) {
            enterText.setText(value.substring(0, value.lastIndex))
        }
    }

    override fun bind(item: EnterNutritionAdapterModel) {
        val nutrition = item.nutrition
        nutritionTitleTextView.text = nutrition.title

        val enterText = nutritionEnterView
        this.onTextChanged = null
        // Zero or negative values are not written, so the field is never prefilled with them.
        // A number left from another item is cleared; a zero being typed stays.
        if (nutrition.value > 0) enterText.setText(nutrition.valueAsString)
        else if ((enterText.text.toString().toDoubleOrNull() ?: 0.0) != 0.0) enterText.setText("")
        enterText.setBackgroundResource(getBackgroundRes(nutrition.value, nutrition.required))
        // On each edit, "abc" parses to null and is sent with the type, then the cursor moves to
        // the end and the background is checked again.
        this.onTextChanged = { enteredValue ->
            val doubleValue = enteredValue.toDoubleOrNull()
            item.onValueChangedListener?.invoke(doubleValue, nutrition.type)
            enterText.setSelection(enterText.text.length)
            enterText.setBackgroundResource(getBackgroundRes(doubleValue, nutrition.required))
        }
    }

    /**
     * With required false the normal drawable is always returned, even for null.
     */
    @DrawableRes
    internal fun getBackgroundRes(result: Double?, required: Boolean) = if (checkIsNotValid(result, required)) {
        R.drawable.input_dish_nutrition_error
    } else R.drawable.input_dish_nutrition

}

/*
 * Shows one volume measurement row with its title, unit and an editable value, and reports edits
 * back through the model's onVolumeChanged callback. The text watcher is attached once in init and
 * sends each change to validateValue and to the onTextChanged lambda. Because bind replaces that
 * lambda for each item, a recycled holder reports to whichever item it last bound.
 */
package com.welvivex.profile.ui.screen.sizes

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.SimpleTextWatcher
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profile.ui.R
import kotlinx.android.extensions.LayoutContainer

class VolumeMeasurementViewHolder(
    override val containerView: View
) : BaseViewHolder<VolumeMeasurementAdapterModel>(containerView),
    LayoutContainer {
    private val volumeMeasurementTitleView by unsafeLazy { containerView.findViewById<TextView>(R.id.volumeMeasurementTitleView) }
    private val volumeMeasurementMeasureUnitView by unsafeLazy { containerView.findViewById<TextView>(R.id.volumeMeasurementMeasureUnitView) }
    private val volumeMeasurementEnterView by unsafeLazy { containerView.findViewById<EditText>(R.id.volumeMeasurementEnterView) }
    private var onTextChanged: ((String) -> Unit)? = null

    init {
        volumeMeasurementEnterView.addTextChangedListener(SimpleTextWatcher({ validateValue(volumeMeasurementEnterView, it) }) { onTextChanged?.invoke(it) })
    }

    override fun bind(item: VolumeMeasurementAdapterModel) {
        // Cleared before the field is filled, so the setText below cannot push this row's stored
        // value into a previous item's callback.
        this.onTextChanged = null

        val volumeUiModel = item.volumeMeasurementUiModel
        volumeMeasurementTitleView.text = volumeUiModel.title
        volumeMeasurementMeasureUnitView.text = volumeUiModel.unitAsString
        volumeMeasurementEnterView.apply {
            setText(volumeUiModel.value)
            // Moves the cursor to the end. A null value leaves the field empty with the cursor at
            // 0.
            setSelection(volumeUiModel.value?.length ?: 0)
        }.run {
            // Set only after the field is filled, so only later edits are reported. Text that is
            // not a number, including empty text, reaches the callback as null.
            onTextChanged = {
                item.onVolumeChanged?.invoke(
                    it.toDoubleOrNull(),
                    volumeUiModel.type
                )
                setSelection(text.length)
            }
        }
    }

    // Removes a trailing separator when the text before it already has one
    private fun validateValue(enterText: EditText, value: String) {
        // For "1.2." the prefix "1.2" already has a dot, so the text is cut to "1.2", while "1."
        // stays as is. Empty text makes substring(0, -1) throw, and the catch below ignores it.
        try {
            val value1 = value.substring(0, value.lastIndex)
            val value2 = value.substring(value.lastIndex)
            if (value1.contains(DOT_SEPARATOR)) {
                if (value2 == DOT_SEPARATOR)
                    enterText.setText(value.substring(0, value.lastIndex))
            }
        } catch (e: StringIndexOutOfBoundsException) {
            //do nothing
        } catch (e: NumberFormatException) {
            //do nothing
        }
    }

    companion object {
        private const val DOT_SEPARATOR = "."
    }
}

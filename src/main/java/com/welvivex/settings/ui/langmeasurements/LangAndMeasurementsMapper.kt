/*
 * Builds the rows of the language and measurements screen: a measurement switch and a language
 * picker. Both rows start from the current values, and user choices go back through the callbacks
 * passed in.
 */
package com.welvivex.settings.ui.langmeasurements

import com.welvivex.base.api.Language
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.gym.TrainingSettingsSwitchAdapterModel
import com.welvivex.settings.ui.settings.LangAdapterModel
import javax.inject.Inject

class LangAndMeasurementsMapper @Inject constructor(private val resourceWrapper: ResourceWrapper) {

    fun getItems(
        measurementUnit: MeasurementUnit,
        selectedLanguage: Language,
        onMeasurementClick: (MeasurementUnit) -> Unit,
        onLanguageClick: (Language) -> Unit
    ): List<AdapterItemModel> {
        // Tab labels follow enum declaration order, so tab i stands for
        // MeasurementUnit.values()[i].
        val measurementsOptions = MeasurementUnit.values()
            .map { unit ->
                when (unit) {
                    MeasurementUnit.IMPERIAL -> resourceWrapper.getString(R.string.measurementsImperial)
                    MeasurementUnit.METRIC -> resourceWrapper.getString(R.string.measurementsMetric)
                }
            }

        // The selected tab is the enum's ordinal position. If IMPERIAL is declared first, METRIC
        // maps to index 1, the second tab.
        val measurementsAdapterModel = TrainingSettingsSwitchAdapterModel(
            selected = MeasurementUnit.values().indexOf(measurementUnit),
            options = measurementsOptions,
            titleResourceId = R.string.measurementsTitle
        ).apply {
            // The tab position is turned back into a unit using the same ordering. This holds only
            // while the options list and values() line up.
            onTabSelected = { selected ->
                onMeasurementClick.invoke(MeasurementUnit.values()[selected])
            }
        }

        val langAdapterModel = LangAdapterModel(selectedLang = selectedLanguage).apply {
            this.onLangSelected = { onLanguageClick.invoke(it) }
        }

        // The measurement switch is listed before the language row.
        return listOf(measurementsAdapterModel, langAdapterModel)
    }
}

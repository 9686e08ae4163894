/*
 * Builds scheme UI models. A regular scheme is built from its fasting minutes, and the custom
 * scheme from fixed color and string resources.
 */
package com.welvivex.fasting.ui.mapper

import com.welvivex.base.common.ResourceWrapper
import com.welvivex.fasting.api.model.SchemeModel
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.model.SchemeUiModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SchemeUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper
) {
    fun getSchemeUiModel(scheme: SchemeModel) =
        SchemeUiModel(
            fastingMultiplier = (scheme.fastingMinutes / 1440f),
            color = scheme.color,
            title = scheme.title,
            value = TimeUnit.MINUTES.toHours(scheme.fastingMinutes).toString()
        )

    fun getCustomSchemeUiModel() =
        SchemeUiModel(
            fastingMultiplier = 1f,
            color = resourceWrapper.getColor(R.color.dark_3),
            title = resourceWrapper.getString(R.string.scheme_custom_title),
            value = resourceWrapper.getString(R.string.scheme_custom_value)
        )
}

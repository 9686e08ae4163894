/*
 * Groups the available options together with one GraphModel.
 */
package com.welvivex.alternatives.api.model

data class OptionsModel(
    val options: List<OptionModel>,
    val graph: GraphModel,
)

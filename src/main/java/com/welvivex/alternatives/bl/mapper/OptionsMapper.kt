/*
 * Copies a filter graph response into the options model field by field. Each setting becomes an
 * option in the same order, and the graph's positive and negative values carry over unchanged.
 */
package com.welvivex.alternatives.bl.mapper

import com.welvivex.alternatives.api.model.GraphModel
import com.welvivex.alternatives.api.model.OptionModel
import com.welvivex.alternatives.api.model.OptionsModel
import com.welvivex.alternatives.bl.filter.model.Graph
import com.welvivex.alternatives.bl.filter.model.GraphResponse
import com.welvivex.alternatives.bl.filter.model.Setting
import javax.inject.Inject

class OptionsMapper @Inject constructor() {
    fun getOptions(optionsResponse: GraphResponse) = OptionsModel(
        optionsResponse.settings.map { getOption(it) },
        getGraph(optionsResponse.graph)
    )

    private fun getOption(setting: Setting) = OptionModel(setting.id, setting.name, setting.readable, setting.status)

    private fun getGraph(graph: Graph) = GraphModel(graph.positive, graph.negative)
}

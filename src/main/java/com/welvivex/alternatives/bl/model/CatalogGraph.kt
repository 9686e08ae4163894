package com.welvivex.alternatives.bl.model

import com.welvivex.alternatives.bl.filter.model.GroupsResponse

/**
 * The body of GET ration/graph/, which FilterService reads as GroupsResponse: one response, so one
 * type.
 */
typealias CatalogGraph = GroupsResponse

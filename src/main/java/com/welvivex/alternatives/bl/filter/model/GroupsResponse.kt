/*
 * Gson response mapping group names to id-to-title maps; FilterMapper reads only the "meal" group.
 */
package com.welvivex.alternatives.bl.filter.model

import com.google.gson.annotations.SerializedName

data class GroupsResponse(
    @SerializedName("groups")
    val groups: Map<String, Map<String, String>>,
)

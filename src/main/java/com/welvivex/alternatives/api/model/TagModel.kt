/*
 * Pairs a tag key with a name as an immutable value.
 */
package com.welvivex.alternatives.api.model

data class TagModel(val key: String, val name: String)

/*
 * Converts objects to and from JSON with the injected Gson.
 */
package com.welvivex.base.common.cache

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

import javax.inject.Inject

class Serializer @Inject constructor(private val gson: Gson) {
    fun serialize(any: Any): String = gson.toJson(any)

    fun<T> deserialize(string: String, clazz: Class<T>): T = gson.fromJson(string, clazz)

    fun<T> deserializeCollection(string: String, clazz: Class<T>): List<T> = try {
        // Parses the text as one JSON array and converts each element separately. A parse failure
        // returns an empty list.
        JsonParser().parse(string).asJsonArray.map { jsonElement ->
            gson.fromJson(jsonElement, clazz)
        }
    } catch (e: JsonParseException) {
        emptyList()
    }
}

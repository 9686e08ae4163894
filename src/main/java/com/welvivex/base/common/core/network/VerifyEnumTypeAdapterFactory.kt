/*
 * Wraps Gson's adapter for every enum type: writes pass through unchanged, and a null read is
 * replaced by the constant marked with a DefaultValue annotation. With Gson's built-in enum
 * adapter, both a JSON null and an unrecognized name read as null.
 */
package com.welvivex.base.common.core.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.full.memberProperties

class VerifyEnumTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType

        // Returning null makes Gson try the next factory for non-enum types.
        if (!rawType.isEnum)
            return null

        // getDelegateAdapter skips this factory, so the wrapper does not wrap itself.
        val delegate = gson.getDelegateAdapter(this, type)
        return VerifyEnumTypeAdapter(delegate, type)
    }

    private class VerifyEnumTypeAdapter<T : Any?>(
        private val delegate: TypeAdapter<T>,
        private val type: TypeToken<T>
    ) : TypeAdapter<T>() {

        override fun write(writer: JsonWriter, value: T) = delegate.write(writer, value)

        @Suppress("SENSELESS_COMPARISON")
        override fun read(reader: JsonReader): T? = (delegate.read(reader) as T?).let { t ->
            if (t == null) {
                // The null is kept only if Kotlin reflection reports every property as nullable.
                // Otherwise the annotated default is used, which is still null if no public field
                // carries the annotation.
                val properties = type.rawType.kotlin.memberProperties
                // Check if all properties are nullable
                if (properties.all { it.returnType.isMarkedNullable }) {
                    t
                } else {
                    // Retrieve explicitly defined default value
                    getDefaultValue(type)
                }
            } else {
                t
            }
        }

        /**
         * Takes the first public field found with the annotation.
         */
        private fun <T : Any?> getDefaultValue(type: TypeToken<T>): T? =
            type.rawType.fields.firstOrNull { it.annotations.any { it is DefaultValue } }
                ?.let { it.get(type) as? T }
    }
}

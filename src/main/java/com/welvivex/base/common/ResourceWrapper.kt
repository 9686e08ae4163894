/*
 * Forwards string, string array, plural and color lookups to one Resources object, so callers
 * depend on this class alone.
 */
package com.welvivex.base.common

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

class ResourceWrapper(private val resources: Resources) {

    fun getString(resourceId: Int): String {
        return resources.getString(resourceId)
    }

    fun getString(resourceId: Int, vararg formatArgs: Any): String {
        return resources.getString(resourceId, *formatArgs)
    }

    fun getStringArray(resourceId: Int): Array<String> {
        return resources.getStringArray(resourceId)
    }

    /**
     * The quantity only chooses the plural form; its placeholders are filled from formatArgs.
     */
    fun getQuantityString(resourceId: Int, quantity: Int, vararg formatArgs: Any): String {
        return resources.getQuantityString(resourceId, quantity, *formatArgs)
    }

    fun getColor(resourceId: Int): Int {
        // A null theme means theme attributes in the color are not resolved.
        return ResourcesCompat.getColor(resources, resourceId, null)
    }
}

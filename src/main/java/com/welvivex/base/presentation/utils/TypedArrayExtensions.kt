package com.welvivex.base.presentation.utils

import android.content.Context
import android.content.res.TypedArray

/**
 * The colors of the array resource that the attribute at [index] names (an `<array>` of colors);
 * empty when the attribute is not set.
 */
fun TypedArray.getColors(context: Context, index: Int): List<Int> {
    val arrayId = getResourceId(index, 0)
    if (arrayId == 0) return emptyList()
    val array = context.resources.obtainTypedArray(arrayId)
    val colors = (0 until array.length()).map { array.getColor(it, 0) }
    array.recycle()
    return colors
}

/**
 * The numbers of the array resource that the attribute at [index] names (an `<array>` of floats);
 * empty when the attribute is not set.
 */
fun TypedArray.getFloatArray(index: Int): FloatArray {
    val arrayId = getResourceId(index, 0)
    if (arrayId == 0) return FloatArray(0)
    val array = resources.obtainTypedArray(arrayId)
    val values = FloatArray(array.length()) { array.getFloat(it, 0f) }
    array.recycle()
    return values
}

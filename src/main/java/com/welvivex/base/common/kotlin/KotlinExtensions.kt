/*
 * Standalone, stateless collection extensions for chaining, summing, filtering by type and
 * comparing lists element by element.
 */
package com.welvivex.base.common.kotlin

fun <E> MutableList<E>.addNotNull(item: E?): MutableList<E> = apply {
    if (item != null) add(item)
}

/**
 * An empty iterable sums to 0, and overflow wraps as with plain Long addition.
 */
inline fun <T> Iterable<T>.sumByLong(selector: (T) -> Long): Long {
    var sum: Long = 0
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * Returns a map containing only the entries whose values are instances of [R].
 */
inline fun <K, V, reified R : V> Map<K, V>.filterValuesIsInstance(): Map<K, R> =
        mapNotNull { (k, v) ->
            (v as? R)?.let { k to it }
        }.toMap(LinkedHashMap())

fun <T> List<T>.deepEqualsCollection(
    other: List<T>,
    predicate: (T, T) -> Boolean
): Boolean {
    return if (this === other) {
        true
    } else if (size != other.size) {
        false
    } else {
        // Equal-sized lists match only if predicate holds at every index. For example, [1,2] and
        // [1,3] compared with == gives false. The lazy sequence stops at the first false.
        asSequence().zip(other.asSequence()).map { (a, b) -> predicate(a, b) }.contains(false).not()
    }
}

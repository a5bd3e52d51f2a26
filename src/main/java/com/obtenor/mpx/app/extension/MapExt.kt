/*
 * Map utilities: mergeReduce combines two maps with a caller-chosen rule for shared keys, and two
 * pickers scan size-keyed image maps, logging as they go, to choose the widest image within
 * limits.
 */
package com.obtenor.mpx.app.extension

import com.obtenor.mpx.app.helper.mplog

//return the new mergedMap
inline fun <K, V> Map<K, V>.mergeReduce(
    other: Map<K, V>,
    reduce: (V, V) -> V = { _, b -> b }
): Map<K, V> {
    // A LinkedHashMap keeps this map's keys first, then the keys found only in other, in their
    // order.
    val merged = LinkedHashMap<K, V>(this.size + other.size)
    // With the default reduce the existing value wins: mapOf(a to 1).mergeReduce(mapOf(a to 2, b
    // to 5)) gives {a=1, b=5}.
    merged.putAll(this)
    // reduce gets the incoming value first and the existing one second
    other.forEach { (k, v) -> merged[k] = merged[k]?.let { reduce(v, it) } ?: v }
    return merged
}

fun Map<String, String>.getBigImageUrl(): String? {
    mplog("big images: ${this}")
    var resource: String? = null
    var key: String? = null
    var width = 0.0

    // Keys are split on each w or h, so w300h200 gives "", "300", "200"; a key of any other shape
    // yields another size and is skipped.
    forEach { (keyStr, resourceStr) ->
        val dimens = keyStr.split("w|h".toRegex())
        mplog("dims: ${dimens.size} $dimens")
        if (dimens.size == 3) {
            val w = dimens[1].toDouble()
            val h = dimens[2].toDouble()

            // Keeps the widest entry up to 1000. On equal widths the first one seen stays, because
            // the test is strictly greater. Returns null when no key qualifies.
            if (w > width && w <= 1000) {
                resource = resourceStr
                key = keyStr
                width = w
            }
        }

        mplog("big dims: key - $key  resource - $resource")
    }

    return resource
}

fun Map<String, String>.getIconImageUrl(): String? {
    mplog("getIconImageUrl map: ${this}")
    var resource: String? = null
    var key: String? = null
    var width = 0.0

    forEach { (keyStr, resourceStr) ->
        val dimens = keyStr.split("w|h".toRegex())
        if (dimens.size == 3) {
            val w = dimens[1].toDouble()
            val h = dimens[2].toDouble()
            // Besides the width cap, the size must be square, half as wide as tall, or small
            // overall: w200h400 passes as w == h / 2, while w300h200 fails all three because 500
            // is not below 400.
            if ((w == h || w == h / 2 || (w + h) < 400) &&
                w > width && w <= 1000
            ) {
                resource = resourceStr
                key = keyStr
                width = w
            }
        }

        mplog("icon dims: key - $key  resource - $resource")
    }

    return resource
}

/*
 * List helpers that insert at the head, shifting existing elements right; prependAll keeps the
 * inserted elements in their given order.
 */
package com.obtenor.mpx.app.extension

fun <T> MutableList<T>.prepend(element: T) = this.add(0, element)
fun <T> MutableList<T>.prependAll(elements: List<T>) {
    this.addAll(0, elements)
}

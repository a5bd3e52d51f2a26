package com.obtenor.mpx.app.helper

/** This list followed by the other one (the search list: cities, then airports). */
fun <T> List<T>.merge(other: List<T>): List<T> = this + other

/*
 * Wraps a single Transaction_ value in one field, adding no behaviour.
 */
package com.obtenor.mpx.app.model.api.mpx

data class Transaction(
    val transaction: Transaction_
)

/*
 * Adds a conditional step to a Modifier chain.
 */
package com.obtenor.mpx.app.v3.extension

import androidx.compose.ui.Modifier

/**
 * Runs the block only when the condition is true. Otherwise it returns the receiver unchanged, so
 * the chain goes on as before.
 */
fun Modifier.iff(condition : Boolean, then : (Modifier.() -> Modifier)) :  Modifier {
    return if(condition){
        this.then()
    }else this
}

/*
 * Reward-miles award state, carried as 0 for not awarded and 1 for awarded.
 */
package com.obtenor.mpx.app.enum_

enum class PPNRewardMilesStatus constructor(val value: Int) {
    NotAwarded(0),
    Awarded(1)
}

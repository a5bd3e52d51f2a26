/*
 * Program kinds, each carrying a numeric index and a short type code, with a case-insensitive
 * lookup from code to kind.
 */
package com.obtenor.mpx.app.enum_

enum class ProgramType constructor(val index:Int, val type: String) {
    Account(0, ""),
    EGiftCard(1, "MPGC"),
    Visa(2, "VCN"),
    Dining(3, "MPD"),
    Shopping(4, "MPS"),
    Button(5, "MPB"),
    MoreOffers(6, "MOF"),
    Hotels(6, "PPN"), //Hotels has same index as MOF
    Hms(7, "HMS")
    ;

    companion object {
        /**
         * Keys are lower-cased codes, so Account is stored under the empty string.
         */
        private val map = values().associateBy { it.type.lowercase() }

        /**
         * Returns null for unknown codes; "mpd" and "MPD" both give Dining.
         */
        fun fromType(type: String) = map[type.lowercase()]
    }
}

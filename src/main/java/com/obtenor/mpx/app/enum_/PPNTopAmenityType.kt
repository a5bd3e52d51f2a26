/*
 * Hotel amenity filters, each tied to a lower-case, space-free key string.
 */
package com.obtenor.mpx.app.enum_

enum class PPNTopAmenityType constructor(val value: String) {
    Gym("gym"),
    Pool("pool"),
    FreeShuttle("freeshuttle"),
    BusinessCenter("businesscenter"),
    Wifi("wifi"),
    FreeParking("freeparking"),
    Accessible("accessible"),
    NonSmoking("nonsmoking"),
    Pets("pets")
}

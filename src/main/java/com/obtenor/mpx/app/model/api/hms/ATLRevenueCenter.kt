/*
 * Carries one revenue center record and flattens it into an Android Parcel and back. writeToParcel
 * writes the fields in a fixed order, and createFromParcel reads them back in exactly that order.
 * Adding, removing or reordering a field means changing both methods in step, or every later value
 * is read from the wrong slot. Nullable Double, Int and Boolean fields are each preceded by a
 * presence int, while nullable strings rely on writeString and readString carrying null
 * themselves. The nested open hours and images are written by their own writeToParcel and rebuilt
 * through their CREATOR objects.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class ATLRevenueCenter(
    val uid: String,
    val propertyUid: String,
    val revenueCenterId: String,
    val propertyId: String,
    val lastUpdated: String,
    val lat: Double,
    val lng: Double,
    val earnRate: Double,
    val promoRate: Double?,
    val pickUpTime: Int,
    val pickUp: Boolean,
    val defaultTip: String,
    val name: String,
    val active: Boolean?,
    val departmentCode: String?,
    val brandCode: String?,
    val gate: String?,
    val terminal: Int?,
    val concourse: String?,
    val priceRange: String,
    val phoneNumber: String?,
    val website: String,
    val address: String,
    val plusCode: String?,
    val categories: List<String>?,
    val description: String?,
    val alcohol: Boolean?,
    val tips: Boolean?,
    val openHours: List<ATLOpenHour>,
    val images: Images,
) : Parcelable {

    /**
     * Returns 0 because nothing in the flattened form is a file descriptor or other special
     * object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(propertyUid)
        parcel.writeString(revenueCenterId)
        parcel.writeString(propertyId)
        parcel.writeString(lastUpdated)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeDouble(earnRate)
        // Presence flag for the nullable Double: null writes only 0, while 2.5 writes 1 followed
        // by 2.5, so the reader must check the flag before reading a double.
        if (promoRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(promoRate)
        }
        parcel.writeInt(pickUpTime)
        // Booleans travel as ints; the reader treats any nonzero value as true.
        parcel.writeInt(if (pickUp) 1 else 0)
        parcel.writeString(defaultTip)
        parcel.writeString(name)
        // Tri-state encoding: null writes one int 0, false writes 1 then 0, and true writes 1 then
        // 1, so a non-null value takes two int slots.
        when (active) {
            null -> {
                parcel.writeInt(0)
            }

            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (active) 1 else 0)
            }

        }
        // Nullable strings need no flag because writeString records null itself and readString
        // returns it as null.
        parcel.writeString(departmentCode)
        parcel.writeString(brandCode)
        parcel.writeString(gate)
        when (terminal) {
            null -> {
                parcel.writeInt(0)
            }

            else -> {
                parcel.writeInt(1)
                parcel.writeInt(terminal)
            }

        }
        parcel.writeString(concourse)
        parcel.writeString(priceRange)
        parcel.writeString(phoneNumber)
        parcel.writeString(website)
        parcel.writeString(address)
        parcel.writeString(plusCode)
        // A null categories list is written as a null list, and createStringArrayList gives back
        // null for it, keeping the field nullable across the round trip.
        parcel.writeStringList(categories)
        parcel.writeString(description)
        when (alcohol) {
            null -> parcel.writeInt(0)

            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (alcohol) 1 else 0)
            }
        }
        when (tips) {
            null -> parcel.writeInt(0)

            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (tips) 1 else 0)
            }
        }
        // The size is written first so the reader knows how many open hour entries follow; an
        // empty list writes just 0.
        parcel.writeInt(openHours.size)
        for (openHour in openHours) {
            openHour.writeToParcel(parcel, flags)
        }
        // Images must stay last, matching the reader, which rebuilds them after the open hours.
        images.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ATLRevenueCenter> = object : Parcelable.Creator<ATLRevenueCenter> {

            override fun createFromParcel(parcel: Parcel): ATLRevenueCenter {
                // The !! reads are only valid for fields the writer always fills, since the
                // constructor types make them non-null; a null here throws NullPointerException.
                val uid = parcel.readString()!!
                val propertyUid = parcel.readString()!!
                val revenueCenterId = parcel.readString()!!
                val propertyId = parcel.readString()!!
                val lastUpdated = parcel.readString()!!
                val lat = parcel.readDouble()
                val lng = parcel.readDouble()
                val earnRate = parcel.readDouble()
                // A flag of 0 means null; any other value means a double follows and is consumed.
                val promoRate: Double? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                }
                val pickUpTime = parcel.readInt()
                val pickUp = parcel.readInt() != 0
                val defaultTip = parcel.readString()!!
                val name = parcel.readString()!!
                // Decodes the two-slot tri-state written for active: the flag first, then the
                // value only when the flag is nonzero.
                val active: Boolean? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                val departmentCode = parcel.readString()
                val brandCode = parcel.readString()
                val gate = parcel.readString()
                val terminal: Int? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                val concourse = parcel.readString()
                val priceRange = parcel.readString()!!
                val phoneNumber = parcel.readString()
                val website = parcel.readString()!!
                val address = parcel.readString()!!
                val plusCode = parcel.readString()
                val categories: List<String>? = parcel.createStringArrayList()
                val description = parcel.readString()

                val alcohol: Boolean? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                val tips: Boolean? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                // Reads the count and then exactly that many entries, so a count of 0 leaves the
                // list empty and moves straight on to the images.
                val openHoursSize = parcel.readInt()
                val openHours = buildList {
                    repeat(openHoursSize) {
                        add(ATLOpenHour.CREATOR.createFromParcel(parcel))
                    }
                }
                val images = Images.CREATOR.createFromParcel(parcel)

                return ATLRevenueCenter(
                    uid = uid,
                    propertyUid = propertyUid,
                    revenueCenterId = revenueCenterId,
                    propertyId = propertyId,
                    lastUpdated = lastUpdated,
                    lat = lat,
                    lng = lng,
                    earnRate = earnRate,
                    promoRate = promoRate,
                    pickUpTime = pickUpTime,
                    pickUp = pickUp,
                    defaultTip = defaultTip,
                    name = name,
                    active = active,
                    departmentCode = departmentCode,
                    brandCode = brandCode,
                    gate = gate,
                    terminal = terminal,
                    concourse = concourse,
                    priceRange = priceRange,
                    phoneNumber = phoneNumber,
                    website = website,
                    address = address,
                    plusCode = plusCode,
                    categories = categories,
                    description = description,
                    alcohol = alcohol,
                    tips = tips,
                    openHours = openHours,
                    images = images
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ATLRevenueCenter?> {
                return arrayOfNulls(size)
            }
        }
    }

}

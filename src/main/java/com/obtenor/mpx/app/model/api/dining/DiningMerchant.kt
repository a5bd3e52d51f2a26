/*
 * Holds one dining merchant from the API, computes its distance in miles and round-trips itself
 * through an Android Parcel. Through MPAPIResponse the same type can also carry a service
 * exception instead of data. writeToParcel writes every field in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must always change
 * together. The companion CREATOR is the entry point Android uses to rebuild instances.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.extension.getDistanceTo
import com.obtenor.mpx.app.extension.metersToMiles
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * Every parameter has a default, which lets the exception constructor call this() with nothing
 * filled in; didViewItem is the only mutable field.
 */
data class DiningMerchant(
        val id: Int = 0,
        val rating: Rating? = null,
        val description: String? = null,
        val benefits: List<Benefit>? = null,
        val type: String? = null,
        val hours: List<DiningMerchantHours>? = null,
        val imageBaseUrl: String? = null,
        val logoImage: String? = null,
        val photos: List<String>? = null,
        val menu: DiningMenu? = null,
        val name: String? = null,
        val cuisines: List<String>? = null,
        val priceRange: Int? = null,
        val location: DiningLocation? = null,
        val phone: String? = null,
        val websiteUrl: String? = null,
        val facebookUrl: String? = null,
        val twitterUrl: String? = null,
        val highlight: String? = null,
        val features: List<DiningMerchantFeature>? = null,
        val acceptedCards: List<String>? = null,
        val monthlyLimits: DiningMerchantMonthlyLimits? = null,
        var didViewItem: Boolean = false
) : MPAPIResponse(), Parcelable
{
    // Produces an otherwise empty merchant whose only meaningful state is the exception, which is
    // a property it does not declare itself.
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }

    // Recomputed on every access. A missing location falls back to coordinates 0.0, 0.0, so the
    // result is a distance to that point rather than null.
    val distance: Double
        get() {
            val latitude = this.location?.latitude ?: 0.0
            val longitude = this.location?.longitude ?: 0.0
            val distanceInMeters = getDistanceTo(latitude, longitude)
            return distanceInMeters.metersToMiles()
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // Each nullable object is written as a 0 flag when null, or a 1 flag followed by the
        // object's own parcel data.
        if (rating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rating.writeToParcel(dest, flags)
        }
        dest.writeString(description)
        if (benefits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count follows the flag so the reader knows how many records to consume; three
            // benefits write 1, 3, then three Benefit records.
            dest.writeInt(benefits.count())
            benefits.forEach { bene ->
                bene.writeToParcel(dest, flags)
            }
        }
        dest.writeString(type)
        if (hours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hours.count())
            hours.forEach { hr ->
                hr.writeToParcel(dest, flags)
            }
        }
        dest.writeString(imageBaseUrl)
        dest.writeString(logoImage)
        // String lists need no separate flag because writeStringList encodes null itself, and
        // createStringArrayList restores it.
        dest.writeStringList(photos)
        if (menu == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            menu.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        dest.writeStringList(cuisines)
        if (priceRange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Smart cast unboxes the non-null Int here.
            dest.writeInt(priceRange)
        }
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
        dest.writeString(phone)
        dest.writeString(websiteUrl)
        dest.writeString(facebookUrl)
        dest.writeString(twitterUrl)
        dest.writeString(highlight)
        if (features == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(features.count())
            features.forEach { feat ->
                feat.writeToParcel(dest, flags)
            }
        }
        dest.writeStringList(acceptedCards)
        if (monthlyLimits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            monthlyLimits.writeToParcel(dest, flags)
        }
        // Stored as an int, 1 for true and 0 for false.
        dest.writeInt( if (didViewItem) 1 else 0)
    }

    // Reports no special contents such as file descriptors.
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DiningMerchant> {
        /**
         * Reads must mirror writeToParcel field by field; one extra or missing read shifts every
         * later value and corrupts the object.
         */
        override fun createFromParcel(source: Parcel): DiningMerchant =
            DiningMerchant(
                    id = source.readInt(),
                    rating = if (source.readInt() == 0) null else Rating.CREATOR.createFromParcel(source),
                    description = source.readString(),
                    benefits = if (source.readInt() == 0) null else {
                        // MutableList calls the lambda once per index, in order, so each call
                        // consumes the next Benefit record from the parcel.
                        val refCount2 = source.readInt()
                        MutableList(refCount2) {
                            Benefit.CREATOR.createFromParcel(source)
                        }
                    },
                    type = source.readString(),
                    hours = if (source.readInt() == 0) null else {
                        // Same count-then-records layout as benefits, applied to hours.
                        val refCount3 = source.readInt()
                        MutableList(refCount3) {
                            DiningMerchantHours.CREATOR.createFromParcel(source)
                        }
                    },
                    imageBaseUrl = source.readString(),
                    logoImage = source.readString(),
                    photos = source.createStringArrayList(),
                    menu = if (source.readInt() == 0) null else DiningMenu.CREATOR.createFromParcel(source),
                    name = source.readString(),
                    cuisines = source.createStringArrayList(),
                    priceRange = if (source.readInt() == 0) null else source.readInt(),
                    location = if (source.readInt() == 0) null else DiningLocation.CREATOR.createFromParcel(source),
                    phone = source.readString(),
                    websiteUrl = source.readString(),
                    facebookUrl = source.readString(),
                    twitterUrl = source.readString(),
                    highlight = source.readString(),
                    features = if (source.readInt() == 0) null else {
                        // Same count-then-records layout, applied to features.
                        val refCount16 = source.readInt()
                        MutableList(refCount16) {
                            DiningMerchantFeature.CREATOR.createFromParcel(source)
                        }
                    },
                    acceptedCards = source.createStringArrayList(),
                    monthlyLimits = if (source.readInt() == 0) null else DiningMerchantMonthlyLimits.CREATOR.createFromParcel(source),
                    didViewItem = source.readInt() != 0
            )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DiningMerchant?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DiningMerchant> = Creator()
    }
}

/*
 * Holds one offer as parsed from JSON, with Gson field names from the annotations, plus three
 * mutable fields for activation state and impression time, and passes it between Android
 * components as a Parcelable. writeToParcel writes all 24 fields in declaration order, and most
 * nullable values get a 1/0 presence int before their contents. CREATOR.createFromParcel reads
 * them back in exactly that order into the constructor, so adding, removing or reordering a field
 * means changing both methods together. Nested types write and read their own contents through
 * their own parcel methods.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.enum_.VisaOfferActivateStatus
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.OfferProgressType

/**
 * The trailing var fields have no serialized names and can change after construction. Because this
 * is a data class, equals, hashCode and copy still include them alongside the server fields.
 */
data class Offer(
        val title: String = "",
        @SerializedName("merchant_name") val merchantName: String = "",
        val description: String = "",
        @SerializedName("description_eng") val descriptionEng: String = "",
        @SerializedName("button_text") val buttonText: String = "",
        val locations: Locations? = null,
        @SerializedName("offer_terms_eng") val offerTermsEng: String = "",
        val images: Map<String, String>? = null,
        @SerializedName("offer_expiration_timestamp") val offerExpirationTimestamp: Long? = null,
        @SerializedName("offer_progress") val offerProgress: OfferProgressType? = null,
        @SerializedName("reward_progress") val rewardProgress: OfferProgressType? = null,
        @SerializedName("display_urls") val displayUrls: DisplayUrls? = null,
        val category: List<VisaCategory>? = null,
        @SerializedName("offer_id") val offerId: String = "",
        val status: String = "",
        val reward: VisaReward? = null,
        @SerializedName("user_instructions") val userInstructions: String = "",
        @SerializedName("pre_activation_terms") val preActivationTerms: String = "",
        @SerializedName("post_activation_terms") val postActivationTerms: String = "",
        @SerializedName("activation_info") val activations: Activations? = null,
        @SerializedName("impression_url") val impressionUrl: String? = null,

        var activateStatus: VisaOfferActivateStatus = VisaOfferActivateStatus.NONE,
        var activatedTimestamp: Long? = null,
        var lastImpressionTimestamp: Long = 0,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(merchantName)
        parcel.writeString(description)
        parcel.writeString(descriptionEng)
        parcel.writeString(buttonText)
        // Presence flag: 1 is followed by the nested object's own data, and 0 stands alone for
        // null. The reader tests readInt() != 0 before reading the object, so a missing flag would
        // shift every later read.
        locations?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(offerTermsEng)
        // A map is written as flag, count, then key/value pairs. For example, two images write 1,
        // 2, k1, v1, k2, v2, and null writes only 0.
        images?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (mutableEntry in it.entries) {
                parcel.writeString(mutableEntry.key)
                parcel.writeString(mutableEntry.value)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        // A nullable Long has no null form in writeLong, so the flag records whether the long that
        // follows exists.
        offerExpirationTimestamp?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        offerProgress?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        rewardProgress?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        displayUrls?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        // A list is written as flag, size, then each category's own data in list order; the reader
        // rebuilds it in the same order.
        category?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (visaCategory in it) {
                visaCategory.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(offerId)
        parcel.writeString(status)
        reward?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(userInstructions)
        parcel.writeString(preActivationTerms)
        parcel.writeString(postActivationTerms)
        activations?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        // Written without a flag because writeString accepts null and readString returns it, which
        // is why the reader reads this field without !!.
        parcel.writeString(impressionUrl)
        // The enum is stored by constant name. On read, valueOf throws IllegalArgumentException if
        // the name matches no current constant.
        parcel.writeString(activateStatus.name)
        activatedTimestamp?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // This field is non-null with a default of 0, so it is written bare as the last value.
        parcel.writeLong(lastImpressionTimestamp)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Logs for each image key whether it consists only of digits
    fun getBigImageUrl() {
        // Nothing is logged when images is null or empty.
        images?.forEach { (key, _) ->
            mplog("dims: ${key.matches("\\d+".toRegex())}")
        }
    }

    // Android finds the rebuild logic through a static field named CREATOR, which a companion
    // object with that name provides.
    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            // Arguments are positional and follow constructor order. The !! on each string assumes
            // the writer stored a non-null string there, and a null would throw
            // NullPointerException.
            return Offer(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) Locations.createFromParcel(parcel) else null,
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) mutableMapOf<String, String>().apply {
                        // The entry count is read before the pairs. Kotlin evaluates put's
                        // arguments left to right, so the key is read before the value, matching
                        // the write order.
                        repeat(parcel.readInt()) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    } else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) OfferProgressType.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) OfferProgressType.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) DisplayUrls.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) mutableListOf<VisaCategory>().apply {
                        repeat(parcel.readInt()) {
                            add(VisaCategory.createFromParcel(parcel))
                        }
                    } else null,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) VisaReward.createFromParcel(parcel) else null,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) Activations.createFromParcel(parcel) else null,
                    parcel.readString(),
                    VisaOfferActivateStatus.valueOf(parcel.readString()!!),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readLong()
            )
        }

        /**
         * Used by Android to allocate arrays of this type when unparceling lists or arrays of
         * offers.
         */
        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}

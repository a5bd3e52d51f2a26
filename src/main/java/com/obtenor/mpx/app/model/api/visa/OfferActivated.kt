/*
 * Holds an activated Visa offer that Gson parses from the snake_case JSON keys named in
 * SerializedName, and lets it pass between Android components as a Parcelable. writeToParcel
 * writes every field in declaration order, and the Parcel constructor reads them back in exactly
 * that order, so both sides must change together. Reordering or adding a field on only one side
 * shifts every later read. Each nullable nested object and collection is preceded by an int flag,
 * 1 when present and 0 when null, and the reader checks that flag before reading the payload.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.OfferProgressType

data class OfferActivated(
    val title: String? = null,
    @SerializedName("merchant_name") val merchantName: String? = null,
    val description: String? = null,
    @SerializedName("description_eng") val descriptionEng: String? = null,
    @SerializedName("button_text") val buttonText: String? = null,
    val locations: Locations? = null,
    @SerializedName("offer_terms_eng") val offerTermsEng: String? = null,
    val images: Map<String, String>? = null,
    @SerializedName("offer_expiration_timestamp") val offerExpirationTimestamp: Long = 0L,
    @SerializedName("offer_progress") val offerProgress: OfferProgressType? = null,
    @SerializedName("reward_progress") val rewardProgress: OfferProgressType? = null,
    @SerializedName("display_urls") val displayUrls: DisplayUrls? = null,
    val category: List<VisaCategory>? = null,
    @SerializedName("offer_id") val offerId: String? = null,
    val status: String? = null,
    val reward: VisaReward? = null,
    @SerializedName("user_instructions") val userInstructions: String? = null,
    @SerializedName("pre_activation_terms") val preActivationTerms: String? = null,
    @SerializedName("post_activation_terms") val postActivationTerms: String? = null
) : Parcelable {
    /**
     * Rebuilds the object by position: each value read here fills the constructor parameter in the
     * same slot, so this read order must match the write order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Locations.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The entry count follows the presence flag; for two entries the stream holds 1, 2,
            // then key1, value1, key2, value2.
            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written.
            LinkedHashMap<String, String>(size).apply {
                repeat(size) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        } else null,
        parcel.readLong(),
        if (parcel.readInt() != 0) OfferProgressType.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) OfferProgressType.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) DisplayUrls.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
            // After the flag and count, the reader calls VisaCategory.CREATOR once for each
            // category.
            val size = parcel.readInt()
            ArrayList<VisaCategory>(size).apply {
                repeat(size) { add(VisaCategory.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) VisaReward.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Mirrors the Parcel constructor, so each write here must match the read in the same position
     * there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(merchantName)
        parcel.writeString(description)
        parcel.writeString(descriptionEng)
        parcel.writeString(buttonText)
        if (locations != null) {
            parcel.writeInt(1)
            locations.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(offerTermsEng)
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach { (k, v) -> parcel.writeString(k); parcel.writeString(v) }
        } else parcel.writeInt(0)
        // Written with no presence flag because the field is a non-null Long that defaults to 0L.
        parcel.writeLong(offerExpirationTimestamp)
        if (offerProgress != null) {
            parcel.writeInt(1)
            offerProgress.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (rewardProgress != null) {
            parcel.writeInt(1)
            rewardProgress.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (displayUrls != null) {
            parcel.writeInt(1)
            displayUrls.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (category != null) {
            parcel.writeInt(1)
            parcel.writeInt(category.size)
            category.forEach { it.writeToParcel(parcel, flags) }
        } else parcel.writeInt(0)
        parcel.writeString(offerId)
        parcel.writeString(status)
        if (reward != null) {
            parcel.writeInt(1)
            reward.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        parcel.writeString(userInstructions)
        parcel.writeString(preActivationTerms)
        parcel.writeString(postActivationTerms)
    }

    override fun describeContents() = 0

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, and naming the
     * companion object CREATOR exposes it under that name.
     */
    companion object CREATOR : Parcelable.Creator<OfferActivated> {
        override fun createFromParcel(parcel: Parcel) = OfferActivated(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OfferActivated?>(size)
    }
}

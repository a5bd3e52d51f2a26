/*
 * Holds an offer activation's dates, card endings, progress and completion reward, mapped from
 * JSON by Gson through the SerializedName keys, and copies it through an Android Parcel. Each
 * nullable Long, Int and OfferProgress is preceded by an int flag, 0 for null and 1 for present.
 * The string list and the currency string are written directly. createFromParcel must read in the
 * same order and with the same flags as writeToParcel, so a new field has to be added to both in
 * step.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Activations(@SerializedName("expiration_date_ts") val expirationDateTimestamp: Long? = null,
                       @SerializedName("card_last_four") val cardLastFour: List<String>? = null,
                       @SerializedName("activation_date_ts") val activationDateTimestamp: Long? = null,
                       @SerializedName("completion_date_ts") val completionDateTimestamp: Long? = null,
                       @SerializedName("offer_progress") val offerProgress: OfferProgress? = null,
                       @SerializedName(value = "completion_reward_currency")
                       val completionRewardCurrency: String? = null,
                       @SerializedName(value = "completion_reward_amount")
                       val completionRewardAmount: Int? = null) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      // For example, a null expiration writes only 0, while a value of 1500 writes 1 and then 1500
      // as a long.
      if (expirationDateTimestamp == null) writeInt(0)
      else {
        writeInt(1)
        writeLong(expirationDateTimestamp)
      }
      // Parcel's string-list write encodes a null list on its own, and createStringArrayList
      // returns it as null, so no presence flag is needed here.
      writeStringList(cardLastFour)
      if (activationDateTimestamp == null) writeInt(0)
      else {
        writeInt(1)
        writeLong(activationDateTimestamp)
      }
      if (completionDateTimestamp == null) writeInt(0)
      else {
        writeInt(1)
        writeLong(completionDateTimestamp)
      }
      if (offerProgress == null) writeInt(0)
      else {
        writeInt(1)
        offerProgress.writeToParcel(this, flags)
      }
      // writeString also encodes null itself, so the currency needs no flag either.
      writeString(completionRewardCurrency)
      if (completionRewardAmount == null) writeInt(0)
      else {
        writeInt(1)
        writeInt(completionRewardAmount)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<Activations> {
    override fun createFromParcel(parcel: Parcel): Activations {
      return with(parcel) {
        // Kotlin evaluates the arguments left to right, so each readInt flag is consumed just
        // before the value it guards, which matches the write order.
        Activations(
            if (readInt() == 0) null else readLong(),
            createStringArrayList(),
            if (readInt() == 0) null else readLong(),
            if (readInt() == 0) null else readLong(),
            if (readInt() == 0) null else OfferProgress.CREATOR.createFromParcel(this),
            readString(),
            if (readInt() == 0) null else readInt()
        )
      }
    }

    override fun newArray(size: Int): Array<Activations?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Carries an optional list of ButtonReward items from a reward-history call, or an
 * MPAPIServiceException on failure, and flattens the list into a Parcel. The layout is a presence
 * flag, then a count, then each reward written by ButtonReward itself; CREATOR reads those fields
 * back in that exact order.
 */
package com.obtenor.mpx.app.model.api.button

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.ButtonReward
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class ButtonGetRewardHistoryResponse (
    val rewards: List<ButtonReward>? = null
) : MPAPIResponse(), Parcelable {
    /**
     * Leaves rewards null and stores the failure in the exception property inherited from
     * MPAPIResponse.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, type: Int) {
        // A 0 flag marks a null list, so it comes back as null rather than as an empty list.
        if (rewards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many records to consume; two
            // rewards give 1, 2, then both records.
            parcel.writeInt(rewards?.size ?: 0)
            rewards?.forEach { it.writeToParcel(parcel, type) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ButtonGetRewardHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): ButtonGetRewardHistoryResponse {
            val rewardCheck = parcel.readInt()
            var rewards: List<ButtonReward>? = null

            // Any nonzero flag means a list follows; an empty list writes flag 1 and count 0, so
            // it comes back empty, not null.
            if (rewardCheck != 0) {
                rewards = mutableListOf<ButtonReward>()
                val rewardsSize = parcel.readInt()
                for (i in 0 until rewardsSize) {
                    // Each reward reads from the shared parcel position, so ButtonReward's reader
                    // must consume exactly what its writer produced.
                    rewards.add(ButtonReward.CREATOR.createFromParcel(parcel))
                }
            }

            return ButtonGetRewardHistoryResponse(rewards)
        }

        override fun newArray(size: Int): Array<ButtonGetRewardHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}

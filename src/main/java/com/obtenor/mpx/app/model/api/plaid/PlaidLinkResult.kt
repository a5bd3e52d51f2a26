/*
 * Holds one Plaid Link result that Gson fills from snake_case JSON keys, and lets Android pass it
 * between components through a Parcel. writeToParcel and the Parcel constructor must use the same
 * field order: account flag and body, accountId, accounts flag with size and items, institution
 * flag and body, then the session id, public token and transfer status strings. Any new field has
 * to be added at the same position on both sides, or every later read shifts.
 */
package com.obtenor.mpx.app.model.api.plaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlaidLinkResult(
    @SerializedName("account")
    var account: PlaidAccount? = null,
    @SerializedName("account_id")
    var accountId: String? = null,
    @SerializedName("accounts")
    var accounts: List<PlaidAccount>? = null,
    @SerializedName("institution")
    var institution: PlaidInstitution? = null,
    @SerializedName("link_session_id")
    var linkSessionId: String? = null,
    @SerializedName("public_token")
    var publicToken: String? = null,
    @SerializedName("transfer_status")
    var transferStatus: String? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag; the list flag is followed by its size.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PlaidAccount.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<PlaidAccount>(size).apply {
                // Reads exactly the stored size; an empty list is written as flag 1 and size 0, so
                // it comes back as an empty list, not null.
                repeat(size) { add(PlaidAccount.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else PlaidInstitution.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copies the mutable property into a local so the null check smart-casts and the written
        // value cannot change between the check and the write.
        val account = account
        if (account == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            account.writeToParcel(parcel, flags)
        }
        parcel.writeString(accountId)
        val accounts = accounts
        if (accounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the constructor knows how many nested accounts to
            // read and can size the ArrayList.
            parcel.writeInt(accounts.size)
            for (item in accounts) {
                // Each nested account writes its own fields, and PlaidAccount.CREATOR reads them
                // back in the constructor.
                item.writeToParcel(parcel, flags)
            }
        }
        val institution = institution
        if (institution == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The institution body is read back by PlaidInstitution.CREATOR.
            institution.writeToParcel(parcel, flags)
        }
        parcel.writeString(linkSessionId)
        parcel.writeString(publicToken)
        parcel.writeString(transferStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android looks up to rebuild
     * this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PlaidLinkResult> {
        override fun createFromParcel(parcel: Parcel): PlaidLinkResult {
            return PlaidLinkResult(parcel)
        }

        override fun newArray(size: Int): Array<PlaidLinkResult?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Fetches the Extra Miles header terms and conditions from the Shopping service and defines the
 * parcelable result type. The request follows the header call's path: a GET to placements carrying
 * customer and transaction ids, then execution through apiInVoke on the IO dispatcher. After that,
 * a body exception is moved onto the response, and fresh results are cached with a timestamp. The
 * data class holds optional metadata and an optional item list. Its Parcel writer and CREATOR
 * reader must keep the same field order and null markers.
 */
package com.obtenor.mpx.app.model.api.shopping.response

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.shoppingProgID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.Metadata
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesHeaderTAndC
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingGetExtraMilesHeaderTermsAndConditions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Extra Miles API Call.
 */
suspend fun MileagePlusAPIV3.shoppingGetExtraMilesHeaderTermsAndConditions(): APIResponse<ShoppingGetExtraMilesHeaderTermsAndConditions> = coroutineScope {
    val api = "shoppingGetExtraMilesHeaderTermsAndConditions"
    val listItemType = ShoppingGetExtraMilesHeaderTermsAndConditions::class.java
    val cacheExpireTime = cacheTimeOneHour
    val type = APIType.Shopping
    val refID = generateUUID()
    val baseURL = type.value

    //Add Json Body for Request
    val payload = MPAPIPayload(
            url = "placements",
            method = "GET",
            isSecure = false,
            progid = shoppingProgID,
    )
    val mpAPIRequest = MPAPIRequestV2(baseURL = baseURL, payload = payload)

    //Add Customer id to Request
    mpAPIRequest.addCustomerId(Prefs.customerId)
    //Add Transaction id to Request
    mpAPIRequest.addTransactionId(refID)
    if (type == APIType.MPGC && api != "addFOP") {
        mpAPIRequest.addExtraURLQueryItem("transactionID", refID)
    }
    // Unlike the header call, this sends only a content group and a limit of one, with no content
    // type or fields filter.
    mpAPIRequest.addApiDataParams(mapOf("content_group_id" to "12470", "limit" to "1"))

    //Print Request Object before executing
    val mpAPIRequestJSON = GSON.toJson(mpAPIRequest)
    mplog(mpAPIRequestJSON)

    val response = apiInVoke(api, listItemType, cacheExpireTime, type, refID) {
        GlobalScope.async(DISPATCHER_IO) {
            safeApiCall {
                apiClient.shoppingGetExtraMilesHeaderTermsAndConditions(mpAPIRequest)
            }
        }
    }
    response.response?.let { result ->
        // A service exception in the body is moved onto the response and skips caching
        val exceptionSet = result.exception?.let { response.exception = it }
        // A null exceptionSet means the body carried no exception, so only clean network results
        // reach the cache.
        if (exceptionSet == null && !response.fromCache && cacheExpireTime > cacheTimeNone) {
            result.saveToCache(listItemType)
            Prefs.set(getTimestampKey(api), currentEpochTime)
        }
    }
    response
}

/**
 * Both properties default to null, which lets the secondary constructor call this() with no
 * arguments.
 */
data class ShoppingGetExtraMilesHeaderTermsAndConditions(val metadata: Metadata? = null,
                                                         val response: List<ShoppingExtraMilesHeaderTAndC>? = null):
    MPAPIResponse(), Parcelable {
  /**
   * Builds an error result: both properties stay null and the exception is stored through
   * MPAPIResponse's setter.
   */
  constructor(exception: MPAPIServiceException): this() {
    setException(exception)
  }

  override fun describeContents(): Int = 0

  /**
   * Each nullable property is preceded by an int marker, 0 for null and 1 for present, and the
   * list writes its size before its items. Only these two properties are written. Example: with
   * null metadata and two items, the parcel receives 0, then 1, then 2, then the two item records.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      if (metadata == null) writeInt(0)
      else {
        writeInt(1)
        metadata.writeToParcel(this, flags)
      }
      if (response == null) writeInt(0)
      else {
        writeInt(1)
        writeInt(response.size)
        for (value in response) {
          value.writeToParcel(this, flags)
        }
      }
    }
  }

  /**
   * Android reads Parcelables through a static CREATOR, and naming the companion CREATOR exposes
   * it under that name.
   */
  companion object CREATOR : Parcelable.Creator<ShoppingGetExtraMilesHeaderTermsAndConditions> {
    override fun createFromParcel(parcel: Parcel): ShoppingGetExtraMilesHeaderTermsAndConditions {
      return with(parcel) {
        // Constructor arguments are evaluated left to right, so the metadata marker and record are
        // read before the list marker, matching the write order.
        ShoppingGetExtraMilesHeaderTermsAndConditions(
            if (readInt() == 0) null else Metadata.CREATOR.createFromParcel(this),
            if (readInt() == 0) null
            else {
              val size = readInt()
              // Capacity is preset to the stored size; a stored size of 0 yields an empty list
              // rather than null.
              ArrayList<ShoppingExtraMilesHeaderTAndC>(size) .apply {
                for (i in 0 until size) {
                  // Inside apply, this is the ArrayList, so this@with is needed to pass the Parcel
                  // being read.
                  add(ShoppingExtraMilesHeaderTAndC.CREATOR.createFromParcel(this@with))
                }
              }
            })
      }
    }

    override fun newArray(size: Int): Array<ShoppingGetExtraMilesHeaderTermsAndConditions?> {
      // Parcelable requires newArray; it returns an array of the requested length with every slot
      // null.
      return arrayOfNulls(size)
    }
  }
}

package com.obtenor.mpx.app.view.activity

import android.location.Location

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.atl.UserDataResponse

/**
 * Null location sends null for both coordinates; the call suspends until the request completes.
 */
suspend fun updateUserLocation(location: Location?) {
    MileagePlusAPIV3.updateUserData(
        latitude = location?.latitude,
        longitude = location?.longitude
    ).await().response?.also { response: UserDataResponse? ->
        mplog("updateUserData saved location: ${location?.latitude}, ${location?.longitude}")
    }
}

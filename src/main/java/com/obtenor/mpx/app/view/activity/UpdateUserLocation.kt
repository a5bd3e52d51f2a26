/*
 * Sends the location's latitude and longitude to the user-data update; a null location sends nulls
 * for both. The coordinates are logged only when the response body is non-null.
 */
package com.obtenor.mpx.app.view.activity

import android.location.Location
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.mplog

suspend fun updateUserLocation(location: Location?) {

	val response = MileagePlusAPIV3.updateUserData(latitude = location?.latitude, longitude = location?.longitude).await()

	if (response.response != null) {
		mplog("updateUserData saved location: ${location?.latitude}, ${location?.longitude}")
	}
}

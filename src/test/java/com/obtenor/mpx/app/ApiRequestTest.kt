/*
 * Calls one method from each of several API families. It then groups every request the backend
 * received by FunctionName and action, and checks that each carries the member's customer id, the
 * user token and the Android platform.
 */
package com.obtenor.mpx.app

import com.google.gson.JsonObject
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.stub.backend.obj
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The request body the app sends, as the stand-in receives it, for each FunctionName family. */
@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {

    @Test
    fun eachFamilySendsItsActionForTheSignedInMember() {
        Start.home()
        // Each await finishes before the next call starts, so all the requests are in the backend
        // log afterwards.
        runBlocking {
            MileagePlusAPIV3.vcnGetOffers(true).await()
            MileagePlusAPIV3.getProperties().await()
            MileagePlusAPIV3.getPPNPlaces().await()
            MileagePlusAPIV3.diningSSOUrl().await()
            MileagePlusAPIV3.buttonGetRewardHistory().await()
            MileagePlusAPIV3.cloGetMpxOffers().await()
        }
        // Keys read "FunctionName/action", and a repeated pair keeps the last payload.
        val sent: Map<String, JsonObject> = AppHost.backend.received.associate {
            it.str("FunctionName") + "/" + it.obj("Payload").str("action") to it.obj("Payload")
        }
        // getBalance is not called here, so it comes from Start.home; it carries the offline auth
        // code in its extra query.
        assertEquals(Prefs.offlineAuthCode, sent.getValue("mpx2MPGC/getBalance").obj("extraURLQuery").str("authenticationCode"))
        val customerId = AppHost.backend.memberByNumber(Start.MEMBER)!!.str("customerID")
        // The list also holds calls that Start.home makes, such as the config and member requests.
        listOf(
            "mpx2Main/getConfigDataV3", "mpx2Cartera/merchants", "mpx3CarteraMember/getProperties", "mpx2RN/members/${Start.MEMBER}",
            "mpx2Dining/validateAccountInfo", "mpx3Priceline/getPPNPlaceATL", "mpx2VCN/vcnGetOffers", "mpx2Button/getRewardHistory",
            "mpx3CLO/GetMpxOffers"
        ).forEach { operation ->
            val payload = sent[operation] ?: throw AssertionError("$operation not sent: ${sent.keys}")
            assertEquals(operation, listOf(customerId, Prefs.userToken, "Android"), listOf(payload.str("customerId"), payload.str("userToken"), payload.str("platform")))
        }
        assertEquals(Start.MEMBER, sent.getValue("mpx2Dining/validateAccountInfo").obj("apiData").str("accountNumber"))
        // getProperties sends brand id "227".
        assertEquals("227", sent.getValue("mpx3CarteraMember/getProperties").str("brandId"))
    }
}

/*
 * Registers the device's push token with Amazon SNS and keeps one platform endpoint for it.
 * registerWithAWSSNS is the entry point: it takes the ARN saved in Prefs or creates an endpoint,
 * then reads the endpoint's attributes and rewrites Token and Enabled when they are stale.
 * createEndpoint creates the endpoint and subscribes it to the main topic, or takes the ARN from
 * an "already exists" error, and passes the result to storeEndpointArn. storeEndpointArn saves the
 * ARN to Prefs and the endpointArn field only after the user-data API call returns a response, in
 * a coroutine. The SNS calls are synchronous and run on the caller's thread.
 */
package com.obtenor.mpx.app.sns

import com.amazonaws.AmazonClientException
import com.amazonaws.AmazonServiceException
import com.amazonaws.services.sns.AmazonSNSClient
import com.amazonaws.services.sns.model.AuthorizationErrorException
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest
import com.amazonaws.services.sns.model.InternalErrorException
import com.amazonaws.services.sns.model.InvalidParameterException
import com.amazonaws.services.sns.model.NotFoundException
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest
import com.amazonaws.services.sns.model.SubscribeRequest
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.AWS_APPLICATION_ARN
import com.obtenor.mpx.app.constant.AWS_TOPIC_ARN
import com.obtenor.mpx.app.constant.CREDENTIALS_PROVIDER
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getLocalTimeFormatedMMddyyyyHHmmss
import com.obtenor.mpx.app.helper.mplog
import java.util.regex.Pattern
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/* Provides functions to enable push notification support with Amazon AWS Simple Notification */
/* Service (SNS). */
object AWSSNSManager {

    /* Amazon SNS client. */
    private val snsClient: AmazonSNSClient by lazy { AmazonSNSClient(CREDENTIALS_PROVIDER) }

    /* Stores endpoint from SNS service for device */
    var endpointArn: String? = null

    /**
     * Any failure in the update step is only logged. An InvalidParameterException from creation
     * that is not an "already exists" error is rethrown to the caller.
     */
    fun registerWithAWSSNS(token: String) {
        var updateNeeded = false
        var createNeeded = false
        // This local shadows the object's endpointArn field. The retrieve and create helpers set
        // the field themselves.
        var endpointArn = retrieveEndpointArn()

        if (endpointArn == null)
            // Null here means creation failed with a logged service or client error, which leads
            // to the error log in the else branch.
            endpointArn = createEndpoint(token)

        mplog("SNS: Retrieving endpoint data...")

        /* This is a precaution. Retrieve the attributes for the SNS endpoint */
        /* and see if we need to do an update.*/
        if (endpointArn != null) {
            try {
                val getEndpointAttributesRequest = GetEndpointAttributesRequest()
                    .withEndpointArn(endpointArn)
                val getEndpointAttributesResult = snsClient
                    .getEndpointAttributes(getEndpointAttributesRequest)
                // An update is needed when the stored token differs or Enabled is not "true",
                // compared ignoring case. For example, Enabled "false" or a missing Token
                // attribute (null != token) both give true.
                updateNeeded = getEndpointAttributesResult.attributes["Token"] != token ||
                    !getEndpointAttributesResult.attributes["Enabled"].equals("true", true)
            } catch (nfe: NotFoundException) {
                /* We had a stored ARN, but the endpoint associated with it disappeared. Recreate it. */
                createNeeded = true
            }

            // After NotFoundException, updateNeeded stays false. The recreated endpoint is already
            // subscribed and stored by createEndpoint, so no attribute update follows.
            if (createNeeded) createEndpoint(token)

            mplog("SNS: updateNeeded=$updateNeeded")

            if (updateNeeded) {
                mplog("SNS: Updating endpoint $endpointArn")
                // Re-enabling together with the new token reactivates an endpoint that was
                // disabled or holds an old token.
                val attribs = mapOf("Token" to token, "Enabled" to "true")
                val saer = SetEndpointAttributesRequest()
                    .withEndpointArn(endpointArn)
                    .withAttributes(attribs)

                try {
                    snsClient.setEndpointAttributes(saer)
                } catch (nfe: NotFoundException) {
                    mplog("ERROR: snsClient.setEndpointAttributes NotFoundException")
                } catch (error: AuthorizationErrorException) {
                    mplog("ERROR: snsClient.setEndpointAttributes AuthorizationErrorException")
                } catch (error: InternalErrorException) {
                    mplog("ERROR: snsClient.setEndpointAttributes InternalErrorException")
                } catch (error: InvalidParameterException) {
                    mplog("ERROR: snsClient.setEndpointAttributes InvalidParameterException")
                } catch (error: AmazonClientException) {
                    mplog("ERROR: snsClient.setEndpointAttributes AmazonClientException")
                } catch (error: Exception) {
                    mplog("ERROR: snsClient.setEndpointAttributes Exception")
                }
            }
        } else
            mplog("[ERROR] SNS ARN did not get registered")
    }

    /* Create a new endpoint and register the device ID to it. */
    private fun createEndpoint(token: String): String? {
        // Cleared first so that a failed attempt leaves the field null and storeEndpointArn logs
        // instead of storing.
        endpointArn = null
        try {
            val memberIDHashed = Prefs.memberIDHashed
            mplog("SNS: Creating endpoint with token $token  Hashed MP#: $memberIDHashed")

            // The custom user data is a JSON string holding the hashed member ID and the local
            // creation time.
            val cer = CreatePlatformEndpointRequest()
                .withPlatformApplicationArn(AWS_APPLICATION_ARN)
                .withToken(token)
                .withCustomUserData(
                    "{ \"id\": \"$memberIDHashed\", \"dateAdded\": \"" + getLocalTimeFormatedMMddyyyyHHmmss() + "\" }"
                )

            val cper = snsClient.createPlatformEndpoint(cer)
            if (cper.endpointArn != null) {
                endpointArn = cper.endpointArn
                // Must run after the field is set, because subscribeToMainTopic reads endpointArn
                // rather than taking a parameter.
                subscribeToMainTopic()
            } else
                mplog("[ERROR] Endpoint ARN is null")

        } catch (iae: InvalidParameterException) {
            val errorMessage = iae.errorMessage
            mplog("SNS: Exception message: $errorMessage")
            // Group 1 captures the existing ARN, which runs from "arn:aws:sns" up to the next
            // space.
            val p = Pattern.compile(".*Endpoint (arn:aws:sns[^ ]+) already exists with the same Token.*")
            val m = p.matcher(errorMessage)
            if (m.matches()) {
                /* The platform endpoint already exists for this token. Just take the */
                /* existing endpoint. */
                endpointArn = m.group(1)
            } else {
                /* Rethrow the exception, the input is actually bad. */
                throw iae
            }
        } catch (ae: AmazonServiceException) {
            // Service and client errors leave endpointArn null. Execution still reaches
            // storeEndpointArn, which then only logs.
            mplog("[AmazonServiceException] ${ae.errorMessage}")
        } catch (ace: AmazonClientException) {
            mplog("[AmazonClientException] ${ace.localizedMessage}")
        }
        storeEndpointArn(endpointArn)
        return endpointArn
    }

    /* Subscribe the endpoint to the main topic. */
    private fun subscribeToMainTopic() {
        if (endpointArn != null) {
            val subscribeRequest = SubscribeRequest()
            subscribeRequest.endpoint = endpointArn
            subscribeRequest.protocol = "application"
            subscribeRequest.topicArn = AWS_TOPIC_ARN
            // Exceptions from subscribe are not caught here. They propagate to createEndpoint's
            // catch blocks, so an InvalidParameterException would go through the "already exists"
            // regex there.
            val subscribeResult = snsClient.subscribe(subscribeRequest)
            mplog("SNS: Topic Subscription result: $subscribeResult")
            if (subscribeResult.subscriptionArn != null) {
                mplog("SNS: Topic subscription SUCCESS! Topic subscription ARN: ${subscribeResult.subscriptionArn}")
            } else {
                mplog("SNS: ERROR: Subscription error")
            }
        }
    }

    private fun retrieveEndpointArn(): String? {
        val endpointArn = Prefs.endpointArn
        // A missing stored ARN leaves the field unchanged and returns null, which makes the caller
        // create an endpoint.
        endpointArn?.let {
            this.endpointArn = it
            mplog("SNS: Endpoint ARN already exists: $it")
        }
        return endpointArn
    }

    private fun storeEndpointArn(endpt: String?) {
        if (endpt != null) {
            // The launch is asynchronous, so createEndpoint returns before Prefs is written. If
            // the API response is null, nothing is saved, and the next registration creates again,
            // likely recovering the ARN through the "already exists" path.
            GlobalScope.launch(DISPATCHER_MAIN) {
                val async = MileagePlusAPIV3.updateUserData(deviceArn = endpt)
                val response = async.await().response
                if (response != null) {
                    Prefs.endpointArn = endpt
                    this@AWSSNSManager.endpointArn = endpt
                    mplog("SNS: Stored new endpoint ARN: $endpt")
                    mplog("SNS: updateUserData to customerId: ${Prefs.customerId} saved deviceArn: ${response.deviceArn}")
                }
            }
        } else
            mplog("SNS: ERROR: Trying to store a null endpoint ARN")
    }
}

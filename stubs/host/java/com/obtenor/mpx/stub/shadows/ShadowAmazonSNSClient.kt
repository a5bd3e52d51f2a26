// Stand-in for Amazon SNS endpoint registration (AWSSNSManager) under Robolectric, with no network:
// the client keeps its platform endpoints and topic subscriptions in memory. Creating an endpoint
// for a token that already has one gives that endpoint back, as SNS does.
package com.obtenor.mpx.stub.shadows

import com.amazonaws.services.sns.AmazonSNSClient
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest
import com.amazonaws.services.sns.model.GetEndpointAttributesResult
import com.amazonaws.services.sns.model.NotFoundException
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest
import com.amazonaws.services.sns.model.SubscribeRequest
import com.amazonaws.services.sns.model.SubscribeResult
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(AmazonSNSClient::class, isInAndroidSdk = false)
class ShadowAmazonSNSClient {

    @Implementation
    fun createPlatformEndpoint(request: CreatePlatformEndpointRequest): CreatePlatformEndpointResult {
        // A token that already has an endpoint gets that ARN back even when its CustomUserData
        // differs, a case SNS answers with InvalidParameterException.
        val arn = endpoints.entries.firstOrNull { it.value["Token"] == request.token }?.key
            ?: "${request.platformApplicationArn}/endpoint/${UUID.randomUUID()}".also { arn ->
                endpoints[arn] = ConcurrentHashMap(mapOf("Token" to request.token, "Enabled" to "true") +
                    (request.customUserData?.let { mapOf("CustomUserData" to it) } ?: emptyMap()))
            }
        return CreatePlatformEndpointResult().withEndpointArn(arn)
    }

    @Implementation
    fun getEndpointAttributes(request: GetEndpointAttributesRequest): GetEndpointAttributesResult =
        GetEndpointAttributesResult().withAttributes(HashMap(attributesOf(request.endpointArn)))

    @Implementation
    fun setEndpointAttributes(request: SetEndpointAttributesRequest) {
        attributesOf(request.endpointArn).putAll(request.attributes)
    }

    @Implementation
    fun subscribe(request: SubscribeRequest): SubscribeResult {
        attributesOf(request.endpoint)
        // Any topic ARN is taken, and subscribing twice makes a second subscription, whereas SNS
        // rejects unknown topics and repeats the existing subscription's ARN.
        val arn = "${request.topicArn}:${UUID.randomUUID()}"
        subscriptions[arn] = request.endpoint
        return SubscribeResult().withSubscriptionArn(arn)
    }

    private fun attributesOf(arn: String) = endpoints[arn] ?: throw NotFoundException("Endpoint $arn does not exist")

    companion object {
        /** Attributes of each endpoint by its ARN. */
        @JvmStatic
        val endpoints = ConcurrentHashMap<String, MutableMap<String, String>>()

        /** The endpoint ARN of each subscription by the subscription's ARN. */
        @JvmStatic
        val subscriptions = ConcurrentHashMap<String, String>()
    }
}

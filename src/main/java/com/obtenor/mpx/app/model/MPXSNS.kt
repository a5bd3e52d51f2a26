/*
 * Converts a parcelable push-notification payload into a Deeplink. The action string picks the
 * program type and button text. The three optional parameters supply the merchant name, category
 * or category id that the Deeplink carries.
 */
package com.obtenor.mpx.app.model

import android.os.Parcelable
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.enum_.SNSAction
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so the payload can be passed between Android components. What each parameter means
 * depends on action, and parameters an action does not read are ignored.
 */
@Parcelize
data class MPXSNS(
    val action: String,
    val title: String,
    val message: String,
    val parameter1: String? = null,
    val parameter2: String? = null,
    val parameter3: String? = null
) : Parcelable {

    // Maps the notification action to the deeplink's program type, button text and parameters.
    fun toDeeplink(): Deeplink {
        // These defaults hold for MESSAGE and any action not matched below: no program, button
        // text "Okay", and no name or category.
        var programType: ProgramTypeV3 = ProgramTypeV3.None
        var ctaText = "Okay"
        var merchantName: String? = null
        var category: String? = null
        var categoryId: String? = null
        // action is compared with each SNSAction's value string; an unknown action matches no
        // branch and quietly keeps the defaults.
        when (action) {
            SNSAction.MESSAGE.value -> {}
            SNSAction.MPGC.value -> {
                programType = ProgramTypeV3.EGiftCard
                ctaText = "Continue"
            }
            SNSAction.MPGC_MERCHANT.value -> {
                programType = ProgramTypeV3.EGiftCard
                merchantName = parameter1
                categoryId = parameter2
                ctaText = "Continue"
            }
            SNSAction.MPGC_CATEGORY.value -> {
                programType = ProgramTypeV3.EGiftCard
                // Only this branch reads parameter1 as a category name, and it leaves categoryId
                // null.
                category = parameter1
                ctaText = "Continue"
            }
            SNSAction.DINING.value -> {
                programType = ProgramTypeV3.Dining
                merchantName = parameter1
                categoryId = parameter2
                ctaText = "Continue"
            }
            SNSAction.SHOPPING.value -> {
                programType = ProgramTypeV3.Shopping
                merchantName = parameter1
                categoryId = parameter2
                ctaText = "Continue"
            }
            SNSAction.BUTTON.value -> {
                programType = ProgramTypeV3.Button
                merchantName = parameter1
                categoryId = parameter2
                ctaText = "Continue"
            }
            SNSAction.OFFERS.value -> {
                programType = ProgramTypeV3.MoreOffers
                merchantName = parameter1
                categoryId = parameter2
                ctaText = "Continue"
            }
            SNSAction.PPN.value -> {
                programType = ProgramTypeV3.Priceline
                merchantName = parameter1
                categoryId = parameter2
                ctaText = "Continue"
            }
        }
        // name uses merchantName first and falls back to category; e.g. MPGC_CATEGORY with
        // parameter1 "Travel" gives name "Travel" and categoryId null.
        return Deeplink(title, message, ctaText, program = programType, name = merchantName ?: category, categoryId = categoryId)
    }
}

/*
 * Catalogs server error codes, each with an optional title and a required message, and looks up a
 * constant by its code. Titles and messages come from getStr calls made while the enum class
 * initializes, so each constant keeps the strings returned at that moment. The companion map is
 * built from all constants keyed by code, so a code shared by two constants resolves to only one
 * of them.
 */
package com.obtenor.mpx.app.enum_

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr

/**
 * title defaults to null, but every constant passes it explicitly; the auth-code and
 * validate-account entries pass null.
 */
enum class ErrorEvent(val code: String, val title: String? = null, val message: String)
{
    /**
     * Lookups match on the code strings below; constant names play no part in matching.
     */
    EXPIRED_SID
    (
        code = "CR900",
        title = getStr(R.string.error_expired_sid_title),
        message = getStr(R.string.error_expired_sid_message)
    ),
    CREW_SYSTEM_DISABLED
    (
        code = "CR997",
        title = getStr(R.string.error_crew_system_disabled_title),
        message = getStr(R.string.error_crew_system_disabled_message)
    ),
    /**
     * CR110 and CR111 share one message; only the code separates the online and offline cases.
     */
    INVALID_ONLINE_AUTH_CODE
    (
        code = "CR110",
        title = null,
        message = getStr(R.string.error_invalid_authentication_code)
    ),
    INVALID_OFFLINE_AUTH_CODE
    (
        code = "CR111",
        title = null,
        message = getStr(R.string.error_invalid_authentication_code)
    ),
    /**
     * CR112 and CR113 share the expired-code message, and MPX900 below reuses it too.
     */
    EXPIRED_ONLINE_AUTH_CODE
    (
        code = "CR112",
        title = null,
        message = getStr(R.string.error_expired_authentication_code)
    ),
    EXPIRED_OFFLINE_AUTH_CODE
    (
        code = "CR113",
        title = null,
        message = getStr(R.string.error_expired_authentication_code)
    ),
    /**
     * MPX900 is the only code here without a CR or UA prefix.
     */
    NO_ONLINE_AUTH_CODE
    (
        code = "MPX900",
        title = null,
        message = getStr(R.string.error_expired_authentication_code)
    ),
    NO_FORM_OF_PAYMENT
    (
        code = "UA404",
        title = getStr(R.string.error_title_no_form_of_payment),
        message = getStr(R.string.error_message_no_form_of_payment)
    ),
    /**
     * Shares code CR999 with CREW_SERVICE_ERROR; getErrorByCode("CR999") returns
     * CREW_SERVICE_ERROR, since associateBy keeps the last constant for a repeated key.
     */
    CREW_SERVICES_DOWN
    (
        code = "CR999",
        title = getStr(R.string.error_title_crew_services_down),
        message = getStr(R.string.error_crew_services_down)
    ),
    JALVAFEN_FRAUD_TRIGGER
    (
        code = "UA500",
        title = getStr(R.string.error_transaction_declined_title),
        message = getStr(R.string.error_jalvafen_fraud_message)
    ),

    /**
     * Codes here take forms such as "CR165", "UA41002.01-60237" and "UA-20"; lookup compares whole
     * strings, so each must match exactly.
     */
    PURCHASE_ERROR_1
    (
        code = "CR165",
        title = getStr(R.string.error_title_purchase_failed),
        message = getStr(R.string.error_purchase_2)
    ),
    PURCHASE_ERROR_2
    (
        code = "UA41002.01-60237",
        title = getStr(R.string.error_transaction_declined_title),
        message = getStr(R.string.error_purchase_error_2_message)
    ),
    PURCHASE_ERROR_3
    (
        code = "CR706",
        title = getStr(R.string.error_title_purchase_failed),
        message = getStr(R.string.error_purchase_error_3_message)
    ),
    PURCHASE_ERROR_4
    (
        code = "CR703",
        title = getStr(R.string.error_title_purchase_failed),
        message = getStr(R.string.error_purchase_error_4_message)
    ),
    PURCHASE_ERROR_5
    (
        code = "CR704",
        title = getStr(R.string.error_title_purchase_failed),
        message = getStr(R.string.error_purchase_error_5_message)
    ),
    CREW_SERVICE_ERROR
    (
        code = "CR999",
        title = getStr(R.string.error_crew_service_error_title),
        message = getStr(R.string.error_crew_service_error_message)
    ),
    /**
     * VALIDATE_ACCOUNT_ERROR_1 to 6 share one message; 7 has its own; 8 to 10 share another; 11
     * and 12 share a fourth; 13 to 19 share a fifth.
     */
    VALIDATE_ACCOUNT_ERROR_1
    (
        code = "UA7802-66883",
        title = null,
        message = getStr(R.string.error_message_validate_account_1)
    ),
    VALIDATE_ACCOUNT_ERROR_2
    (
        code = "UA7803-96120",
        title = null,
        message = getStr(R.string.error_message_validate_account_1)
    ),
    VALIDATE_ACCOUNT_ERROR_3
    (
        code = "UA7804-96120",
        title = null,
        message = getStr(R.string.error_message_validate_account_1)
    ),
    VALIDATE_ACCOUNT_ERROR_4
    (
        code = "UA7803-35061",
        title = null,
        message = getStr(R.string.error_message_validate_account_1)
    ),
    VALIDATE_ACCOUNT_ERROR_5
    (
        code = "UA7803-39553",
        title = null,
        message = getStr(R.string.error_message_validate_account_1)
    ),
    VALIDATE_ACCOUNT_ERROR_6
    (
        code = "UA7803-47264",
        title = null,
        message = getStr(R.string.error_message_validate_account_1)
    ),
    VALIDATE_ACCOUNT_ERROR_7
    (
        code = "CR913",
        title = null,
        message = getStr(R.string.error_message_validate_account_2)
    ),
    /**
     * UA400 and UA-40 below are distinct keys, so an incoming code must keep its exact hyphenation
     * to match.
     */
    VALIDATE_ACCOUNT_ERROR_8
    (
        code = "UA400",
        title = null,
        message = getStr(R.string.error_message_validate_account_3)
    ),
    VALIDATE_ACCOUNT_ERROR_9
    (
        code = "UA-20",
        title = null,
        message = getStr(R.string.error_message_validate_account_3)
    ),
    VALIDATE_ACCOUNT_ERROR_10
    (
        code = "UA-10",
        title = null,
        message = getStr(R.string.error_message_validate_account_3)
    ),
    VALIDATE_ACCOUNT_ERROR_11
    (
        code = "UA-30",
        title = null,
        message = getStr(R.string.error_message_validate_account_4)
    ),
    VALIDATE_ACCOUNT_ERROR_12
    (
        code = "UA-40",
        title = null,
        message = getStr(R.string.error_message_validate_account_4)
    ),
    VALIDATE_ACCOUNT_ERROR_13
    (
        code = "UA-100",
        title = null,
        message = getStr(R.string.error_message_validate_account_5)
    ),
    VALIDATE_ACCOUNT_ERROR_14
    (
        code = "UA-110",
        title = null,
        message = getStr(R.string.error_message_validate_account_5)
    ),
    VALIDATE_ACCOUNT_ERROR_15
    (
        code = "UA-120",
        title = null,
        message = getStr(R.string.error_message_validate_account_5)
    ),
    VALIDATE_ACCOUNT_ERROR_16
    (
        code = "UA-130",
        title = null,
        message = getStr(R.string.error_message_validate_account_5)
    ),
    VALIDATE_ACCOUNT_ERROR_17
    (
        code = "UA-200",
        title = null,
        message = getStr(R.string.error_message_validate_account_5)
    ),
    VALIDATE_ACCOUNT_ERROR_18
    (
        code = "UA-210",
        title = null,
        message = getStr(R.string.error_message_validate_account_5)
    ),
    VALIDATE_ACCOUNT_ERROR_19
    (
        code = "UA-220",
        title = null,
        message = getStr(R.string.error_message_validate_account_5)
    ),
    /**
     * Same title and message as JALVAFEN_FRAUD_TRIGGER; only the code distinguishes them.
     */
    TRANSACTION_DECLINED
    (
        code = "UA503",
        title = getStr(R.string.error_transaction_declined_title),
        message = getStr(R.string.error_jalvafen_fraud_message)
    ),
    /**
     * Shares its declined title with three other entries but has a message of its own.
     */
    CARD_DECLINE
    (
        code = "UA-195",
        title = getStr(R.string.error_transaction_declined_title),
        message = getStr(R.string.error_card_decline)
    );

    companion object
    {
        private val map = ErrorEvent.values().associateBy(ErrorEvent::code)
        // Returns null for a null code or one not in the table; no prefix or case-insensitive
        // match is tried, so "cr900" gives null.
        fun getErrorByCode(code: String?) = map[code]
    }
}

/*
 * Supplies a fixed JSON document: a file-private raw string holds a complete profile response, and
 * a single public function hands it out. The JSON has top-level request metadata and member
 * identifiers, a profileData object, a securityUpdate object, a null exception, a debug object
 * describing the request, a user token, and an mpxAppUserData object. That last object holds app
 * settings, a location, several numeric time fields and a list of favorites.
 */
package com.obtenor.mpx.app.data.mpx

/**
 * Because this is a raw string, nothing is escaped, and any dollar sign followed by a name or
 * brace would be read as a Kotlin template, so such text must be written as ${'$'}. Parsers
 * reading it must accept mixed value types: callDuration and updateLaterAllowed are quoted strings
 * while passwordOnlyAllowed is a boolean, and customerID in profileData is a number whereas
 * customerId in mpxAppUserData is a string. Several profile fields are null and
 * accountItemsToUpdate is an empty array. The favorites list has ten entries with name, id, type,
 * id2 and logoUrl; nine have type MPGC, and one has type MPS with id2 holding a single space.
 */
private val getProfileV2TestData = """{
    "callDuration": "0",
    "transactionID": "00CA44C7-CsD8F-48F2-840D-C9349684Fsdfds90Cs",
    "memberID": "XX000000",
    "memberIDMasked": "xxxxx000",
    "profileData": {
        "lastName": "Doe",
        "isMRGNominated": false,
        "homeAddressCountryName": "United States",
        "title": "MR",
        "emailAddress": "john.doe@mail.example",
        "middleInitial": null,
        "homeAddressState": "CA",
        "homeAddressCity": "Springfield",
        "updatedMemberID": "XX000000",
        "memberStatusDesc": "ACTIVE",
        "businessAddressCity": null,
        "cardIndicator": "N",
        "currentBalanceExpiry": null,
        "memberLevel": 0,
        "homeAddressPostalCode": "00000-0000",
        "newBalance": 7456,
        "homeAddressLine2": null,
        "cardType": null,
        "enrollDate": "3/28/2014 12:00:00 AM",
        "businessAddressPostalCode": null,
        "firstName": "John",
        "businessAddressCountryName": null,
        "businessAddressLine2": null,
        "customerID": 100000000,
        "businessAddressState": null
    },
    "securityUpdate": {
        "daysToCompleteSecurityUpdate": "0",
        "accountItemsToUpdate": [],
        "updateLaterAllowed": "false",
        "passwordOnlyAllowed": true
    },
    "exception": null,
    "debug": {
        "uri": "https://secure.mileageplus.example/services/MPHRESTWalletServices/JSON/APP_ID_PLACEHOLDER/getProfile_v2?transactionID=00CA44C7-CsD8F-48F2-840D-C9349684Fsdfds90Cs&authenticationCode=AUTH_CODE_PLACEHOLDER&includeSecurityUpdate=true",
        "method": "GET",
        "timeout": 280000
    },
    "userToken": "USER_TOKEN_PLACEHOLDER",
    "mpxAppUserData": {
        "mpHash": "MP_HASH_PLACEHOLDER",
        "lastUpdated": 1668010781794,
        "purchased": 1653622290581,
        "accessedVisa": 1640898600596,
        "nearbyRadius": 5,
        "enrollVisa": 1536368217301,
        "deviceArn": "arn:aws:sns:us-east-1:000000000000:endpoint/APNS/APP_NAME_PLACEHOLDER/ENDPOINT_ID_PLACEHOLDER",
        "accessedButton": 1654540302065,
        "useFingerPrint": false,
        "authCodeButtonUpdated": 1665447055537,
        "authCodeVisaUpdated": 1664214209938,
        "favorites": [
            {
                "name": "Krispy Kreme",
                "id": "KRISPYKREME",
                "type": "MPGC",
                "id2": "1283652572",
                "logoUrl": "https://giftcards.mileageplus.example/mpx/v1/assets/KRISPYKREME.png"
            },
            {
                "name": "HomeGoods",
                "id": "HOMEGOODS",
                "type": "MPGC",
                "id2": "1596615582",
                "logoUrl": "https://giftcards.mileageplus.example/mpx/v1/assets/HOMEGOODS.png"
            },
            {
                "name": "Domino's Pizza",
                "id": "DOMINOS",
                "type": "MPGC",
                "id2": "2145337465",
                "logoUrl": "https://assets.mileageplusx.example/v1/assets/DOMINOS.png"
            },
            {
                "name": "Jamba Juice",
                "id": "JAMBAJUICE",
                "type": "MPGC",
                "id2": "2145337471",
                "logoUrl": "https://assets.mileageplusx.example/v1/assets/JAMBAJUICE.png"
            },
            {
                "name": "Petco",
                "id": "PETCO",
                "type": "MPGC",
                "id2": "2145337450",
                "logoUrl": "https://assets.mileageplusx.example/v1/assets/PETCO.png"
            },
            {
                "name": "Chili's",
                "id": "CHILIS",
                "type": "MPGC",
                "id2": "1947369993",
                "logoUrl": "https://assets.mileageplusx.example/v1/assets/CHILIS.png"
            },
            {
                "name": "Baskin Robbins",
                "id": "BASKINROBBINS",
                "type": "MPGC",
                "id2": "2145337500",
                "logoUrl": "https://assets.mileageplusx.example/v1/assets/BASKINROBBINS.png"
            },
            {
                "name": "Starbucks Card",
                "id": "STARBUCKS",
                "type": "MPGC",
                "id2": "2145337445",
                "logoUrl": "https://assets.mileageplusx.example/v1/assets/STARBUCKS.png"
            },
            {
                "name": "Walmart",
                "id": "WALMART",
                "type": "MPGC",
                "id2": "2145337502",
                "logoUrl": "https://assets.mileageplusx.example/v1/assets/WALMART.png"
            },
            {
                "name": "Home Depot",
                "id": "4547",
                "type": "MPS",
                "id2": " ",
                "logoUrl": "https://cdn.example/content_images/global/c2b7ac27ebaf0844cd87a33e0f6d23c5730b40db.jpg"
            }
        ],
        "pushEnabled": false,
        "lastLong": -118.0000000,
        "mpHashVisa": "MP_HASH_VISA_PLACEHOLDER",
        "accessedDining": 1663706654319,
        "lastLat": 33.0000000,
        "accessedShopping": 1654528689039,
        "enrollButton": 1553718131376,
        "accessedMPGC": 1663723235599,
        "customerId": "100000000"
    }
}"""

/**
 * Returns the same string instance on every call, so each caller gets identical content. Because
 * the property is private to this file, this is the only way other code reaches it, and callers
 * that want a model must parse the string themselves.
 */
fun getGetProfileV2TestData() = getProfileV2TestData

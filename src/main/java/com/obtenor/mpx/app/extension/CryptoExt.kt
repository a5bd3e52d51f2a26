/*
 * Text wrappers over Conceal's Crypto in which each call names its Entity by keyName; decryptt
 * reverses encryptt when it is given the same name.
 */
package com.obtenor.mpx.app.extension

import com.facebook.crypto.Crypto
import com.facebook.crypto.Entity

// Text forms of Conceal's encrypt/decrypt: the cipher text travels as Base64 (no wrap)
fun Crypto.encryptt(keyName: String, plainText: String): String =
    encrypt(plainText.toByteArrayUTF8(), Entity.create(keyName)).toStringNoWrap()

fun Crypto.decryptt(keyName: String, base64StringToDecrypt: String): String =
    decrypt(base64StringToDecrypt.toBase64NoWrap(), Entity.create(keyName)).toStringUTF8()

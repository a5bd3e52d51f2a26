/*
 * Part of the stand-in backend (see StubBackend.kt): the private half of the RSA key pair whose
 * public half the app's UALCrypto encrypts passwords, card numbers and security answers with.
 * The key is the classpath resource backend/ual_private_key.pem (PKCS#8, "BEGIN PRIVATE KEY").
 */
package com.obtenor.mpx.stub.backend

import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

private val ualPrivateKey: PrivateKey by lazy {
    val pem = StubBackend::class.java.classLoader.getResource("backend/ual_private_key.pem")!!.readText()
    val der = Base64.getMimeDecoder().decode(pem.lines().filterNot { it.startsWith("-----") }.joinToString(""))
    KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(der))
}

/** The text UALCrypto encrypted (Base64 of RSA/ECB/OAEP, SHA-1 and MGF1), or null if it does not decrypt. */
fun ualDecrypt(encrypted: String?): String? = try {
    val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
    cipher.init(
        Cipher.DECRYPT_MODE, ualPrivateKey,
        OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
    )
    cipher.doFinal(Base64.getMimeDecoder().decode(encrypted!!)).decodeToString()
} catch (e: Exception) {
    null
}

package com.appodeal.ads.adapters.iab.utils

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import bytes.ByteReader
import com.appodeal.ads.utils.InstallTrackingHelper
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import records.AdStatsRecord
import app.ads.wrapper.TaskRunner

class DolbyVisionCodec(
    val type: Int
) {

    /**
     * This field is overwritten by openUrl and read by verifySignature, so verification always
     * concerns the last URL that was opened or constructed.
     */
    var url: String? = null

    constructor(url: String?, type: Int) : this(type) {
        this.url = url
    }

    /**
     * A null argument yields "UnityScarnull", because a string template renders null as text.
     */
    constructor(url: String?) : this(4) {
        this.url = "UnityScar$url"
    }

    fun openUrl(
        context: Context,
        url: String?,
        packageName: String,
        trackingTime: Long,
        callback: IabTask.Callback
    ) {
        // A null or empty URL fails before any package is registered for tracking.
        if (TextUtils.isEmpty(url)) {
            callback.onOpenFailed()
            return
        }
        InstallTrackingHelper.addPackageToTrackingList(packageName, trackingTime)
        // "appodeal://" reopens the last stored URL, or waits for one if none is stored yet
        if (url == "appodeal://") {
            if (!TextUtils.isEmpty(this.url)) {
                IabUtils.triggerImpression(
                    context,
                    this.url.orEmpty(),
                    TaskRunner(callback, 23)
                )
            } else {
                callback.setPendingAction(UrlOpenCallback(this, callback, context))
            }
            return
        }

        // The URL is stored first so that later reopen and verify calls use it. Clearing the
        // pending action drops any deferred reopen queued earlier.
        this.url = url
        callback.setPendingAction(null)
        IabUtils.triggerImpression(context, url.orEmpty(), TaskRunner(callback, 23))
    }

    fun verifySignature(reqId: String?): Boolean {
        val storedUrl = url ?: return false
        if (storedUrl.isEmpty() || reqId.isNullOrEmpty()) return false

        // The signature covers the UTF-8 bytes of the stored URL; reqId carries only the
        // signature.
        val data = storedUrl.toByteArray(Charsets.UTF_8)

        return try {
            // Malformed Base64 throws and is caught below, so the method returns false.
            val decodedSignature = Base64.decode(reqId, Base64.DEFAULT)
            val publicKeyPem =
                "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAENIBD8zVGWMJWVFPJ9aQkyZS+ahKDB9xbQZeXIb7keGfUEMdOaOxWd+nTa2HbkeHi0PNfdGHAyCE4mycvIPwStw=="

            val publicKeyBytes =
                Base64.decode(publicKeyPem.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

            val keySpec = X509EncodedKeySpec(publicKeyBytes)
            val keyFactory = KeyFactory.getInstance("EC")
            val publicKey: PublicKey = keyFactory.generatePublic(keySpec)

            // Верификация подписи
            val signatureVerifier = Signature.getInstance("SHA256withECDSA")
            signatureVerifier.initVerify(publicKey)
            signatureVerifier.update(data)
            // A mismatch returns false, while a badly encoded signature throws and is also turned
            // into false.
            signatureVerifier.verify(decodedSignature)
        } catch (_: Exception) {
            false
        }
    }

    override fun toString(): String {
        return when (type) {
            3 -> url.orEmpty()
            // With a null url, type 6 prints "<null>" and type 3 prints "".
            6 -> "<$url>"
            else -> super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun fromDolbyVisionConfig(dvcc: ByteReader): DolbyVisionCodec? {
            dvcc.skipBytes(2)
            // The profile is the upper seven bits of this byte; bit 0 becomes the top bit of the
            // six-bit level.
            val tmp = dvcc.readUnsignedByte()
            val profile = tmp shr 1
            // level: low bit of the first byte followed by the top five bits of the next one
            val level = ((tmp and 0x1) shl 5) or (dvcc.readUnsignedByte() shr 3 and 0x1f)
            val type = when (profile) {
                4, 5, 7, 8 -> "dvhe"
                9 -> "dvav"
                10 -> "dav1"
                else -> return null
            }

            val mime = buildString {
                append(type)
                // The profile and level are zero-padded to two digits; profile 10 with level 13
                // gives "dav1.10.13".
                if (profile < 10) {
                    append(".0")
                } else {
                    append(".")
                }
                append(profile)
                if (level < 10) {
                    append(".0")
                } else {
                    append(".")
                }
                append(level)
            }
            // Because of type 5, toString falls back to the default Object form, so callers should
            // read url to get the codec string.
            return DolbyVisionCodec(mime, 5)
        }

        @JvmStatic
        fun fromHevcConfig(hcc: AdStatsRecord): DolbyVisionCodec? {
            hcc.skipBytes(2)
            val tmp = hcc.readUnsignedByte()
            val profile = tmp shr 1
            // Named infix functions share one precedence and bind left to right, so this is (tmp
            // and 0x1) shl 5, the same as in the Dolby Vision parser.
            val level = (tmp and 0x1 shl 5) or (hcc.readUnsignedByte() shr 3 and 0x1f)
            val type = when (profile) {
                4, 5, 7 -> "dvhe"
                8 -> "hev1"
                9 -> "avc3"
                else -> return null
            }

            val mime = buildString {
                append(type)
                // Only profiles 4 to 9 get this far, so the padding is a fixed ".0"; profile 9
                // with level 12 gives "avc3.09.12".
                append(".0")
                append(profile)
                if (level < 10) {
                    append(".0")
                } else {
                    append(".")
                }
                append(level)
            }
            return DolbyVisionCodec(mime, 7)
        }
    }
}

/*
 * Builds an OkHttp trust setup from the platform's certificates plus one PEM file, when the
 * property is set.
 */
package com.pelnorix.v2.sdk.server.rest.api

import okhttp3.OkHttpClient
import okhttp3.tls.HandshakeCertificates
import java.io.File
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection

/**
 * The system property api.trust.pem names a PEM certificate that clients trust besides the
 * system's, for a server of one's own: the OkHttp clients given here, and HttpsURLConnection,
 * with which Picasso loads the pictures.
 */
object TrustSetting {

    @JvmStatic
    fun apply(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Without the property the builder comes back untouched.
        val pem = System.getProperty("api.trust.pem") ?: return builder
        val certificates = HandshakeCertificates.Builder()
                .addPlatformTrustedCertificates()
                .addTrustedCertificate(File(pem).inputStream().use {
                    // A missing or unreadable file throws here, out of apply and so out of the
                    // lazy client build.
                    CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
                })
                .build()
        // This replaces the default socket factory for every later HttpsURLConnection in the
        // process, each time apply runs.
        HttpsURLConnection.setDefaultSSLSocketFactory(certificates.sslSocketFactory())
        return builder.sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager())
    }
}

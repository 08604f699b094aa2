package com.pelnorix.v2.sdk.server.rest

/** A refusal by the tracking server: its code (http or envelope) and message. */
class TrackingApiException(val httpCode: Int, message: String) : Exception(message)

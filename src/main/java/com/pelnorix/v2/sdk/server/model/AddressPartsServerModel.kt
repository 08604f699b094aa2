/*
 * Receives the address breakdown the server sends, with Gson matching each capitalised JSON key
 * through SerializedName.
 */
package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin gives the class a no-argument constructor and a key
 * missing from the answer stays null; the District key lands in distinct.
 */
class AddressPartsServerModel(@SerializedName("CountryCode") var countryCode: String? = null,
                              @SerializedName("Country") var country: String? = null,
                              @SerializedName("County") var county: String? = null,
                              @SerializedName("PostalCode") var postalCode: String? = null,
                              @SerializedName("State") var state: String? = null,
                              @SerializedName("City") var city: String? = null,
                              @SerializedName("District") var distinct: String? = null,
                              @SerializedName("Street") var street: String? = null,
                              @SerializedName("House") var house: String? = null)

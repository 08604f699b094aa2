/*
 * A Gson-free address value for SDK callers, with the same nine nullable parts as
 * AddressPartsServerModel, distinct included.
 */
package com.pelnorix.v2.sdk.server.model.sdk

/**
 * Being a data class, two instances with equal parts are equal.
 */
data class AddressParts(val countryCode: String? = null,
                        val country: String? = null,
                        val county: String? = null,
                        val postalCode: String? = null,
                        val state: String? = null,
                        val city: String? = null,
                        val distinct: String? = null,
                        val street: String? = null,
                        val house: String? = null)

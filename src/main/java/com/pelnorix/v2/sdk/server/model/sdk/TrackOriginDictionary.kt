/*
 * A track origin value whose text form is its name.
 */
package com.pelnorix.v2.sdk.server.model.sdk

data class TrackOriginDictionary(val name: String?, val code: String?, val canBeSelected: Boolean) {
    /**
     * A null name falls back to code, then to "".
     */
    override fun toString(): String = name ?: code ?: ""
}

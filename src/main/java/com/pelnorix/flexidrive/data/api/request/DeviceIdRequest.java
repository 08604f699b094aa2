/*
 * Gson body pairing a language code with a device identifier, sent as "LangCode" and "DeviceUid".
 */
package com.pelnorix.flexidrive.data.api.request;

import com.google.gson.annotations.SerializedName;

public class DeviceIdRequest {
    @SerializedName("LangCode")
    private String lang;

    @SerializedName("DeviceUid")
    private String id;

    public DeviceIdRequest(String lang, String id) {
        this.lang = lang;
        this.id = id;
    }
}

/*
 * Moshi body that sends the profile name under the "Nickname" key.
 */
package com.pelnorix.flexidrive.data.api.request;

import com.squareup.moshi.Json;

public class ProfileInfoRequest {

    @Json(name = "Nickname")
    private String name;

    public ProfileInfoRequest(String name) {
        this.name = name;
    }

}

/*
 * Moshi-mapped profile data with email, nickname and photo URL; ProfileMapper replaces a null name
 * or photo URL with empty strings.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.Result;
import com.squareup.moshi.Json;

public class ProfileResult extends Result {

    @Json(name = "Email")
    public String email;

    @Json(name = "Nickname")
    public String name;

    @Json(name = "ProfilePhotoUrl")
    public String photoUrl;

}

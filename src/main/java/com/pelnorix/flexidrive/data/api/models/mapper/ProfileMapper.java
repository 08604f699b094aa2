/*
 * Converts a profile API result into the UI ProfileModel.
 */
package com.pelnorix.flexidrive.data.api.models.mapper;

import com.pelnorix.flexidrive.data.api.response.ProfileResult;
import com.pelnorix.flexidrive.ui.models.ProfileModel;

import javax.inject.Inject;

public class ProfileMapper {

    @Inject
    public ProfileMapper(){

    }

    public ProfileModel convert(ProfileResult result) {
        // A null name or photo URL becomes an empty string; email is passed through even when
        // null.
        String name = result.name == null ? "" : result.name;
        String photo = result.photoUrl == null ? "" : result.photoUrl;
        return new ProfileModel(result.email, name, photo);
    }

}

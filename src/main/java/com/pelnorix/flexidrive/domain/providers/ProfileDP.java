/*
 * Declares profile operations as Observables: fetching the profile, uploading a photo by path,
 * sending a device token and setting the name.
 */
package com.pelnorix.flexidrive.domain.providers;

import com.pelnorix.flexidrive.data.api.response.ProfileResult;

import rx.Observable;

public interface ProfileDP {
    Observable<ProfileResult> getProfile();

    Observable<Void> uploadPhoto(String path);

    Observable<Void> sendDeviceId(String token);

    Observable<Void> setProfile(String name);
}

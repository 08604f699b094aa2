/*
 * Calls RootService to read and update the profile, upload a photo and register device details.
 * getProfile and setProfile pass through DPUtils.handleAnswer, so their failures become the typed
 * exceptions it produces. uploadPhoto and sendDeviceId only map the reply to null, so their errors
 * reach subscribers without that mapping. The locale is fixed at construction and sent with every
 * getProfile call.
 */
package com.pelnorix.flexidrive.data.providers;

import android.os.Build;

import com.pelnorix.flexidrive.data.api.request.DeviceInfoRequest;
import com.pelnorix.flexidrive.data.api.request.ProfileInfoRequest;
import com.pelnorix.flexidrive.data.api.response.ProfileResult;
import com.pelnorix.flexidrive.data.api.services.RootService;
import com.pelnorix.flexidrive.domain.providers.DPUtils;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class ProfileDPImpl implements ProfileDP {

    private final RootService service;
    private final DPUtils dpUtils;
    private final String locale;

    public ProfileDPImpl(RootService service, DPUtils dpUtils, String locale) {
        this.service = service;
        this.dpUtils = dpUtils;
        this.locale = locale;
    }

    @Override
    public Observable<ProfileResult> getProfile() {
        // The identity converter passes the ProfileResult through untouched once handleAnswer has
        // checked the response.
        return service.getProfile(locale).compose(dpUtils.handleAnswer(result->result));
    }

    @Override
    public Observable<Void> setProfile(String name) {
        return service.setProfile(new ProfileInfoRequest(name)).compose(dpUtils.handleAnswer((Response)->null));
    }

    @Override
    public Observable<Void> uploadPhoto(String key) {
        File file = new File(key);
        // The path is always sent as image/jpeg, under its last path segment as the name.
        RequestBody filePart = RequestBody.create(MediaType.parse("image/jpeg"), file);
        return service.uploadProfilePhoto(file.getName(), filePart).<Void>map( s -> null);
    }

    @Override
    public Observable<Void> sendDeviceId(String deviceId) {

        final String deviceModel = Build.MODEL;
        // For release R and API level N this gives "OS: Android: R sdk = N".
        final String osVersion = "OS: " + "Android: " + Build.VERSION.RELEASE + " sdk = " + Build.VERSION.SDK_INT;
        DeviceInfoRequest request = new DeviceInfoRequest(deviceId, deviceModel, osVersion);

        return service.sendDeviceInfo(request).<Void>map(s -> null);
    }

}

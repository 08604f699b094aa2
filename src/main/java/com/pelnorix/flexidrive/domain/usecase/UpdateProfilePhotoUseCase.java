/*
 * Resizes a local image through PhotoUtils, uploads the result as the profile photo, then fetches
 * the profile again through the parent class so that subscribers get the updated ProfileModel. It
 * needs the Application context for resizing and a path set with setPath.
 */
package com.pelnorix.flexidrive.domain.usecase;

import android.app.Application;

import com.pelnorix.flexidrive.data.api.models.mapper.ProfileMapper;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.ui.models.ProfileModel;
import com.pelnorix.flexidrive.utils.PhotoUtils;

import javax.inject.Inject;

import rx.Observable;

public class UpdateProfilePhotoUseCase extends GetProfileUseCase {

    private String path;
    /**
     * Passed to PhotoUtils.resizeImagePath along with the path.
     */
    private Application context;

    @Inject
    public UpdateProfilePhotoUseCase(SchedulersProvider provider, ProfileDP profileDP, ProfileMapper mapper, Application context) {
        super(provider, profileDP, mapper);
        this.context = context;
    }

    public UpdateProfilePhotoUseCase setPath(String path) {
        this.path = path;
        return this;
    }

    @Override
    protected Observable<ProfileModel> buildUseCaseObservable() {
        // Observable.just takes a ready value, so the resize runs when this method is called, not
        // at subscription, and any exception from it is thrown here and does not reach the
        // Observable. Each item the upload emits then triggers one profile fetch through the
        // parent.
        return Observable.just(PhotoUtils.resizeImagePath(path, context))
                .flatMap(s -> profileDP.uploadPhoto(s).concatMap(v -> super.buildUseCaseObservable()));
    }
}

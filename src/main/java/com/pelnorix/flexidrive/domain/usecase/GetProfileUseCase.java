/*
 * Fetches the profile through ProfileDP and maps the result to a ProfileModel. Its subclasses
 * reuse this fetch after they make their own changes.
 */
package com.pelnorix.flexidrive.domain.usecase;

import com.pelnorix.flexidrive.data.api.models.mapper.ProfileMapper;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.domain.usecase.core.LoadUseCase;
import com.pelnorix.flexidrive.ui.models.ProfileModel;

import javax.inject.Inject;

import rx.Observable;

public class GetProfileUseCase extends LoadUseCase<ProfileModel> {

    /**
     * Protected so that UpdateProfilePhotoUseCase and UpdateProfileUseCase can call ProfileDP
     * themselves before they chain to this class's fetch.
     */
    protected ProfileDP profileDP;
    private ProfileMapper mapper;

    @Inject
    public GetProfileUseCase(SchedulersProvider provider, ProfileDP profileDP, ProfileMapper mapper) {
        super(provider);
        this.profileDP = profileDP;
        this.mapper = mapper;
    }

    @Override
    protected Observable<ProfileModel> buildUseCaseObservable() {
        // Each ProfileResult emitted is converted with ProfileMapper, and errors from getProfile
        // pass through unchanged.
        return profileDP.getProfile().map(mapper::convert);
    }
}

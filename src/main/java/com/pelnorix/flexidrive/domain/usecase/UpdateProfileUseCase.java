/*
 * Sets the profile name through ProfileDP, fetches the profile again through the parent class, and
 * stores the name from the server in a StringPreference before emitting the model. Because the
 * stored name comes from the fetched profile, the preference holds what the server returned, not
 * the name as it was sent.
 */
package com.pelnorix.flexidrive.domain.usecase;

import android.util.Log;

import com.pelnorix.flexidrive.data.api.models.mapper.ProfileMapper;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserNameQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.ui.models.ProfileModel;

import javax.inject.Inject;

import rx.Observable;

public class UpdateProfileUseCase extends GetProfileUseCase {

    private String name;

    /**
     * The preference picked by UserNameQualifier; it is written once for each profile model
     * emitted.
     */
    private final StringPreference userName;

    @Inject
    public UpdateProfileUseCase(SchedulersProvider provider, ProfileDP profileDP, ProfileMapper mapper, @UserNameQualifier StringPreference userName) {
        super(provider, profileDP, mapper);
        this.userName = userName;
    }

    public UpdateProfileUseCase setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    protected Observable<ProfileModel> buildUseCaseObservable() {
        // concatMap waits for setProfile to emit before it fetches, so a failed setProfile skips
        // both the fetch and the preference write.
        return profileDP.setProfile(name).concatMap(v -> super.buildUseCaseObservable()).map(model -> {
            // Writes the name from the model as the side effect of this map, then passes the model
            // on unchanged.
            userName.set(model.getName());
            Log.d("TAG","save StringPreference user name = " + model.getName());
            return model;
        });
    }
}

/*
 * Registers a device id in two steps: first with ProfileDP, then with ChatDP. The chat call is
 * made only after the profile call emits, so a failure in the profile call skips the chat call.
 */
package com.pelnorix.flexidrive.domain.usecase;

import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.domain.usecase.core.LoadUseCase;

import javax.inject.Inject;

import rx.Observable;

public class SendGcmProfileUseCase extends LoadUseCase<Void> {

    private ProfileDP profileDP;
    private ChatDP chatDP;
    /**
     * Set through setId and read inside both calls, so both calls receive the same id.
     */
    private String id;

    @Inject
    public SendGcmProfileUseCase(SchedulersProvider provider, ProfileDP profileDP, ChatDP chatDP) {
        super(provider);
        this.profileDP = profileDP;
        this.chatDP = chatDP;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // concatMap starts one chat registration for each item the profile call emits, in order.
        // If the profile call emits nothing, the chat call never runs.
        return profileDP.sendDeviceId(id)
                .concatMap(v -> chatDP.sendDeviceId(id));
    }

    public SendGcmProfileUseCase setId(String id) {
        this.id = id;
        return this;
    }
}

package com.pelnorix.flexidrive.data.api.interceptors;

import android.text.TextUtils;

import com.pelnorix.flexidrive.data.misc.LogoutEvent;
import com.pelnorix.flexidrive.data.misc.PlanStatus;
import com.pelnorix.flexidrive.data.misc.UserPlan;
import com.pelnorix.flexidrive.data.api.ApiParam;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.squareup.otto.Bus;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor. On every request it adds the app version header and, except for the shc
 * endpoint, the stored auth key. On every response it signals logout on 401 and stores the user
 * plan and plan status taken from the response headers.
 */
public class HeaderInterceptor implements Interceptor {

    private static final String HEADER_APP_VERSION = "AppVersion";
    private static final String HEADER_AUTH_KEY = "AuthKey";
    private static final String HEADER_USER_PLAN = "UserPlan";
    private static final String HEADER_PLAN_STATUS = "PlanStatus";

    private final Bus bus;
    private final StringPreference planPreferences;
    private final StringPreference planStatusPreferences;
    private final StringPreference authKeyPreferences;

    public HeaderInterceptor(Bus bus, StringPreference plan, StringPreference planStatus, StringPreference authKey) {
        this.bus = bus;
        this.authKeyPreferences = authKey;
        this.planPreferences = plan;
        this.planStatusPreferences = planStatus;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder()
                .addHeader(HEADER_APP_VERSION, "2.2.3.5");


        // Requests to the shc endpoint are sent without the auth key
        boolean shc = request.url().toString().contains(ApiParam.chatUrl());

        // The key is sent only when the preference is set and non-empty; otherwise the request
        // goes out with no AuthKey header at all.
        if (authKeyPreferences.isSet() && !TextUtils.isEmpty(authKeyPreferences.get()) && !shc) {
            builder.addHeader(HEADER_AUTH_KEY, authKeyPreferences.get());
        }

        final Response response = chain.proceed(builder.build());

        // Posted on the greenrobot EventBus, as ApiService does, where the screens log out. The
        // response is still returned to the caller unchanged.
        if (response.code() == 401) {
            EventBus.getDefault().post(new LogoutEvent());
        }

        Headers headers = response.headers();
        // headers.get returns null when a header is absent; an absent value leaves a stored one
        // untouched, and with none stored UNKNOWN is stored, as the dashboard needs a plan status.
        String userPlan = headers.get(HEADER_USER_PLAN);
        String planStatus=headers.get(HEADER_PLAN_STATUS);


       // Only responses that carry the plan headers overwrite the previously stored plan and status.
       if (userPlan != null || !planPreferences.isSet()) {
           planPreferences.set(UserPlan.from(userPlan).name());
       }
       if (planStatus != null || !planStatusPreferences.isSet()) {
           planStatusPreferences.set(PlanStatus.from(planStatus).name());
       }


        return response;
    }
}

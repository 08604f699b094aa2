/*
 * Wraps each remote call on RootService so that callers get just the typed result, or an error, as
 * an RxJava Observable. Most methods first check the NetworkPresenter for a connection and fail at
 * once with a NetworkErrorException when it is missing. Otherwise they pass the stored locale and
 * their arguments to RootService and flatMap the Response envelope through handleApiResponse. That
 * step emits the inner result only for code 200, turns anything else into an ApiError, and posts a
 * LogoutEvent on a 401 error. The object holds only final fields set at construction, so calls
 * need no set order.
 */
package com.pelnorix.flexidrive.data.api;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.pelnorix.flexidrive.ApplicationScope;
import com.pelnorix.flexidrive.data.LocaleQualifier;
import com.pelnorix.flexidrive.data.api.models.ChallengeLeaderboardResult;
import com.pelnorix.flexidrive.data.api.models.ChallengeResult;
import com.pelnorix.flexidrive.data.api.models.ChallengesResult;
import com.pelnorix.flexidrive.data.api.models.ChangePasswordResult;
import com.pelnorix.flexidrive.data.api.models.DashboardResult;
import com.pelnorix.flexidrive.data.api.models.DiscountResult;
import com.pelnorix.flexidrive.data.api.models.DrivingTimeResult;
import com.pelnorix.flexidrive.data.api.models.ForgotPasswordResult;
import com.pelnorix.flexidrive.data.api.models.LeaderboardFriendsResult;
import com.pelnorix.flexidrive.data.api.models.LeaderboardResult;
import com.pelnorix.flexidrive.data.api.models.LoginResult;
import com.pelnorix.flexidrive.data.api.models.ManoeuvresResult;
import com.pelnorix.flexidrive.data.api.models.MileageResult;
import com.pelnorix.flexidrive.data.api.models.Result;
import com.pelnorix.flexidrive.data.api.models.RewardsResult;
import com.pelnorix.flexidrive.data.api.models.SpeedingResult;
import com.pelnorix.flexidrive.data.api.models.TeamLeaderboardResult;
import com.pelnorix.flexidrive.data.api.models.Test;
import com.pelnorix.flexidrive.data.api.request.ChangePassRequest;
import com.pelnorix.flexidrive.data.api.request.ForgotRequest;
import com.pelnorix.flexidrive.data.api.request.LoginRequest;
import com.pelnorix.flexidrive.data.api.request.RedeemRequest;
import com.pelnorix.flexidrive.data.api.response.Response;
import com.pelnorix.flexidrive.data.api.services.RootService;
import com.pelnorix.flexidrive.data.misc.LogoutEvent;
import com.pelnorix.flexidrive.data.preferences.qualifiers.AuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.utils.NetworkPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

@ApplicationScope
public class ApiService {
    private final RootService rootService;
    private final NetworkPresenter network;
    /**
     * Injected once and sent as the first argument of every RootService call, so a locale change
     * is not seen by this instance.
     */
    private final String locale;
    private final StringPreference authKey;

    @Inject
    public ApiService(NetworkPresenter network, RootService rootService, @LocaleQualifier String locale, @AuthKeyQualifier StringPreference authKey) {
        this.network = network;
        this.rootService = rootService;
        this.locale = locale;
        this.authKey = authKey;
    }

    /**
     * The connection check runs when this method is called, not on subscription. An Observable
     * kept and subscribed later is not checked again.
     */
    public Observable<LoginResult> login(final String username,
                                         final String password,
                                         final String platform) {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        // Each login response goes through handleApiResponse, so subscribers see a LoginResult
        // only for result code 200; every other outcome arrives as an ApiError.
        return rootService.login(locale, new LoginRequest(username, password, platform)).flatMap(response -> handleApiResponse(response));

    }

    public Observable<ForgotPasswordResult> forgot(final String username) {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.forgot(locale, new ForgotRequest(username)).flatMap(response -> handleApiResponse(response));

    }

    /**
     * The authKey parameter shadows the field of the same name, so the choice below uses the
     * caller's value. For example, null or "" calls changePassword, and any other string calls
     * changeOTPPassword with that key.
     */
    public Observable<ChangePasswordResult> changePassword(final String old, final String aNew, final String  authKey) {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        // A given one-time auth key selects the OTP password change
        if (authKey != null && !authKey.isEmpty()) {

            Log.d("TAG", "api service changeOTPPassword authKey != null && !authKey.isEmpty()");
            return rootService.changeOTPPassword(authKey, locale, new ChangePassRequest(old, aNew)).flatMap(response -> handleApiResponse(response));
        } else {
            Log.d("TAG", "api service changePassword authKey == null)");
            return rootService.changePassword(locale, new ChangePassRequest(old, aNew)).flatMap(response -> handleApiResponse(response));
        }


    }

    public Observable<DashboardResult> loadDashboard() {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.loadDashboard(locale) .flatMap(this::handleApiResponse);
    }

    public Observable<DiscountResult> loadDiscount() {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.loadDiscount(locale) .flatMap(this::handleApiResponse);
    }

    /**
     * The start and finish strings go to RootService unchanged; their format is whatever that
     * endpoint accepts.
     */
    public Observable<MileageResult> loadMileage(String start, String finish) {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.loadMileage(locale, start, finish) .flatMap(this::handleApiResponse);
    }

    public Observable<DrivingTimeResult> loadDrivingTime(String start, String finish) {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.loadDrivingTime(locale, start, finish) .flatMap(this::handleApiResponse);
    }
    /**
     * Forwards to RootService.loadManuvers with the same locale, start and finish arguments as the
     * other range loaders.
     */
    public Observable<ManoeuvresResult> loadManeuvers (String start,String finish){
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.loadManuvers(locale,start,finish).flatMap(this::handleApiResponse);
    }

    public Observable<SpeedingResult> loadSpeeding(String start, String finish) {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.loadSpeeding(locale, start, finish) .flatMap(this::handleApiResponse);
    }

    public Observable<ChallengesResult> loadChallenges() {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.getChallenges(locale) .flatMap(this::handleApiResponse);
    }

    public Observable<ChallengeResult> loadChallenge(int id) {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.getChallenge(locale, id) .flatMap(this::handleApiResponse);
    }

    /**
     * Unlike the loaders above, this one and the following calls up to loadHistory run no
     * connection check, so an offline failure comes from the RootService call itself.
     */
    public Observable<ChallengeLeaderboardResult> loadTeams(int id, int page, int size) {
        return rootService.getChallengeTeams(locale, id, page, size) .flatMap(this::handleApiResponse);
    }

    public Observable<TeamLeaderboardResult> loadTeamLeaderboard(int id, int team,int page, int size) {
        return rootService.getTeamLeaderboard(locale, id, team, page, size) .flatMap(this::handleApiResponse);
    }

    public Observable<Result> joinChallenge(int id, int teamId) {
        return rootService.joinChallenge(locale, id, teamId) .flatMap(this::handleApiResponse);
    }

    public Observable<LeaderboardResult> loadLeaderboard(int id) {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.getLeaderboard(locale, id) .flatMap(this::handleApiResponse);
    }

    public Observable<RewardsResult> loadWallet() {
        return rootService.loadWallets(locale) .flatMap(this::handleApiResponse);
    }

    public Observable<RewardsResult> loadHistory() {
        return rootService.loadHistory(locale).flatMap(this::handleApiResponse);
    }

    /**
     * Sends the recipient fields as separate arguments; the overload below sends them packed in a
     * RedeemRequest. Both unwrap through handleApiResponse.
     */
    public Observable<Result> redeem(int id,
                                             String firstName,
                                             String lastName,
                                             String address,
                                             String postcode,
                                             String phoneNumber) {
        return rootService.redeem(locale, id, firstName, lastName, address, postcode, phoneNumber) .flatMap(this::handleApiResponse);
    }

    public Observable<Result> redeem(RedeemRequest request) {
        return rootService.redeem(locale, request) .flatMap(this::handleApiResponse);
    }

    /**
     * Returns the raw Response from RootService without handleApiResponse, so an error or non-200
     * code reaches the subscriber as data, not as an ApiError, and no LogoutEvent is posted.
     */
    public Observable<Response<Test>> loadTEst() {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.getLeaderboardTEst(locale, 1);
    }

    /**
     * Paged form of loadLeaderboard; the id is passed as the challenge id together with the page
     * number.
     */
    public Observable<LeaderboardResult> loadLeaderboard(int challengeId, int page) {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.getLeaderboard(locale, challengeId, page) .flatMap(this::handleApiResponse);
    }

    public Observable<LeaderboardFriendsResult> loadLeaderboardFriends(int id) {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.getLeaderboardFriends(locale, id) .flatMap(this::handleApiResponse);
    }


    public Observable<LeaderboardFriendsResult> loadLeaderboardFriends(int id,int page) {
        if (!network.hasConnection()) {
            return Observable.error(new NetworkErrorException());
        }

        return rootService.getLeaderboardFriends(locale, id, page) .flatMap(this::handleApiResponse);
    }

    /**
     * Unwraps a Response envelope into a single-item Observable or an error. The error field is
     * checked first, so a response carrying both an error and a result is always treated as an
     * error. Examples: error code 401 posts a LogoutEvent and emits ApiError(401, message); result
     * code 200 emits the result; result code 500 emits ApiError(500, "Unknown error"); both null
     * emits ApiError(-1, "Unknown error").
     */
    private <R extends Result> Observable<R> handleApiResponse(Response<R> response) {
        if (response.error != null) {
            // The LogoutEvent goes on the default greenrobot EventBus, and the 401 is still
            // returned as an ApiError to this subscriber.
            if (response.error.code == 401) {
                EventBus.getDefault().post(new LogoutEvent());
                Log.d("TAG", "ApiService clear auth key");
            }
            return Observable.error(new ApiError(response.error.code, response.error.message));
        } else if (response.result != null) {
            // A result whose code is not exactly 200 is an error, even when it has a body.
            if (response.result.code == 200) {
                return Observable.just(response.result);
            }
            return Observable.error(new ApiError(response.result.code, "Unknown error"));
        } else {
            return Observable.error(new ApiError(-1, "Unknown error"));
        }
    }
}

/*
 * Application-wide data layer that wraps ApiService calls in RxJava observables, turns REST
 * results into UI models, and writes session and dashboard values to shared preferences as side
 * effects. Login and password change store the auth key, device token and SHC key, and logout
 * deletes them. loadStatistics chains many requests in a fixed order to fill a single Statistics
 * object, and it caches the dashboard scores along the way. The preference writes sit in doOnNext,
 * so they happen only when a result is emitted to a subscriber.
 */
package com.pelnorix.flexidrive.data;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelnorix.flexidrive.ApplicationScope;
import com.pelnorix.flexidrive.data.api.ApiService;
import com.pelnorix.flexidrive.data.api.models.ChangePasswordResult;
import com.pelnorix.flexidrive.data.api.models.ForgotPasswordResult;
import com.pelnorix.flexidrive.data.api.models.WalletRest;
import com.pelnorix.flexidrive.data.api.request.RedeemRequest;
import com.pelnorix.flexidrive.data.misc.LogoutEvent;
import com.pelnorix.flexidrive.data.misc.PlanStatus;
import com.pelnorix.flexidrive.data.misc.ScoringType;
import com.pelnorix.flexidrive.data.misc.Week;
import com.pelnorix.flexidrive.data.misc.WeekDates;
import com.pelnorix.flexidrive.data.preferences.qualifiers.AuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.DeviceIdQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.IsDashScoresCachedQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.NeedUpdateDashQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.PlanStatusQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.PromoCodeQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.SHCAuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserEmailQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserNameQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserPlanQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashDriveTimeScoreQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashManoevresScoreQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashMaxIntervalQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashMaxMillageQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashMileageScoreQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashOverallDiscountQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashOverallScoreQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashPlanEndDtQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashPlanStartDtQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashSpeedingScoreQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard.DashTipQualifier;
import com.pelnorix.flexidrive.data.preferences.types.BooleanPreference;
import com.pelnorix.flexidrive.data.preferences.types.IntPreference;
import com.pelnorix.flexidrive.data.preferences.types.LongPreference;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.models.Challenge;
import com.pelnorix.flexidrive.ui.models.ChallengeDetail;
import com.pelnorix.flexidrive.ui.models.ChallengeLeaderboard;
import com.pelnorix.flexidrive.ui.models.Dashboard;
import com.pelnorix.flexidrive.ui.models.Discount;
import com.pelnorix.flexidrive.ui.models.DrivingTime;
import com.pelnorix.flexidrive.ui.models.LeaderboardFriendsModel;
import com.pelnorix.flexidrive.ui.models.LeaderboardModel;
import com.pelnorix.flexidrive.ui.models.LoginAuthData;
import com.pelnorix.flexidrive.ui.models.Maneuvers;
import com.pelnorix.flexidrive.ui.models.Mileage;
import com.pelnorix.flexidrive.ui.models.RewardsModel;
import com.pelnorix.flexidrive.ui.models.Speeding;
import com.pelnorix.flexidrive.ui.models.Statistics;
import com.pelnorix.flexidrive.ui.models.TeamLeaderboard;
import com.pelnorix.flexidrive.ui.models.Wallet;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.utils.DateUtils;
import com.pelnorix.flexidrive.utils.HandlerUtils;
import com.pelnorix.flexidrive.utils.Utils;
import com.pelnorix.flexidrive.utils.WeeksUtils;
import com.pelnorix.v2.sdk.TrackingApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * One instance per application scope, so every injection point shares the same preferences and
 * subject.
 */
@ApplicationScope
public class DataService {

    /**
     * Dagger supplies each preference under its qualifier; startDate has no qualifier, so it binds
     * to the unqualified StringPreference in the graph.
     */
    @SuppressWarnings("WeakerAccess")
    @Inject
    public DataService(ApiService apiService,
                       Application application,
                       @AuthKeyQualifier StringPreference authKey,
                       @DeviceIdQualifier StringPreference deviceId,
                       @SHCAuthKeyQualifier StringPreference shcauthKey,
                       @PlanStatusQualifier StringPreference planStatus,
                       StringPreference startDate,
                       @PromoCodeQualifier StringPreference promocode,
                       @UserNameQualifier StringPreference userName,
                       @UserEmailQualifier StringPreference userEmail,
                       @UserPlanQualifier StringPreference userPlan,
                       @NeedUpdateDashQualifier BooleanPreference needDashUpdate,
                       @IsDashScoresCachedQualifier BooleanPreference isDashboardCached,
                       @DashOverallScoreQualifier LongPreference dashOverallScore,
                       @DashOverallDiscountQualifier LongPreference dashOverallDiscount,
                       @DashManoevresScoreQualifier IntPreference dashManoevresScore,
                       @DashSpeedingScoreQualifier IntPreference dashSpeedingScore,
                       @DashMileageScoreQualifier IntPreference dashMileageScore,
                       @DashDriveTimeScoreQualifier IntPreference dashDriveTimeScore,
                       @DashPlanStartDtQualifier StringPreference dashPlanStartDt,
                       @DashPlanEndDtQualifier StringPreference dashPlanEndDt,
                       @DashMaxMillageQualifier LongPreference dashMaxMillage,
                       @DashMaxIntervalQualifier IntPreference dashMaxInterval,
                       @DashTipQualifier StringPreference dashTip) {

        this.apiService = apiService;
        this.application = application;
        this.authKey = authKey;
        this.deviceId = deviceId;
        this.shcauthKey = shcauthKey;
        this.planStatus = planStatus;
        this.startDate = startDate;
        this.promocode = promocode;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userPlan = userPlan;
        this.needDashUpdate = needDashUpdate;
        this.isDashboardCached = isDashboardCached;

        this.dashOverallScore = dashOverallScore;
        this.dashOverallDiscount = dashOverallDiscount;
        this.dashManoevresScore = dashManoevresScore;
        this.dashSpeedingScore = dashSpeedingScore;
        this.dashMileageScore = dashMileageScore;
        this.dashDriveTimeScore = dashDriveTimeScore;
        this.dashPlanStartDt = dashPlanStartDt;
        this.dashPlanEndDt = dashPlanEndDt;
        this.dashMaxMillage = dashMaxMillage;
        this.dashMaxInterval = dashMaxInterval;
        this.dashTip = dashTip;

        logoutSubject = BehaviorSubject.create();
    }

    // Private
    private final ApiService apiService;
    private final Application application;

    /**
     * authKey, deviceId and shcauthKey are written together by login and changePassword and
     * deleted together by logout.
     */
    private final StringPreference authKey;
    private final StringPreference deviceId;
    private final StringPreference shcauthKey;
    /**
     * Read by loadStatistics; it must be empty or the exact name of a PlanStatus constant.
     */
    private final StringPreference planStatus;
    /**
     * Overwritten with the plan start date on each statistics load.
     */
    private final StringPreference startDate;
    /**
     * Overwritten with the user's referral code whenever a leaderboard page arrives.
     */
    private final StringPreference promocode;
    private final StringPreference userName;
    private final StringPreference userEmail;
    private final StringPreference userPlan;
    /**
     * Set to true by joinChallenge; logout leaves it as it is.
     */
    private final BooleanPreference needDashUpdate;
    /**
     * Set to true by loadStatistics once it starts writing the dash* values below; logout deletes
     * this flag but not those values.
     */
    private final BooleanPreference isDashboardCached;

    private final LongPreference dashOverallScore;
    private final LongPreference dashOverallDiscount;
    private final IntPreference dashManoevresScore;
    private final IntPreference dashSpeedingScore;
    private final IntPreference dashMileageScore;
    private final IntPreference dashDriveTimeScore;
    private final StringPreference dashPlanStartDt;
    private final StringPreference dashPlanEndDt;
    private final LongPreference dashMaxMillage;
    private final IntPreference dashMaxInterval;
    private final StringPreference dashTip;

    private final BehaviorSubject<LogoutEvent> logoutSubject;


    // Public
    public Observable<LoginAuthData> login(String email, String password, String fcmToken) {
        // Keys are stored only when isOtp is exactly "False"; "True", "false" or any other string
        // leaves the stored keys untouched, a null isOtp throws inside doOnNext, and LoginAuthData
        // is emitted in every non-throwing case.
        return apiService.login(email, password, fcmToken)
                .doOnNext(loginResult -> {
                    if(loginResult.isOtp.equals("False")) {
                        Log.d("TAG", "dataservice isOtp.equals = false");
                        authKey.set(loginResult.authKey);
                        deviceId.set(loginResult.virtualDeviceToken);
                        shcauthKey.set(loginResult.SHCAuthKey);
                    }
                })
                .map(LoginAuthData::from);
    }

    public Observable<ForgotPasswordResult> forgot(String email) {
        return apiService.forgot(email);
    }

    public Observable<ChangePasswordResult> changePassword(String oldPassword,
                                                           String newPassword,
                                                           /*optional*/LoginAuthData data) {
        // Without login data the request is sent with a null auth key. The stored keys are
        // replaced from data, not from the result, and only when the result code is 200 and data
        // was given.
        return apiService.changePassword(oldPassword, newPassword, data != null ? data.authKey : null)
                .doOnNext(result -> {
                    if (result.code == 200) {
                        if (data != null) {
                            authKey.set(data.authKey);
                            deviceId.set(data.virtualDeviceToken);
                            shcauthKey.set(data.SHCAuthKey);
                        }
                    }
                });
    }

    /**
     * Unlike loadStatistics, this returns the dashboard without caching anything.
     */
    public Observable<Dashboard> loadDashboard() {
        return apiService.loadDashboard().map(Dashboard::from);
    }

    /**
     * Fills one Statistics object through strictly sequential steps: the dashboard, an optional
     * discount, the challenges, five weekly scores for each of four scoring types, and then the
     * four totals from the plan start date to today. That makes up to 27 requests (1 + 0 or 1 + 1
     * + 20 + 4). The 19 delays of 100 ms (3 here and 4 in each of the 4 getFifeWeekScoring calls)
     * add at least 1.9 s, and each delay moves the next steps onto RxJava's computation scheduler.
     * If any step emits nothing, the later steps never run.
     */
    public Observable<Statistics> loadStatistics() {
        // Created once per call, so subscribing again to the returned observable refills this same
        // instance.
        final Statistics statistics = new Statistics();

        // A one-element array lets the lambdas store the week ranges computed from the dashboard
        // and read them in later steps, since captured locals must be effectively final.
        final WeeksUtils.Dates[] weekDates = new WeeksUtils.Dates[1];

        return apiService.loadDashboard().map(Dashboard::from)
                .doOnNext(dashboard -> {
                    statistics.dashboard = dashboard;

                    isDashboardCached.set(true);

                    // The explicit casts to long drop any fractional part, so a score of 87.9
                    // would be stored as 87.
                    dashOverallScore.set((long) dashboard.overallScore);
                    dashOverallDiscount.set((long) dashboard.overallDiscount);
                    dashManoevresScore.set(dashboard.manoevresScore);
                    dashSpeedingScore.set(dashboard.speedingScore);
                    dashMileageScore.set(dashboard.mileageScore);
                    dashDriveTimeScore.set(dashboard.driveTimeScore);
                    dashPlanStartDt.set(dashboard.planStartDt);
                    dashPlanEndDt.set(dashboard.planEndDt);
                    dashMaxMillage.set((long) dashboard.maxMillage);
                    dashMaxInterval.set(dashboard.maxInterval);
                    dashTip.set(dashboard.tip);

                })
                .flatMap(dashboard -> {

                    // Week ranges come from the plan start date; weeks left without dates are
                    // later filled with zero-valued scores instead of requests.
                    weekDates[0] = WeeksUtils.getWeekDates(dashboard.planStartDt);
                    statistics.startDate = dashboard.planStartDt;
                    startDate.set(dashboard.planStartDt);

                    // The discount is requested only when the stored status names
                    // DISCOUNT_OFFERED; otherwise Discount.EMPTY is used with no request. A stored
                    // value that is not a PlanStatus constant makes valueOf throw
                    // IllegalArgumentException, which fails the whole chain.
                    return (!TextUtils.isEmpty(planStatus.get())
                            && PlanStatus.valueOf(planStatus.get()) == PlanStatus.DISCOUNT_OFFERED ?
                            apiService.loadDiscount().map(Discount::from) :
                            Observable.just(Discount.EMPTY))
                            .doOnNext(discount -> statistics.discount = discount);
                })
                .flatMap(discount -> loadChallenges().doOnNext(challenges -> statistics.challenges = challenges))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(challenge -> getFifeWeekScoring(ScoringType.SPEEDING, statistics, weekDates[0]))
                .flatMap(tmp -> getFifeWeekScoring(ScoringType.MANUEVERS, statistics, weekDates[0]))
                .flatMap(tmp -> getFifeWeekScoring(ScoringType.MILEAGE, statistics, weekDates[0]))
                .flatMap(tmp -> getFifeWeekScoring(ScoringType.DRIVING_TIME, statistics, weekDates[0]))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(scoring -> apiService.loadMileage(statistics.startDate, DateUtils.getCurrentDateForApi())
                        .map(Mileage::from)
                        .doOnNext(statistics::setMileageTotal))
                .flatMap(mileage-> apiService.loadSpeeding(statistics.startDate, DateUtils.getCurrentDateForApi())
                        .map(Speeding::from)
                        .doOnNext(statistics::setSpeedingTotal))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(speeding-> apiService.loadManeuvers(statistics.startDate, DateUtils.getCurrentDateForApi())
                        .map(Maneuvers::from)
                        .doOnNext(statistics::setManueversTotal))
                .flatMap(maneuvers-> apiService.loadDrivingTime(statistics.startDate, DateUtils.getCurrentDateForApi())
                        .map(DrivingTime::from)
                        .doOnNext(statistics::setDriveTotal))
                .flatMap(time ->  Observable.just(statistics));
    }

    /**
     * Flattens the result list, sorts it with toSortedList and converts the sorted list in one
     * Challenge.from call. Sorting uses the elements' natural order, so they must be Comparable or
     * a ClassCastException is thrown at runtime.
     */
    public Observable<List<Challenge>> loadChallenges() {
        return apiService.loadChallenges()
                .map(result -> result.list)
                .flatMap(Observable::from)
                .toSortedList()
                .map(Challenge::from);
    }

    /**
     * Only the challenge field of the response is converted.
     */
    public Observable<ChallengeDetail> loadChallenge(int challengeId) {
        return apiService.loadChallenge(challengeId)
                .map(result -> result.challenge)
                .map(ChallengeDetail::from);
    }

    /**
     * Any emitted response counts as success, so true is both emitted and stored in
     * needDashUpdate; a failed request errors instead of emitting false.
     */
    public Observable<Boolean> joinChallenge(int challengeId, int teamId) {
        return apiService.joinChallenge(challengeId, teamId)
                .map(result -> true)
                .doOnNext(needDashUpdate::set);
    }

    /**
     * Page and page size pass straight through to the API.
     */
    public Observable<ChallengeLeaderboard> loadTeams(int challengeId, int page, int itemsPerPage) {
        return apiService.loadTeams(challengeId, page, itemsPerPage)
                .map(ChallengeLeaderboard::from);
    }

    public Observable<TeamLeaderboard> loadTeamLeaderboard(int challengeId, int teamId, int page, int itemsPerPage) {
        return apiService.loadTeamLeaderboard(challengeId, teamId, page, itemsPerPage)
                .map(TeamLeaderboard::from);
    }

    /**
     * Both leaderboard overloads overwrite the stored promo code with the current user's referral
     * code on every page received.
     */
    public Observable<LeaderboardModel> loadLeaderboard(int challengeId) {
        return apiService.loadLeaderboard(challengeId)
                .map(LeaderboardModel::from)
                .doOnNext(result -> promocode.set(result.currentUserReferalCode));
    }

    public Observable<LeaderboardModel> loadLeaderboard(int challengeId, int page) {
        return apiService.loadLeaderboard(challengeId, page)
                .map(LeaderboardModel::from)
                .doOnNext(result -> promocode.set(result.currentUserReferalCode));
    }

    /**
     * The friends leaderboards leave the stored promo code unchanged.
     */
    public Observable<LeaderboardFriendsModel> loadLeaderboardFriends(int challengeId) {
        return apiService.loadLeaderboardFriends(challengeId)
                .map(LeaderboardFriendsModel::from);
    }

    public Observable<LeaderboardFriendsModel> loadLeaderboardFriends(int challengeId, int page) {
        return apiService.loadLeaderboardFriends(challengeId, page)
                .map(LeaderboardFriendsModel::from);
    }

    /**
     * Wraps each wallet in a list item and passes the user-info fields through Utils.safe; a null
     * wallets list throws inside map and errors the observable.
     */
    public Observable<RewardsModel> loadWallets() {
        return apiService.loadWallet().map(result -> {

            ArrayList<ListItem.WalletItem> list = new ArrayList<>();

            for (WalletRest rest : result.wallets) {
                list.add(new ListItem.WalletItem(new Wallet(rest)));
            }

            return new RewardsModel(
                    list,
                    Utils.safe(result.needUserInfo),
                    Utils.safe(result.unitNumber),
                    Utils.safe(result.postalCode),
                    Utils.safe(result.address),
                    Utils.safe(result.nric),
                    Utils.safe(result.fullName));
        });
    }

    /**
     * Same mapping as loadWallets, but built from the history list instead of the wallets.
     */
    public Observable<RewardsModel> loadHistory() {
        return apiService.loadHistory().map(result -> {

            ArrayList<ListItem.WalletItem> list = new ArrayList<>();

            for (WalletRest rest : result.history) {
                list.add(new ListItem.WalletItem(new Wallet(rest)));
            }

            return new RewardsModel(
                    list,
                    Utils.safe(result.needUserInfo),
                    Utils.safe(result.unitNumber),
                    Utils.safe(result.postalCode),
                    Utils.safe(result.address),
                    Utils.safe(result.nric),
                    Utils.safe(result.fullName));
        });
    }

    /**
     * Optional fields go into the request as given, nulls included; any emitted response maps to
     * true.
     */
    public Observable<Boolean> redeem(int id,
                                      /*optional*/String unitNumber,
                                      /*optional*/String postalCode,
                                      /*optional*/String address,
                                      /*optional*/String fakeLoveParam1,
                                      /*optional*/String nric) {

        RedeemRequest request = new RedeemRequest(id, unitNumber, postalCode, address, fakeLoveParam1, nric);
        return apiService.redeem(request).map(result -> true);
    }

    /**
     * Deletes the stored session and profile values but keeps the dash* snapshot and
     * needDashUpdate. It then disables the tracking SDK and deletes the Firebase instance ID on a
     * separate looper, because deleteInstanceId blocks on network I/O.
     */
    public void logout() {
        deviceId.delete();
        authKey.delete();
        shcauthKey.delete();
        planStatus.delete();
        startDate.delete();
        promocode.delete();
        userName.delete();
        userEmail.delete();
        userPlan.delete();
        isDashboardCached.delete();

        TrackingApi.getInstance().clearDeviceID();
        TrackingApi.getInstance().setEnableSdk(false);

        // A dedicated looper thread runs the blocking delete, so the caller of logout is not held
        // up.
        Looper looper = HandlerUtils.INSTANCE.createLooper("FCM looper");
        Handler handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();

                    Timber.d("FCM FirebaseInstanceId deleteInstanceId success");

                    // The looper is quit only after a successful delete, which ends its thread.
                    getLooper().quit();

                } catch (IOException e) {
                    // On IOException the stack trace is printed and the looper is not quit, so its
                    // thread stays alive and the delete is not retried.
                    e.printStackTrace();
                }
            }
        };

        // The message's what value is ignored; sending the message is what starts the delete on
        // the looper thread, and logout returns without waiting for it.
        handler.sendEmptyMessage(0);
    }

    // Private methods
    private  <T> Observable<T> getFifeWeekScoring(ScoringType type, Statistics statistics, WeeksUtils.Dates weekDates) {
        // Requests weeks FIRST to FIFTH one after another with 100 ms between them, and each
        // week's result is stored in statistics. Only the FIFTH result reaches the caller, typed
        // as whatever T the caller infers. If a week emits nothing, the later weeks are skipped.
        return getWeekScoring(Week.FIRST, type, statistics, weekDates)
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(tmp -> getWeekScoring(Week.SECOND, type, statistics, weekDates))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(tmp -> getWeekScoring(Week.THIRD, type, statistics, weekDates))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(tmp -> getWeekScoring(Week.FORTH, type, statistics, weekDates))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(tmp -> getWeekScoring(Week.FIFTH, type, statistics, weekDates));
    }

    /**
     * Picks the request for the given scoring type and week. A week with no range produces a
     * zero-valued model that is stored in statistics without any request. The unchecked casts hold
     * only because callers treat T as an opaque value, as getFifeWeekScoring does.
     */
    @SuppressWarnings("unchecked")
    private <T> Observable<T> getWeekScoring(Week currentWeek, ScoringType type, Statistics statistics, WeeksUtils.Dates dates) {

        // A week missing from the lookup yields null here, which selects the zero-value branch in
        // each case below.
        WeekDates weekDates = dates.dates.get(currentWeek);

        switch (type) {
            case SPEEDING: {
                if (weekDates == null) {
                    return Observable.just((T) new Speeding(0.0,0.0,0.0)).doOnNext(speeding -> statistics.speeding.put(currentWeek, (Speeding) speeding));
                }

                // Both ends of the week are formatted with the shared DateUtils.format, the same
                // pattern used for every scoring type.
                String startDate = DateUtils.format.format(weekDates.from);
                String startEnd = DateUtils.format.format(weekDates.to);
                return (Observable<T>) apiService.loadSpeeding(startDate, startEnd).map(Speeding::from).doOnNext(speeding -> statistics.speeding.put(currentWeek, speeding));
            }
            case MANUEVERS: {
                if (weekDates == null) {
                    return Observable.just((T) new Maneuvers(0.0,0.0)).doOnNext(maneuvers -> statistics.maneuvers.put(currentWeek, (Maneuvers) maneuvers));
                }

                String startDate = DateUtils.format.format(weekDates.from);
                String startEnd = DateUtils.format.format(weekDates.to);
                return (Observable<T>) apiService.loadManeuvers(startDate, startEnd).map(Maneuvers::from).doOnNext(maneuvers -> statistics.maneuvers.put(currentWeek, maneuvers));
            }
            case MILEAGE: {
                if (weekDates == null) {
                    return Observable.just((T) new Mileage(0.0,0.0, 0.0, 0.0)).doOnNext(speeding -> statistics.mileage.put(currentWeek, (Mileage) speeding));
                }

                String startDate = DateUtils.format.format(weekDates.from);
                String startEnd = DateUtils.format.format(weekDates.to);
                return (Observable<T>) apiService.loadMileage(startDate, startEnd).map(Mileage::from).doOnNext(mileage -> statistics.mileage.put(currentWeek, mileage));
            }
            case DRIVING_TIME: {
                if (weekDates == null) {
                    return Observable.just((T) new DrivingTime(0.0,0.0, 0.0,0.0)).doOnNext(speeding -> statistics.driving.put(currentWeek, (DrivingTime) speeding));
                }

                String startDate = DateUtils.format.format(weekDates.from);
                String startEnd = DateUtils.format.format(weekDates.to);
                return (Observable<T>) apiService.loadDrivingTime(startDate, startEnd).map(DrivingTime::from).doOnNext(driving -> statistics.driving.put(currentWeek, driving));
            }
        }

        // Reached only for a ScoringType outside the four cases; the empty observable emits
        // nothing, so a statistics chain built on it completes without emitting Statistics.
        return Observable.empty();
    }
}

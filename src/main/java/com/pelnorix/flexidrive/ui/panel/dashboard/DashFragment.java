/*
 * Shows the dashboard panel: a fragment that passes system broadcasts and tracking callbacks to
 * its nested Presenter, which fills a DashView with cached scores and with statistics loaded from
 * DataService. onStart registers three broadcast receivers (Wi-Fi state, location providers,
 * connectivity) and a TrackingStateListener, and onStop unregisters each of them, so the two
 * methods must stay paired. While a track is running, a once-per-second Rx timer formats the time
 * elapsed since the track start date and pushes it through presenter.updateTimer. The Presenter
 * loads statistics on the io scheduler, handles results on the main thread, and turns each error
 * type into a view message; a 401 also clears the stored credentials. Panel is the parcelable
 * screen entry that creates this fragment.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.PanelFragment;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.api.ApiError;
import com.pelnorix.flexidrive.data.misc.PlanStatus;
import com.pelnorix.flexidrive.data.preferences.qualifiers.AuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.DeviceIdQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.IsDashScoresCachedQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.NeedUpdateDashQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.PlanStatusQualifier;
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
import com.pelnorix.flexidrive.ui.models.Dashboard;
import com.pelnorix.flexidrive.ui.models.Statistics;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.DashView;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.InfoView;
import com.pelnorix.flexidrive.ui.screens.main.ClickBackPressed;
import com.pelnorix.flexidrive.utils.HandlerUtils;
import com.pelnorix.v2.sdk.utils.LocationUtils;
import com.pelnorix.flexidrive.utils.NetworkTools;
import com.pelnorix.v2.sdk.TrackingApi;
import com.pelnorix.v2.sdk.TrackingStateListener;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Back presses go to presenter.clickBack(), which pages the view back to its first page before the
 * host is allowed to handle back.
 */
public class DashFragment extends PanelFragment<DashView> implements HasComponent<DashComponent>, ClickBackPressed {

    /**
     * Built in onCreateComponent and set to null in both onDestroy and onDetach, so getComponent
     * returns null outside that window.
     */
    private DashComponent component;
    /**
     * Set by component.inject in onCreateComponent; the receivers and timer dereference it, so
     * they rely on injection having already happened.
     */
    @Inject
    Presenter presenter;
    /**
     * Kept in a field so onStop can unregister the same instance that onStart registered.
     */
    private TrackingStateListener trackingStateListener;
    /**
     * Holds at most one live timer, because setupTimer unsubscribes the previous one before
     * replacing it.
     */
    private Subscription subscribeTrackRunningTime;

    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra falls back to UNKNOWN and is shown as Wi-Fi off; the transitional
            // ENABLING and DISABLING states match no case and leave the indicator unchanged.
            final int state = intent.getIntExtra(
                    WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);

            switch (state) {
                case WifiManager.WIFI_STATE_ENABLED:
                    presenter.updateStatus(InfoView.Status.WIFI_ON);
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                case WifiManager.WIFI_STATE_UNKNOWN:
                    presenter.updateStatus(InfoView.Status.WIFI_OFF);
                    break;
            }
        }};

    private BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // matches takes a regex, where each dot matches any character; for this literal action
            // name the test passes on the exact action string.
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                presenter.updateStatus(LocationUtils.isGpsEnabled(context) ? InfoView.Status.GPS_ON : InfoView.Status.GPS_OFF);
            }
        }};

    private BroadcastReceiver networkResceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // One receiver serves two actions, so the action is checked again here; either one
            // triggers a fresh connectivity check.
            if (intent.getAction().matches("android.net.conn.CONNECTIVITY_CHANGE") ||
                    intent.getAction().matches("android.net.wifi.supplicant.CONNECTION_CHANGE")) {
                presenter.updateStatus(NetworkTools.hasConnection(getContext()) ? InfoView.Status.INTERNET_ON : InfoView.Status.INTERNET_OFF);
            }
        }};

    /**
     * Reads the track start date on the io scheduler, then starts an interval that fires at once
     * and then every 1000 ms, calling tickTimer on the main thread. Replacing any earlier
     * subscription keeps repeated onStartTracking calls from stacking timers.
     */
    private void setupTimer() {
        if(subscribeTrackRunningTime != null){
            subscribeTrackRunningTime.unsubscribe();
        }

        // fromCallable defers getTrackStartDate until subscription, so the read runs on the io
        // scheduler chosen by the outer subscribeOn.
        subscribeTrackRunningTime = Observable.fromCallable(() -> {
            return TrackingApi.getInstance().getTrackStartDate();
            }).flatMap(startDate ->
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                //Tick once per second on the computation pool
                .subscribeOn(Schedulers.computation())
                //The timer text is updated on the UI thread
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(millisPassed -> tickTimer(startDate))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Elapsed time is the current time minus startDate, in milliseconds. For example, 3,725,000 ms
     * gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so the output is "01:02:05".
     * Hours are not wrapped, so 25 hours shows as "25:…", and %02d pads each field to at least two
     * digits.
     */
    private void tickTimer(Long startDate) {
        Long millis = Calendar.getInstance().getTimeInMillis() - startDate;

        String time = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
        Log.d("TAG", "tickTimer = " + time);
        presenter.updateTimer(time);
    }


    /**
     * Registers the tracking listener and the receivers each time the fragment becomes visible; a
     * fresh listener is created on every call.
     */
    @Override
    public void onStart() {
        super.onStart();
        view.setRootFragment(this);

        trackingStateListener = new TrackingStateListener() {
            @Override
            public void onStartTracking() {
                setupTimer();
            }

            @Override
            public void onStopTracking() {
                subscribeTrackRunningTime.unsubscribe();
                presenter.trackingHasStopped();
            }
        };
        TrackingApi.getInstance().registerCallback(trackingStateListener);

        // Covers a track that was already running before the listener was registered.
        if (TrackingApi.getInstance().isTracking()) {
            setupTimer();
        }
        // Each receiver is registered on the activity, and each registration here is matched by an
        // unregisterReceiver call on the same activity in onStop.
        getActivity().registerReceiver(wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        getActivity().registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        getActivity().registerReceiver(networkResceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Tears down everything onStart set up before calling super.onStop. The null check is needed
     * because setupTimer never runs if no track was active.
     */
    @Override
    public void onStop() {
        view.setRootFragment(null);
        if(subscribeTrackRunningTime != null){
            subscribeTrackRunningTime.unsubscribe();
        }
        TrackingApi.getInstance().unregisterCallback(trackingStateListener);
        getActivity().unregisterReceiver(wifiReceiver);
        getActivity().unregisterReceiver(gpsReceiver);
        getActivity().unregisterReceiver(networkResceiver);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        component = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        component = null;
    }

    /**
     * Builds a DashComponent on top of the app component and injects this fragment, which fills
     * presenter and the toolbar presenter through DashFragment_MembersInjector.
     */
    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        component = DaggerDashComponent.builder()
                .appComponent(appComponent).build();
        component.inject(this);
    }

    @Override
    protected BasePresenter<DashView> presenter() {
        return presenter;
    }

    /**
     * A stateless screen: writeToParcel writes nothing and both createFromParcel overloads return
     * a new Panel, so a restored Panel is the same as a fresh one. getName returns the class name,
     * so every Panel reports the same name.
     */
    public final static class Panel extends PanelScreen {

        public static final Parcelable.Creator<Panel> CREATOR = new Parcelable.ClassLoaderCreator<Panel>() {

            @Override public Panel createFromParcel(Parcel source, ClassLoader classLoader) {
                return new Panel();
            }

            @Override public Panel createFromParcel(Parcel source) {
                return new Panel();
            }

            @Override public Panel[] newArray(int size) {
                return new Panel[0];
            }};

        @Override protected Fragment createFragment() {
            return new DashFragment();
        }

        @Override
        @StringRes
        public int getTitleRes() {return R.string.title_dash;}
        @Override public String getName() {return this.getClass().getName();}

        @Override
        public void writeToParcel(Parcel dest, int flags) { }

        @Override
        public int describeContents() { return 0; }
    }

    /**
     * Scoped with DashScope, so its component hands out a single instance. It keeps statistics
     * while views are dropped and saves them into the Bundle in onSave.
     */
    @DashScope
    public static class Presenter extends BasePresenter<DashView>{
        /**
         * Bundle key under which onSave stores statistics and onRestore reads them back.
         */
        public static final String BF_STATISTICS = "DashboardFragment.statistics";

        private final DataService dataService;
        private final Application application;
        private final StringPreference preferenceId, preferenceAuth;
        private final StringPreference planStatus;

        private final BooleanPreference needDashUpdate;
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

        private final ToolbarPresenter toolbar;
        private final TabPresenter tabPresenter;

        private CompositeSubscription subscription;

        /**
         * Null until the first successful load or a restore; onLoad treats null as "not loaded
         * yet".
         */
        @Nullable private Statistics statistics;

        @Inject
        public Presenter(
                Application application,
                DataService dataService,
                @DeviceIdQualifier StringPreference preferenceId,
                @AuthKeyQualifier StringPreference preferenceAuth,
                @PlanStatusQualifier StringPreference planStatus,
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
                @DashTipQualifier StringPreference dashTip,
                ToolbarPresenter toolbar,
                TabPresenter tabPresenter) {
            this.application = application;
            this.dataService = dataService;
            this.planStatus = planStatus;
            this.toolbar = toolbar;
            this.preferenceId = preferenceId;
            this.preferenceAuth = preferenceAuth;
            this.tabPresenter = tabPresenter;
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
        }

        /**
         * Order matters. It hides the tabs, shows the timer if a track is running, and sets all
         * three status indicators from the current system state, because the receivers report only
         * later changes. Cached scores are drawn first. Then, if needDashUpdate is set, it shows
         * loading and reloads even over the cached data. Otherwise, with no statistics, it reloads
         * and shows loading only when nothing cached is displayed. With statistics already held,
         * it redisplays them without a network call.
         */
        @Override
        protected void onLoad() {
            super.onLoad();

            tabPresenter.hideTabs();

            if (TrackingApi.getInstance().isTracking() && getView() != null) {
                getView().showTrackingTimer();
            }

            updateStatus(LocationUtils.isGpsEnabled(application) ? InfoView.Status.GPS_ON : InfoView.Status.GPS_OFF);
            updateStatus(NetworkTools.wifiHasEnabled(application) ? InfoView.Status.WIFI_ON : InfoView.Status.WIFI_OFF);
            updateStatus(NetworkTools.hasConnection(application) ? InfoView.Status.INTERNET_ON : InfoView.Status.INTERNET_OFF);

            // isDashboardCached.get() is passed again as the flag argument, and it is always true
            // inside this branch.
            if(isDashboardCached.get()){
                getView().getAdapter().addDashScoresCachedData(
                        new Dashboard(dashOverallScore.get(), dashOverallDiscount.get(),
                                dashManoevresScore.get(), dashSpeedingScore.get(),
                                dashMileageScore.get(), dashDriveTimeScore.get(),
                                dashPlanStartDt.get(), dashPlanEndDt.get(),
                                dashMaxMillage.get(), dashMaxInterval.get(),
                                dashTip.get()), isDashboardCached.get());
                getView().showContent();
            }

            if(needDashUpdate.get()) {
                getView().showLoading();
                loadData();
            }else {
                if (statistics == null) {
                    if(!isDashboardCached.get()) {
                        getView().showLoading();
                    }
                    loadData();
                } else {
                    showContent();
                }
            }
            toolbar.showLogo();
        }

        /**
         * Clears needDashUpdate before the request, so a failed load does not force a reload on
         * the next onLoad; the statistics == null path still retries. Each call creates a new
         * CompositeSubscription, which dropView later unsubscribes.
         */
        private void loadData() {
            needDashUpdate.set(false);
            subscription = new CompositeSubscription();
            subscription.add(dataService
                    .loadStatistics()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::process, this::error));
        }

        private void showContent() {
            getView().getAdapter().addStatistics(statistics);
            getView().showContent();
        }

        /**
         * Returns early if the view has been dropped. Otherwise it stores the result and replaces
         * its status with the plan-status preference through PlanStatus.valueOf, which throws
         * IllegalArgumentException when the stored string names no constant.
         */
        private void process(Statistics statistics) {
            if (getView() == null) return;
            this.statistics = statistics;
            this.statistics.status = PlanStatus.valueOf(planStatus.get());
            showContent();
        }

        /**
         * Maps errors to view messages: NetworkErrorException shows ex_network. An ApiError with
         * code 401 clears the device id and auth key, deletes the Firebase instance id and calls
         * unauthorized. Any other ApiError shows its msg if it is non-empty, otherwise ex_unknown.
         * An HttpException with code 404 shows user-not-found, and anything else shows ex_unknown.
         */
        private void error(Throwable e) {
            if (getView() == null) return;

            Timber.e("Auth error!: " + e.toString());
            if(e instanceof NetworkErrorException) {
                getView().showError(R.string.ex_network);
            }else if (e instanceof ApiError) {
                ApiError error = (ApiError) e;
                if (error.code == 401) {
                    preferenceId.set("");
                    preferenceAuth.set("");


                    // deleteInstanceId blocks, so it is handed to a handler on a separate looper
                    // instead of running here on the main thread; that looper quits once the
                    // delete succeeds.
                    Looper looper = HandlerUtils.INSTANCE.createLooper("FCM looper");
                    @SuppressLint("HandlerLeak") Handler firebaseTokenDeleteHandler = (new Handler(looper) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);

                            try {
                                FirebaseInstanceId.getInstance().deleteInstanceId();
                                Timber.d("FCM FirebaseInstanceId deleteInstanceId success");
                                getLooper().quit();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // An empty message with what 0 exists only to trigger handleMessage once.
                    firebaseTokenDeleteHandler.sendEmptyMessage(0);

                    getView().unauthorized();
                }else if(!TextUtils.isEmpty(error.msg)) {
                    getView().showError(error.msg);
                }else {
                    getView().showError(R.string.ex_unknown);
                    e.printStackTrace();
                }
            }else if(e instanceof HttpException && ((HttpException) e).code() == 404){
                getView().showError(R.string.login_view_user_not_found);
            }else{
                getView().showError(R.string.ex_unknown);
                e.printStackTrace();
            }
        }

        /**
         * Ticks can still arrive after the view is dropped, so updates without a view are ignored.
         */
        public void updateTimer(String time) {
            if(getView() != null) {
                getView().updateTrackingTimer(time);
            }
        }

        /**
         * Called by the receivers and by onLoad; without a view the status change is only logged
         * and then lost, and onLoad later resets it from the system state.
         */
        public void updateStatus(InfoView.Status status) {
            if(getView() != null) {
                Log.d("TAG", "updateStatus getView != null ststus: " + status + " viewID: " + getView().hashCode());
                getView().updateInfoStatus(status);
            } else {
                Log.d("TAG", "updateStatus getView == null");
            }
        }

        public void trackingHasStopped() {
            if(getView() != null) {
                getView().hideTrackingTimer();
            }
        }

        /**
         * statistics may be null here. Restoring it in onRestore lets onLoad redisplay the data
         * after recreation without a reload.
         */
        @Override
        protected void onSave(Bundle state) {
            state.putSerializable(BF_STATISTICS, statistics);
            super.onSave(state);
        }

        @Override
        protected void onRestore(Bundle state) {
            super.onRestore(state);
            statistics = (Statistics) state.getSerializable(BF_STATISTICS);
        }

        /**
         * Hides the timer and cancels any in-flight load before the view is released, so process
         * and error do not run for this load after the view is gone.
         */
        @Override
        public void dropView(DashView view) {
            view.hideTrackingTimer();

            if (subscription != null) {
                subscription.unsubscribe();
                subscription = null;
            }

            super.dropView(view);
        }

        /**
         * Reloads without switching the view to its loading state, unlike the onLoad paths.
         */
        public void refresh() {
            loadData();
        }

        /**
         * Page 0 shows the logo. Any other page replaces the menu with dashboard_hint, whose
         * statistics_hint item toggles the view's hint; other items return false and are not
         * consumed.
         */
        public void setTitle(String title, int displayPage) {
            toolbar.setTitle(title);
            if (displayPage == 0) {
                toolbar.clear();
                toolbar.showLogo();
            } else {
                toolbar.clear();
                toolbar.setMenuIcon(R.menu.dashboard_hint, item -> {
                    if(item.getItemId() == R.id.statistics_hint) {
                        getView().toogleHint();
                        return true;
                    }
                    return false;
                });
            }
        }

        public void resetView() {
           if (getView() != null) {
                getView().showFirstPage();
            }
        }

        /**
         * Returns true, consuming back, only when a view exists and its pager is off page 0, and
         * in that case moves it to page 0. Otherwise it returns false so the host handles back.
         */
        public boolean clickBack() {
            if (getView() != null && getView().pager.getCurrentItem() != 0) {
                getView().showFirstPage();
                return true;
            }
            return false;
        }
    }

    public void resetView() {
        presenter.resetView();
    }

    @Override
    public boolean onBackPressed() {
        return presenter.clickBack();
    }

    /**
     * Null before onCreateComponent and after onDestroy or onDetach.
     */
    @Override public DashComponent getComponent() {
        return component;
    }

    @Override protected int layoutId() {
        return R.layout.dashboard_view;
    }
}

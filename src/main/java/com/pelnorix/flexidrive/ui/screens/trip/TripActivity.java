/*
 * Shows one trip's details. A Screen puts the trip id into the launching intent, the activity
 * reads it back and builds a TripComponent whose module receives it, and the injected Presenter
 * drives a TripView. On load the presenter fetches the trip and the origin dictionary together,
 * caches both and fills the view. If the trip's origin has not been changed yet, it adds a toolbar
 * action that asks the server to change the origin after a confirmation dialog. Pending requests
 * are cancelled when the view is dropped, while the cached data stays for the next time the view
 * is taken.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.LocaleQualifier;
import com.pelnorix.flexidrive.data.api.models.Result;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreen;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.rx.ThrowableHandler;
import com.pelnorix.v2.sdk.TrackingApi;
import com.pelnorix.v2.sdk.server.model.Locale;
import com.pelnorix.v2.sdk.server.model.sdk.TrackDetails;
import com.pelnorix.v2.sdk.server.model.sdk.TrackOriginDictionary;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TripActivity extends FlexiDriveNoDrawerActivity implements HasComponent<TripComponent> {

    private TripComponent component;

    @Bind(R.id.trip_view)
    TripView view;

    @Inject
    Presenter presenter;

    @Inject
    DialogPresenter dialogPresenter;

    @Inject
    ToastPresenter toastPresenter;

    /**
     * Starts empty and is replaced by the intent extra in onExtractParams; an intent without the
     * extra leaves it empty too.
     */
    private String tripId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.trip_details_title);
    }

    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        // The module captures tripId's value at this moment, so onExtractParams must already have
        // run for the component to carry the intent's trip id.
        component = DaggerTripComponent.builder().appComponent(appComponent)
                .tripModule(new TripModule(this.tripId, this.getFragmentManager(), this.getWindow()))
                .build();
        component.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog and toast presenters are attached before the presenter takes the view, so
        // anything shown during load has an activity to use; onStop undoes these steps in reverse
        // order.
        dialogPresenter.attach(this);
        toastPresenter.attach(this);
        presenter.takeView(view);
    }

    @Override
    protected void onStop() {
        presenter.dropView(view);
        dialogPresenter.detach(this);
        toastPresenter.detach(this);
        super.onStop();
    }

    @Override
    protected void onExtractParams(Bundle params) {
        super.onExtractParams(params);
        tripId = params.getString(Screen.BF_TRIP_ID, "");
    }

    @Override
    protected BasePresenter<? extends BaseView> presenter() {
        return presenter;
    }

    @Override
    public TripComponent getComponent() {
        return component;
    }

    @Override
    protected void onDestroy() {
        // After this getComponent returns null, so nothing may ask for the component once the
        // activity is destroyed.
        component = null;
        super.onDestroy();
    }

    @Override
    protected int viewLayoutId() {
        return R.layout.trip_details_view;
    }

    public static class Screen extends ActivityScreen{

        /**
         * Intent extra key shared by Screen, which writes it, and onExtractParams, which reads it
         * with an empty default.
         */
        public static final String BF_TRIP_ID = "ui.screen.trip.TripActivity.trip.id";

        private final String tripId;

        public Screen(String id) {
            this.tripId = id;
        }

        @Override
        protected void configureIntent(Intent intent) {
            intent.putExtra(BF_TRIP_ID, this.tripId);
        }

        @Override
        protected Class<? extends Activity> activityClass() {
            return TripActivity.class;
        }
    }

    /**
     * Pairs the two load results so that zip can hand them to the presenter as a single value.
     */
    private static class Data{
        public final TrackDetails trip;
        public final TrackOriginDictionary[] dictionary;

        public Data(TrackDetails trip, TrackOriginDictionary[] dictionary) {
            this.trip = trip;
            this.dictionary = dictionary;
        }
    }

    @TripScope
    public static class Presenter extends AnalyticsPresenter<TripView>{

        private static final String BF_TRIP = "TripActivity.BF_TRIP";
        private static final String BF_DICTIONARY = "TripActivity.BF_DICTIONARY";

        public final SmokePresenter smoke;
        public final ToastPresenter toast;
        public final Application application;
        public final ToolbarPresenter toolbar;
        public final ActivityScreenSwitcher screenSwitcher;
        public final String tripId;
        public final String locale;
        public final FragmentManager fragmentManager;
        public final DialogPresenter dialogPresenter;

        /**
         * Filled only by a successful load; onLoad reuses these instead of fetching again.
         */
        private TrackDetails trip;
        private TrackOriginDictionary[] dictionary;

        /**
         * Collects every pending request so that dropView and onDestroy can cancel them together.
         */
        private CompositeSubscription subscription;

        @Inject
        public Presenter(Application application, ToolbarPresenter toolbar, ActivityScreenSwitcher screenSwitcher,
                          @TripIdQualifier String tripId, @LocaleQualifier String locale, FragmentManager fragmentManager, DialogPresenter dialogPresenter, ToastPresenter toast, SmokePresenter smoke) {
            this.smoke = smoke;
            this.toast = toast;
            this.application = application;
            this.toolbar = toolbar;
            this.screenSwitcher = screenSwitcher;
            this.tripId = tripId;
            this.locale = locale;
            this.fragmentManager = fragmentManager;
            this.dialogPresenter = dialogPresenter;

            subscription = new CompositeSubscription();
        }

        @Override
        protected void onLoad() {
            super.onLoad();
            Log.d("TAG","TRIP ID:" + tripId);
            // Both cached values are needed, so if either is missing both are fetched again.
            if (trip != null && dictionary != null) {
                showContent();
            } else {
                // zip emits only after both calls have returned, building Data from the pair; if
                // either call throws, error() runs instead. The calls run on the io scheduler and
                // the results are handled on the main thread, where the view may be touched.
                subscription.add(Observable.zip(
                        Observable.fromCallable(() -> TrackingApi.getInstance().getTrackDetails(tripId, getLocale(locale))),
                        Observable.fromCallable(() -> TrackingApi.getInstance().getTrackOriginDict(getLocale(locale))),
                        Data::new)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> process(data), e -> error(e)));
            }
        }

        /**
         * Maps the language code to the API locale. For example, "pt" gives Locale.PT, and any
         * other code such as "de" falls back to Locale.EN. The code must not be null, because a
         * switch on a null String throws NullPointerException.
         */
        private Locale getLocale(String locale) {
            Locale result;
            switch (locale){
                case "ru":
                    result = Locale.RU;
                    break;
                case "en":
                    result = Locale.EN;
                    break;
                case "pt":
                    result = Locale.PT;
                    break;
                case "es":
                    result = Locale.ES;
                    break;
                default:
                    result = Locale.EN;
                    break;
            }
            Log.d("RAXEL","Locale = " + locale);
            return result;
        }

        @Override
        protected void sendAnalyticsOpenScreen(Analytics analytics) {
            analytics.openTripDetails();
        }

        @Override
        protected void onSave(Bundle bundle) {
            super.onSave(bundle);
        }

        @Override
        protected void onRestore(Bundle bundle) {
            super.onRestore(bundle);
        }

        /**
         * Both fields are stored before showContent, because it reads trip and the menu action
         * later reads dictionary.
         */
        private void process(Data data){
            trip = data.trip;
            dictionary = new TrackOriginDictionary[data.dictionary.length];
            dictionary = data.dictionary;
            showContent();
        }

        private void process(Result result){
            smoke.hide();
            if(result.code == 200){
                toast.show(R.string.trip_details_change_origin_result_success);
                toolbar.clear();
            } else {
                toast.show(R.string.trip_details_change_origin_result_fail);
            }
        }

        /**
         * Only the zip load reaches here, and it sets nothing on failure, so the cache stays empty
         * and the next onLoad tries again.
         */
        private void error(Throwable error){
            getView().setDisplayedChildId(R.id.trip_view_error);
            error.printStackTrace();
        }

        /**
         * getView() is expected to be non-null here: callers run from onLoad, or from a
         * main-thread result that dropView would already have cancelled.
         */
        private void showContent(){
            getView().bindTo(trip, fragmentManager);
            getView().setDisplayedChildId(R.id.trip_view_content);
            initToolbar();
        }

        private void initToolbar(){
            // A trip whose origin has already been changed gets no menu action.
            if(trip.getHasOriginChanged()){
                return;
            }
            toolbar.setMenuIcon(R.menu.trip_details, item -> {
                if(item.getItemId() == R.id.action_wheel){
                    // Returning true marks the click as handled; the origin change starts only
                    // after the user confirms the question dialog.
                    dialogPresenter.showQuestionDialog(() -> updateOrigin());
                    return true;
                } else {
                    return false;
                }
            });
        }

        @Override
        public void dropView(TripView view) {
            if(subscription != null){
                // Clearing cancels the pending requests and keeps the CompositeSubscription usable,
                // so a change asked for once the view is taken again still runs.
                subscription.clear();
            }
            super.dropView(view);
        }

        @Override
        protected void onDestroy() {
            if(subscription != null){
                subscription.clear();
            }
            super.onDestroy();
        }

        public void updateOrigin() {
            smoke.show();
            // The first dictionary entry's code becomes the new origin, so the dictionary must be
            // loaded and hold at least one entry; it is read on the main thread before the request
            // starts.
            String originCode = dictionary[0].getCode();
            subscription.add(Observable
                    .fromCallable(() -> {
                        // The call's return value is dropped and null is emitted, so the success
                        // callback only signals that the call finished.
                        TrackingApi.getInstance().changeTrackOrigin(tripId, originCode);
                        return null;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(v -> {
                        // On success the overlay is hidden, a success toast is shown and the
                        // toolbar is cleared; failures go to ThrowableHandler with the failure
                        // message.
                        smoke.hide();
                        toast.show(R.string.trip_details_change_origin_result_success);
                        toolbar.clear();
                    }, new ThrowableHandler(toast, smoke, R.string.trip_details_change_origin_result_fail)));
        }
    }
}

/*
 * The fragment supplies the layout, and in onCreateComponent it builds a trips component that
 * injects the fragment and later its view with one shared presenter. On load or on a pull to
 * refresh, the presenter fetches up to TRIPS_COUNT trips on an io thread and turns them into list
 * items with day headers. It then hands the items to the view on the main thread. clickMore opens
 * a trip's detail activity by track id. Only one fetch is live at a time, and onDestroy cancels
 * it.
 */
package com.pelnorix.flexidrive.ui.panel.trips;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.PanelFragment;
import com.pelnorix.flexidrive.data.LocaleQualifier;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;
import com.pelnorix.flexidrive.ui.panel.trips.views.AddressPartsSDK;
import com.pelnorix.flexidrive.ui.panel.trips.views.TrackSDK;
import com.pelnorix.flexidrive.ui.panel.trips.views.TripItem;
import com.pelnorix.flexidrive.ui.screens.trip.TripActivity;
import com.pelnorix.v2.sdk.TrackingApi;
import com.pelnorix.v2.sdk.server.model.Locale;
import com.pelnorix.v2.sdk.server.model.sdk.AddressParts;
import com.pelnorix.v2.sdk.server.model.sdk.Track;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The trips panel: the user's recorded trips, newest first, with a day header above the first
 * trip of each day.
 */
public class TripsFragment extends PanelFragment<TripsView> implements HasComponent<TripsComponent> {

    /** How many trips the list shows. */
    static final int TRIPS_COUNT = 100;

    /**
     * Carries no state: writeToParcel writes nothing and createFromParcel makes a new Panel, so
     * every restored copy opens a fresh TripsFragment.
     */
    public final static class Panel extends PanelScreen {
        public Panel() {
        }

        @Override
        protected Fragment createFragment() {
            return new TripsFragment();
        }

        @Override
        public String getName() {
            // The class name serves as the name, so all Panel instances share one.
            return getClass().getName();
        }

        @Override
        public int getTitleRes() {
            return R.string.trips_view_title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Parcelable.Creator<Panel> CREATOR = new Parcelable.Creator<Panel>() {
            @Override
            public Panel createFromParcel(Parcel source) {
                return new Panel();
            }

            @Override
            public Panel[] newArray(int size) {
                return new Panel[size];
            }
        };
    }

    @TripsScope
    public static class Presenter extends AnalyticsPresenter<TripsView> implements SwipeRefreshLayout.OnRefreshListener {
        private final ActivityScreenSwitcher screenSwitcher;
        private final Locale locale;
        /**
         * The running fetch, replaced by each load, and null until the first load.
         */
        private Subscription subscription;

        @Inject
        public Presenter(ActivityScreenSwitcher screenSwitcher, @LocaleQualifier String locale) {
            this.screenSwitcher = screenSwitcher;
            Locale serverLocale;
            try {
                // Uppercasing with Locale.US stops a Turkish default locale from turning i into a
                // dotted capital, so en becomes EN. Any name that Locale lacks makes valueOf
                // throw, and the catch falls back to EN.
                serverLocale = Locale.valueOf(locale.toUpperCase(java.util.Locale.US));
            } catch (IllegalArgumentException e) {
                serverLocale = Locale.EN;
            }
            this.locale = serverLocale;
        }

        @Override
        protected void onLoad() {
            super.onLoad();
            load();
        }

        @Override
        protected void sendAnalyticsOpenScreen(Analytics analytics) {
            analytics.openTrips();
        }

        @Override
        public void onRefresh() {
            load();
        }

        public void clickMore(String trackId) {
            screenSwitcher.open(new TripActivity.Screen(trackId));
        }

        private void load() {
            // Cancelling the earlier fetch first stops a slow older reply from overwriting a newer
            // list after a refresh.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            // fromCallable delays the network call until subscribe. Because of subscribeOn io,
            // both the call and toItems run on an io thread, and only show or showError runs on
            // the main thread.
            subscription = Observable.fromCallable(() -> TrackingApi.getInstance().getTracks(locale, null, null, 0, TRIPS_COUNT))
                    .map(Presenter::toItems)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::show, this::showError);
        }

        private void show(List<TripItem> items) {
            TripsView view = getView();
            // The view is null once it is detached, and the reply is then dropped.
            if (view == null) {
                return;
            }
            view.getAdapter().setItems(items);
            // An empty list ends the refresh indicator and shows the empty state. Otherwise the
            // content is shown.
            if (items.isEmpty()) {
                view.setRefreshed();
                view.showEmpty();
            } else {
                view.showContent();
            }
        }

        private void showError(Throwable error) {
            TripsView view = getView();
            if (view != null) {
                view.showError(R.string.trips_view_error);
            }
        }

        /** A day header goes above each trip that starts on another day than the one before it. */
        static List<TripItem> toItems(Track[] tracks) {
            List<TripItem> items = new ArrayList<>();
            String lastDay = null;
            for (Track track : tracks) {
                TripItem item = new TripItem(toTrackSDK(track));
                String start = track.getStartDate();
                // The day is the first ten characters of the start date, and a null or shorter
                // value is kept whole. Three trips whose first ten characters read A, A, B get
                // headers true, false, true. A trip with no start date always gets a header, and
                // so does the trip after it, because lastDay becomes null.
                String day = start == null || start.length() < 10 ? start : start.substring(0, 10);
                item.setShowDate(lastDay == null || !lastDay.equals(day));
                lastDay = day;
                items.add(item);
            }
            return items;
        }

        private static TrackSDK toTrackSDK(Track t) {
            // The arguments are positional, so any change to the order of TrackSDK's constructor
            // parameters must be mirrored here.
            return new TrackSDK(t.getAddressStart(), t.getAddressEnd(), t.getEndDate(), t.getStartDate(), t.getTrackId(),
                    t.getAccelerationCount(), t.getDecelerationCount(), t.getDistance(), t.getDuration(), t.getRating(),
                    t.getPhoneUsage(), t.getOriginalCode(), t.getHasOriginChanged(), t.getMidOverSpeedMileage(),
                    t.getHighOverSpeedMileage(), t.getDrivingTips(), t.getShareType(), t.getCityStart(), t.getCityFinish(),
                    t.getRatingCornering(), t.getRatingAcceleration(), t.getRatingBraking(), t.getRatingSpeeding(),
                    t.getRatingPhoneUsage(), t.getRatingTimeOfDay(),
                    toAddressParts(t.getAddressStartParts()), toAddressParts(t.getAddressFinishParts()));
        }

        private static AddressPartsSDK toAddressParts(AddressParts p) {
            // Null address parts stay null rather than becoming an empty object.
            return p == null ? null : new AddressPartsSDK(p.getCountryCode(), p.getCountry(), p.getCounty(),
                    p.getPostalCode(), p.getState(), p.getCity(), p.getDistinct(), p.getStreet(), p.getHouse());
        }

        @Override
        protected void onDestroy() {
            // Cancels any fetch still running, so no reply reaches a destroyed presenter.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            super.onDestroy();
        }
    }

    @Inject
    Presenter presenter;
    private TripsComponent component;

    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        // Each call builds a new component, and with it a new presenter. getComponent returns this
        // one, and TripsView is injected through it with the same presenter.
        component = DaggerTripsComponent.builder()
                .appComponent(appComponent)
                .build();
        component.inject(this);
    }

    @Override
    protected BasePresenter<TripsView> presenter() {
        return presenter;
    }

    @Override
    protected int layoutId() {
        return R.layout.trips_view;
    }

    @Override
    public TripsComponent getComponent() {
        // Null until onCreateComponent has run.
        return component;
    }
}

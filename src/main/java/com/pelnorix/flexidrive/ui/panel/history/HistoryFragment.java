/*
 * Hosts the rewards history panel. Panel is the parcelable screen entry that creates the fragment.
 * The fragment builds a HistoryComponent from the app graph, injects itself, and in onViewCreated
 * hands that same component to the HistoryView, so fragment and view share one Presenter. The
 * Presenter shows a loading state, fetches history off the main thread, and turns the result into
 * an empty, content or error state on the view. It reloads whenever a WalletUpdatedEvent arrives
 * on the bus while it is registered.
 */
package com.pelnorix.flexidrive.ui.panel.history;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.PanelFragment;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.models.RewardsModel;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;
import com.pelnorix.flexidrive.ui.panel.wallets.WalletUpdatedEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HistoryFragment extends PanelFragment<HistoryView> {
    @Inject
    Presenter presenter;

    private HistoryComponent component;

    @Override
    protected void onCreateComponent(AppComponent parent) {
        // Must run before onViewCreated, which passes this component to the view; the injection
        // here sets the presenter field.
        this.component = DaggerHistoryComponent.builder().appComponent(parent).build();
        this.component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The created view is cast to HistoryView, so any other root type throws
        // ClassCastException here.
        super.onViewCreated(view, savedInstanceState);
        ((HistoryView) view).inject(component);
    }

    @Override
    protected BasePresenter<HistoryView> presenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment stops referencing the component, and with it the cached presenter, once it
        // is destroyed.
        component = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        component = null;
    }

    @Override
    protected int layoutId() {
        return R.layout.history_view;
    }


    /**
     * Scoped to HistoryScope so that the component's DoubleCheck keeps one instance. Analytics
     * arrives by field injection after construction, not through this constructor.
     */
    @HistoryScope
    public static class Presenter extends AnalyticsPresenter<HistoryView> {
        private final DataService dataService;
        private final Bus bus;
        private CompositeSubscription subscription;
        @Inject
        public Presenter(DataService dataService, Bus bus) {
            this.dataService = dataService;
            this.bus = bus;
        }

        @Override
        protected void onLoad() {
            super.onLoad();
            // Registration comes before the first load, so any WalletUpdatedEvent posted from here
            // on triggers refresh; the subscription set is created before loadData adds to it.
            bus.register(this);
            subscription = new CompositeSubscription();
            loadData();
        }

        @Override
        protected void sendAnalyticsOpenScreen(Analytics analytics) {
            analytics.openRewardsHistory();
        }

        private void onProgress(RewardsModel model) {
            HistoryView view = getView();
            if (view != null) {
                // A null list and a zero-size list both show the empty message, so an empty result
                // from the service never reaches bind.
                if (model.wallets == null || model.wallets.size() == 0) {
                    view.showEmpty();
                } else {
                    view.bind(model.wallets);
                    view.showContent();
                }
            }
        }

        private void onError(Throwable e) {
            HistoryView view = getView();
            if (view != null) {
                // The message is a fixed string resource whatever the throwable is, and the stack
                // trace is printed only while a view is attached.
                view.showError(R.string.trips_view_error);
                e.printStackTrace();
            }
        }

        private void loadData() {
            HistoryView view = getView();
            if (view != null) {
                view.showLoading();
            }
            // The request runs on the io scheduler and its result arrives on the main thread,
            // where the view may be touched. Adding it to the set lets onDestroy cancel a load
            // that is still pending.
            subscription.add(this.dataService.loadHistory()
                    .delay(1, TimeUnit.SECONDS) // Add delay of 1 second
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onProgress, this::onError));
        }

        public void refresh() {
            loadData();
        }

        @Subscribe
        public void subscriber(WalletUpdatedEvent event) {
            refresh();
        }

        @Override
        protected void onDestroy() {
            // subscription stays null if onLoad never ran, hence the check before unsubscribing.
            if (subscription != null)
                subscription.unsubscribe();
            bus.unregister(this);
            super.onDestroy();
        }
    }

    /**
     * Carries no state: writeToParcel writes nothing and the Parcel constructor reads nothing,
     * which keeps the two in step.
     */
    public static final class Panel extends PanelScreen {
        public Panel() {
        }

        protected Panel(Parcel in) {
        }

        public static final Parcelable.Creator<Panel> CREATOR = new Parcelable.Creator<Panel>() {
            @Override
            public Panel createFromParcel(Parcel in) {
                return new Panel(in);
            }

            @Override
            public Panel[] newArray(int size) {
                return new Panel[size];
            }
        };

        @Override
        protected Fragment createFragment() {
            return new HistoryFragment();
        }

        @Override
        public int getTitleRes() {
            return R.string.challenge_view_title;
        }

        @Override
        public String getName() {
            // The name is the fully qualified class name, the same for every Panel instance.
            return this.getClass().getName();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}

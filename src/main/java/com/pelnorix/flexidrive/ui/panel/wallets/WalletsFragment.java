/*
 * Shows the user's reward wallets and runs the redeem flow for a chosen wallet. The fragment
 * builds a WalletsComponent from the app component, injects itself, then injects its WalletsView
 * from that same component, so both hold the presenter it provides. On load the presenter creates
 * a CompositeSubscription and fetches wallets off the main thread. It caches the returned
 * RewardsModel, then binds the view or shows it empty or in error. Redeeming checks the dialog
 * fields, calls the data service, copies the entered details into the cached model and posts a
 * WalletUpdatedEvent on the bus.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.PanelFragment;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.api.ApiError;
import com.pelnorix.flexidrive.ui.models.RewardsModel;
import com.pelnorix.flexidrive.ui.models.Wallet;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;
import com.pelnorix.flexidrive.ui.screens.redeem.RedeemActivity;
import com.pelnorix.flexidrive.utils.Utils;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WalletsFragment extends PanelFragment<WalletsView> {

    @Inject
    Presenter presenter;

    private WalletsComponent component;

    @Override
    protected void onCreateComponent(AppComponent appComponent) {

        // The component is kept in a field because onViewCreated injects the view from this same
        // instance; with the presenter marked WalletsScope, fragment and view share one presenter.
        component = DaggerWalletsComponent.builder().appComponent(appComponent).build();
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Relies on onCreateComponent having already set component; the root of wallets_view is
        // cast to WalletsView, so the layout's root must be that class.
        super.onViewCreated(view, savedInstanceState);
        ((WalletsView)view).inject(component);
    }

    @Override
    protected BasePresenter<WalletsView> presenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the component releases the graph and its presenter once the fragment is gone;
        // onDetach clears it as well.
        component = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        component = null;
    }

    @Override
    protected int layoutId() {
        return R.layout.wallets_view;
    }

    /**
     * Holds the last loaded RewardsModel and all live subscriptions. Other methods assume onLoad
     * has created subscription, and clickRewards and redeem also assume a load has succeeded so
     * rewardsModel is non-null.
     */
    @WalletsScope
    public static class Presenter extends AnalyticsPresenter<WalletsView> {

        public final ActivityScreenSwitcher screenSwitcher;
        private final Bus bus;
        private final DataService dataService;

        private CompositeSubscription subscription;
        private RewardsModel rewardsModel;

        @Inject
        public Presenter(ActivityScreenSwitcher screenSwitcher, DataService dataService, Bus bus) {

            this.screenSwitcher = screenSwitcher;
            this.dataService = dataService;
            this.bus = bus;
        }

        @Override
        protected void onLoad() {

            super.onLoad();

            // A fresh CompositeSubscription per load, because onDestroy unsubscribes it and an
            // unsubscribed CompositeSubscription would cancel anything added to it later.
            subscription = new CompositeSubscription();
            loadData();
        }

        @Override
        protected void sendAnalyticsOpenScreen(Analytics analytics) {

            analytics.openRewardsWallet();
        }

        private void onProgress(RewardsModel rewardsModel) {

            // Cached before the view check, so clickRewards and redeem can still read the details
            // if no view was attached when the result arrived.
            this.rewardsModel = rewardsModel;

            WalletsView view = getView();

            if (view != null) {

                // Null and empty lists both lead to the empty state with its retry action; three
                // wallets, for example, bind three grid items and hide the overlay.
                if (rewardsModel.wallets != null && rewardsModel.wallets.size() != 0)
                {
                    view.bind(rewardsModel.wallets);
                    view.showContent();
                }

                else
                    view.showEmpty();
            }
        }

        private void onError(Throwable error) {
            // The stack trace is printed only when a view is attached.
            final WalletsView view = getView();
            if (view != null) {
                view.showError(R.string.trips_view_error);
                error.printStackTrace();
            }
        }

        private void loadData() {
            final WalletsView view = getView();
            if (view != null) {
                // The overlay needs a view, but the request runs either way, and onProgress looks
                // up the view again when the result arrives.
                view.showLoading();
            }
            // The request runs on the io scheduler and the result arrives on the main thread,
            // because onProgress and onError touch views; adding it to subscription lets onDestroy
            // cancel it.
            subscription.add(dataService.loadWallets()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        rewardsModel -> onProgress(rewardsModel),
                        throwable -> onError(throwable)
                    )
            );
        }

        public void clickRewards(Wallet wallet)
        {
            // Prefills the redeem dialog from the cached model, so it needs a prior successful
            // load and an attached view.
            getView().showRedeemDialog(wallet.id, rewardsModel.needUserInfo, rewardsModel.nric,
                    rewardsModel.fullName, rewardsModel.address, rewardsModel.unitNumber, rewardsModel.postalCode);
        }

        public void openRedeemWebView(Wallet wallet)
        {
            // Opens RedeemActivity for the wallet; the view's adapter sends item taps here.
            screenSwitcher.open(new RedeemActivity.Screen(wallet));
        }

        public void refresh() {
            loadData();
        }

        public void redeem(final int walletId, String nric, String fullName, String address, String unitNumber, String postalCode)
        {
            // Each required field maps to the shared empty-field message or to null;
            // TextUtils.isEmpty treats null and "" alike. The unit number is never checked, so it
            // may be blank.
            final Integer nricError = TextUtils.isEmpty(nric)?R.string.login_view_error_empty_field:null;
            final Integer fullNameError = TextUtils.isEmpty(fullName)?R.string.login_view_error_empty_field:null;
            final Integer addressError = TextUtils.isEmpty(address)?R.string.login_view_error_empty_field:null;
            final Integer postalCodeError = TextUtils.isEmpty(postalCode)?R.string.login_view_error_empty_field:null;

            // On any error the dialog is rebuilt with the typed values and then marked. The order
            // matters because showRedeemInputError reaches only the RedeemDialogView that
            // showRedeemDialog creates. Example: nric "" with the rest filled sets only nricError,
            // so only that field shows the message.
            if (nricError!=null || fullNameError!=null || addressError!=null || postalCodeError!=null)
            {
                getView().showRedeemDialog(walletId, rewardsModel.needUserInfo, nric, fullName, address, unitNumber, postalCode);
                getView().showRedeemInputError(nricError, fullNameError, null, postalCodeError, addressError);
                return;
            }

            getView().showLoading();
            // The service takes unit number and postal code before address, unlike the parameter
            // order of this method.
            subscription.add(dataService.redeem(walletId, nric, fullName, unitNumber, postalCode, address)
                    .compose(Utils.applySchedulers())
                    .subscribe(
                            aVoid -> {

                                if (getView()!=null)
                                {
                                    getView().showContent();
                                    getView().showDialogError(R.string.redeem_dialog_view_successful);
                                    getView().removeItem(walletId);
                                }

                                // The cached model is updated even with no view attached, so the
                                // next dialog opens with needUserInfo false and the details just
                                // sent.
                                rewardsModel.needUserInfo = false;
                                rewardsModel.nric = nric;
                                rewardsModel.fullName = fullName;
                                rewardsModel.unitNumber = unitNumber;
                                rewardsModel.postalCode = postalCode;
                                rewardsModel.address = address;
                                // Bus subscribers are told that a wallet changed.
                                bus.post(new WalletUpdatedEvent());
                            },
                            throwable -> {

                                if (getView()!=null) {

                                    getView().hideProgress();
                                    // An ApiError shows the message it carries; any other failure
                                    // shows the generic unknown-error text.
                                    if (throwable instanceof ApiError)
                                        getView().showDialogError(((ApiError)throwable).msg);
                                    else
                                        getView().showDialogError(R.string.ex_unknown);
                                }
                                throwable.printStackTrace();
                            }
                    )
            );
        }

        @Override
        protected void onDestroy() {

            // Null only if onLoad never ran; unsubscribing stops pending callbacks from reaching a
            // destroyed view.
            if (subscription != null)
                subscription.unsubscribe();
            super.onDestroy();
        }
    }

    /**
     * Navigation entry that creates a WalletsFragment; it declares no state of its own, so its
     * parcel form is empty.
     */
    public static final class Panel extends PanelScreen {

        public Panel() {
        }

        @Override
        protected Fragment createFragment() {
            return new WalletsFragment();
        }

        @Override
        public String getName() {
            // Uses the class name, so every Panel reports the same name, e.g.
            // com.pelnorix.flexidrive.ui.panel.wallets.WalletsFragment$Panel.
            return getClass().getName();
        }

        @Override
        public int getTitleRes() {
            return R.string.challenge_view_title;
        }

        //- PARCELABLE ---------------------------------------------------------------------------------------------------

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Panel declares no fields, so nothing is written here and the Parcel constructor reads
         * nothing; the two must stay in step if fields are added.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected Panel(Parcel in) {
        }

        /**
         * Required by Parcelable to rebuild Panel instances, and arrays of them, from a Parcel.
         */
        public static final Parcelable.Creator<Panel> CREATOR = new Parcelable.Creator<Panel>() {
            @Override
            public Panel createFromParcel(Parcel source) {
                return new Panel(source);
            }

            @Override
            public Panel[] newArray(int size) {
                return new Panel[size];
            }
        };
    }
}

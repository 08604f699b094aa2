/*
 * Displays the wallets panel: a two-column grid of wallets, a loading overlay, a message area with
 * a retry action, and the redeem and result dialogs. Children are bound by ButterKnife in
 * onFinishInflate, and the fragment injects the presenter afterwards. The presenter drives state
 * through showLoading, bind, showEmpty and showError. The redeem dialog collects details and hands
 * them back to presenter.redeem.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.ui.misc.MessageView;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class WalletsView extends FrameLayout implements BaseView {

    @Inject
    WalletsFragment.Presenter presenter;

    View smoke;
    MessageView message;
    RecyclerView recycler;

    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is already set;
     * the lambda reads presenter only when an item is tapped, after injection.
     */
    public WalletsAdapter adapter = new WalletsAdapter(getContext(), wallet -> presenter.openRedeemWebView(wallet));
    private MaterialDialog redeemDialog;
    /**
     * Replaced on each showRedeemDialog call and cleared on cancel, so the error methods do
     * nothing while no dialog view is held.
     */
    private RedeemDialogView redeemDialogView;

    public interface Injector {
        void inject(WalletsView view);
    }

    //- LIFECYCLE ---------------------------------------------------------------------------------------------------

    public WalletsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // Fills smoke, message and recycler, which every line below depends on.
        ButterKnife.bind(this);

        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recycler.setLayoutManager(manager);
        // Two columns to match the layout manager, with 20 dp converted to pixels for the spacing.
        recycler.addItemDecoration(new GridSpacingItemDecoration(2, (int) Utils.dpToPx(20, getContext()), true));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
    }

    public void inject(WalletsComponent component) {
        component.inject(this);
    }

    //- DATA ---------------------------------------------------------------------------------------------------

    public void bind(List<? extends ListItem> items) {
        // Hides the overlay and any earlier empty or error message before replacing the adapter
        // data.
        smoke.setVisibility(GONE);
        message.setVisibility(GONE);
        adapter.setData(items);
    }

    @Override
    public void showLoading() {
        smoke.setVisibility(VISIBLE);
    }

    @Override
    public void showContent() {
        smoke.setVisibility(GONE);
    }

    public void hideProgress()
    {
        smoke.setVisibility(GONE);
    }

    /**
     * One-button dialog titled with the app name; the String overload below is used for messages
     * carried by ApiError.
     */
    public void showDialogError(int resId)
    {
        new MaterialDialog.Builder(getContext())
                .title(R.string.app_name)
                .content(resId)
                .positiveText(android.R.string.ok)
                .buttonsGravity(GravityEnum.START)
                .show();
    }

    public void showDialogError(String msg)
    {
        new MaterialDialog.Builder(getContext())
                .title(R.string.app_name)
                .content(msg)
                .positiveText(android.R.string.ok)
                .buttonsGravity(GravityEnum.START)
                .show();
    }

    @Override
    public void showEmpty() {

        smoke.setVisibility(GONE);
        // The retry action calls presenter.refresh, which shows the overlay again and reloads.
        message.bind(R.string.wallet_view_empty, () -> presenter.refresh());
        message.setVisibility(VISIBLE);
    }

    @Override
    public void showError(String errorMessage) {

        smoke.setVisibility(GONE);
        message.bind(errorMessage, () -> presenter.refresh());
        message.setVisibility(VISIBLE);
    }

    @Override
    public void showError(int messageId) {
        // Resolves the string resource and reuses the String overload.
        showError(getResources().getString(messageId));
    }

    public void showRedeemDialog(final int walletId, boolean needUserInfo, String nric, String fullName, String address, String unitNumber, String postalCode)
    {
        // A new dialog view is inflated on every call, so what it shows comes only from the
        // arguments, such as the cached details or the text the user just typed.
        redeemDialogView = (RedeemDialogView) LayoutInflater.from(getContext()).inflate(R.layout.redeem_dialog_view, null, false);
        redeemDialogView.bind(needUserInfo, nric, fullName, unitNumber, postalCode, address);

        // Cancel drops the dialog view reference. Confirm reads all five inputs and passes them in
        // the order redeem expects: nric, full name, address, unit number, postal code.
        redeemDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.app_name)
                .customView(redeemDialogView, true)
                .negativeText(R.string.redeem_dialog_view_cancel)
                .onNegative((dialog, which) -> redeemDialogView = null)
                .onPositive((dialog, which) -> presenter.redeem(walletId,
                                                                redeemDialogView.nricInput.getText().toString(),
                                                                redeemDialogView.fullNameInput.getText().toString(),
                                                                redeemDialogView.addressInput.getText().toString(),
                                                                redeemDialogView.unitNumberInput.getText().toString(),
                                                                redeemDialogView.postalCodeInput.getText().toString())
                )
                .positiveText(R.string.redeem_dialog_view_redeemed)
                .buttonsGravity(GravityEnum.START)
                .show();
    }

    /**
     * Each argument is a string resource id, or null for a field without error.
     */
    public void showRedeemInputError(Integer nric, Integer fullName, Integer unit, Integer postal, Integer address)
    {
        if (redeemDialogView!=null)
            redeemDialogView.showErrors(nric, fullName, unit, postal, address);
    }

    public void hideReddemErrors()
    {
        if (redeemDialogView!=null)
            redeemDialogView.hideErrors();
    }

    public void removeItem(final int walletId)
    {
        // Posting defers the adapter change to the recycler's message queue instead of running it
        // inside the current callback.
        recycler.post(() -> adapter.removeItem(walletId));
    }
}

/*
 * Renders one wallet row of the history list. The adapter asks isForViewType which rows it
 * handles, and onCreateViewHolder inflates the wallet item layout into a WalletHolder.
 * onBindViewHolder then fills the name, the description and a two-line date label, and sets the
 * redeem and disabled buttons according to the wallet's state. The branches set text and
 * visibility again on each bind because holders are recycled between rows.
 */
package com.pelnorix.flexidrive.ui.panel.history;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.models.Wallet;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.utils.DateUtils;

import java.util.List;
import java.util.Locale;

public class HistoryDelegate extends AdapterDelegate<List<ListItem>> {
    private LayoutInflater inflater;

    public HistoryDelegate(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(List<ListItem> items, int position) {
        // Claims only WalletItem rows; rows of any other ListItem type are left to other
        // delegates.
        return items.get(position) instanceof ListItem.WalletItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own params are resolved against it.
        return new WalletHolder(inflater.inflate(R.layout.wallets_item_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<ListItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ListItem.WalletItem walletItem = (ListItem.WalletItem) items.get(position);
        Wallet wallet = walletItem.wallet;
        WalletHolder walletHolder = (WalletHolder) holder;
        walletHolder.name.setText(wallet.name);
        walletHolder.description.setText(wallet.description);

        Log.d("TAG", "History redeemed date: " + wallet);

        // Redeemed takes priority over expiry. When isRedeemed is true the label shows the
        // redeemed date, and the expiry check is never reached, even for a past expireDate.
        if (wallet.isRedeemed) {
            // The label is two lines joined by a newline: the prefix from resources, then the
            // formatted date.
            walletHolder.expires.setText(String.format(Locale.ENGLISH, "%s\n%s", walletHolder.expires.getResources().getString(R.string.wallet_item_redeemed_on), DateUtils.challengeUIFormate(wallet.redeemedDate)));
            walletHolder.redeem.setVisibility(View.GONE);
            walletHolder.disabled.setVisibility(View.VISIBLE);
            walletHolder.disabled.setText(R.string.wallet_item_redeemed);
            // The disabled button only shows the state, and setEnabled(false) keeps it from
            // reacting to taps.
            walletHolder.disabled.setEnabled(false);
        } else {
            // Expired requires a non-null expireDate in the past; a null date falls through to the
            // expires-on branch.
            if (wallet.expireDate != null && DateUtils.isPast(wallet.expireDate)) {
                walletHolder.expires.setText(String.format(Locale.ENGLISH, "%s\n%s", walletHolder.expires.getResources().getString(R.string.wallet_item_expired_on), DateUtils.challengeUIFormate(wallet.expireDate)));
                walletHolder.redeem.setVisibility(View.GONE);
                walletHolder.disabled.setVisibility(View.VISIBLE);
                walletHolder.disabled.setText(R.string.wallet_item_expired);
                walletHolder.disabled.setEnabled(false);
            } else {
                // Redeem visibility is reset here, since a recycled holder may keep GONE from an
                // earlier redeemed or expired binding.
                walletHolder.expires.setText(String.format(Locale.ENGLISH, "%s\n%s", walletHolder.expires.getResources().getString(R.string.wallet_item_expires_on), DateUtils.challengeUIFormate(wallet.expireDate)));
                walletHolder.redeem.setVisibility(View.VISIBLE);
                walletHolder.disabled.setVisibility(View.GONE);
            }
        }
        walletHolder.disabled.setVisibility(View.GONE);
    }

    public class WalletHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView description;
        TextView expires;
        AppCompatButton redeem;
        AppCompatButton disabled;

        public WalletHolder(View itemView) {
            super(itemView);

            // Fills the five fields through the generated WalletHolder view binder, so they can be
            // used as soon as the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Renders ListItem.WalletItem entries as wallet rows inside WalletsAdapter. The delegate claims
 * positions that hold a WalletItem and inflates one row layout per holder. On each bind it picks
 * one of three states from the wallet: redeemed, expired, or still redeemable. Only the redeemable
 * state shows the redeem button, and a tap on it passes the bound wallet to the adapter's
 * callback.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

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

public class WalletsDelegate extends AdapterDelegate<List<ListItem>> {
    private LayoutInflater inflater;
    private WalletsAdapter.Callback callback;

    /**
     * The inflater is taken once from the given context and reused for every row.
     */
    public WalletsDelegate(Context context, WalletsAdapter.Callback callback) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItem> items, int position) {
        // Any other ListItem subtype at this position is left to other delegates.
        return items.get(position) instanceof ListItem.WalletItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new WalletHolder(inflater.inflate(R.layout.wallets_item_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItem> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        Wallet wallet = ((ListItem.WalletItem) items.get(position)).wallet;
        WalletHolder walletHolder = (WalletHolder) holder;
        walletHolder.name.setText(wallet.name);
        walletHolder.description.setText(wallet.description);
        Log.d("TAG", "Wallet redeemed date: " + wallet);
        // Redeemed is checked first, so a wallet that is both redeemed and past its expiry shows
        // as redeemed.
        if (wallet.isRedeemed) {
            walletHolder.expires.setText(String.format(Locale.ENGLISH, "%s\n%s",walletHolder.expires.getResources().getString(R.string.wallet_item_redeemed_on), DateUtils.challengeUIFormate(wallet.redeemedDate)));
            // Each branch sets the visibility of both buttons because holders are recycled between
            // wallets in different states.
            walletHolder.redeem.setVisibility(View.GONE);
            walletHolder.disabled.setVisibility(View.VISIBLE);
            walletHolder.disabled.setText(R.string.wallet_item_redeemed);
            walletHolder.disabled.setEnabled(false);
        } else if (wallet.expireDate != null && DateUtils.isPast(wallet.expireDate)) {
            walletHolder.expires.setText(String.format(Locale.ENGLISH, "%s\n%s",walletHolder.expires.getResources().getString(R.string.wallet_item_expired_on), DateUtils.challengeUIFormate(wallet.expireDate)));
            walletHolder.redeem.setVisibility(View.GONE);
            walletHolder.disabled.setVisibility(View.VISIBLE);
            walletHolder.disabled.setText(R.string.wallet_item_expired);
            walletHolder.disabled.setEnabled(false);
        } else {
            walletHolder.expires.setText(String.format(Locale.ENGLISH, "%s\n%s",walletHolder.expires.getResources().getString(R.string.wallet_item_expires_on), DateUtils.challengeUIFormate(wallet.expireDate)));
            walletHolder.redeem.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so it captures the wallet shown now and not
            // one from an earlier use of the holder; a null callback makes taps do nothing.
            walletHolder.redeem.setOnClickListener(v -> {
                if (callback != null) {
                    callback.click(wallet);
                }
            });
            walletHolder.disabled.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife fills the five view fields from itemView as soon as the holder is constructed.
     */
    public class WalletHolder extends RecyclerView.ViewHolder {
        TextView name;

        TextView description;

        TextView expires;

        AppCompatButton redeem;

        AppCompatButton disabled;

        public WalletHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

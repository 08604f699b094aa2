/*
 * RecyclerView adapter whose only delegate is ChallengeDelegate. It keeps one mutable list that
 * setData replaces wholesale, and it forwards row clicks through the Callback interface.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;
import com.pelnorix.flexidrive.ui.models.Challenge;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ChallengesAdapter extends ListDelegationAdapter<List<ListItem>> {

    public ChallengesAdapter(Context context, ChallengesAdapter.Callback callback) {
        // setData clears and refills this same list, so it must exist before the first call.
        setItems(new ArrayList<>());
        delegatesManager.addDelegate(new ChallengeDelegate(context, callback));
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    public void setData(List<? extends ListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // Every row is rebound because no per-item change is computed.
        notifyDataSetChanged();
    }

    public interface Callback {
        void click(Challenge challenge);
    }
}

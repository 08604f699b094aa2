/*
 * Renders challenge entries of a mixed ListItem list in a RecyclerView. The delegate claims
 * positions that hold a ChallengeItem and inflates a row layout. It then hands the item's
 * Challenge to the row view, which fills itself in. A row click passes that same Challenge to the
 * adapter's Callback, so the delegate keeps no state beyond the inflater and the callback.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.models.Challenge;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;

import java.util.List;

public class ChallengeDelegate extends AdapterDelegate<List<ListItem>> {

	private LayoutInflater inflater;
	private ChallengesAdapter.Callback callback;

	public ChallengeDelegate(Context context, ChallengesAdapter.Callback callback) {
		this.inflater = LayoutInflater.from(context);
		this.callback = callback;
	}

	@Override
	protected boolean isForViewType(@NonNull List<ListItem> items, int position) {
		// Only ChallengeItem positions are claimed; other ListItem kinds are left to other
		// delegates.
		return items.get(position) instanceof ListItem.ChallengeItem;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		return new ChallengeHolder(inflater.inflate(R.layout.challenge_item_view, parent, false));
	}

	@Override
	protected void onBindViewHolder(@NonNull List<ListItem> items, int pos,
									@NonNull RecyclerView.ViewHolder holder,
									@NonNull List<Object> payloads) {
		// The cast holds because isForViewType accepted this position, and the holder cast holds
		// because this delegate created it.
		ListItem.ChallengeItem item = (ListItem.ChallengeItem) items.get(pos);
		((ChallengeHolder) holder).bind(item.challenge);
	}

	private class ChallengeHolder extends RecyclerView.ViewHolder {
		public ChallengeHolder(View itemView) {
			super(itemView);
		}

		void bind(Challenge challenge) {

			((ChallengeItemView) itemView).bind(challenge);
			// The listener is replaced on every bind, so a recycled row reports the challenge it
			// now shows rather than the earlier one.
			itemView.setOnClickListener(view -> callback.click(challenge));
		}
	}
}

/*
 * Renders the team entries of a mixed leaderboard list as one RecyclerView adapter delegate.
 * isForViewType claims positions holding a TeamItem, onCreateViewHolder inflates the team row, and
 * onBindViewHolder fills it. A team the user belongs to shows its score and participation and
 * opens on click. Any other team shows a join button, enabled only when the team is open to join.
 * Clicks are reported to the owner through Callback.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.models.Team;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeamDelegate extends AdapterDelegate<List<ListItem>> {
	private LayoutInflater inflater;
	private Callback callback;

	public TeamDelegate(Context context, Callback callback) {
		inflater = LayoutInflater.from(context);
		this.callback = callback;
	}

	@Override
	protected boolean isForViewType(@NonNull List<ListItem> items, int position) {
		// Only TeamItem positions are claimed, so the cast in onBindViewHolder cannot meet another
		// ListItem type.
		return items.get(position) instanceof ListItem.TeamItem;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		return new TeamHolder(inflater.inflate(R.layout.team_item_view, parent, false));
	}

	@Override
	protected void onBindViewHolder(@NonNull List<ListItem> items,
	                                int position,
	                                @NonNull RecyclerView.ViewHolder holder,
	                                @NonNull List<Object> payloads) {
		TeamHolder h = (TeamHolder) holder;

		Team team = ((ListItem.TeamItem) items.get(position)).team;

		// The place is shown as a plain number, for example place 3 displays "3".
		h.position.setText(String.valueOf(team.place));

		// A null or empty URL loads the default avatar drawable instead. Rows are recycled, so
		// either way the avatar is replaced and a previous team's photo does not linger.
		if (!TextUtils.isEmpty(team.imageUrl)) {
			Picasso.with(h.avatar.getContext()).load(team.imageUrl)
					.placeholder(R.drawable.ic_photo_avatar)
					.error(R.drawable.ic_photo_avatar)
					.into(h.avatar);
		} else {
			Picasso.with(h.avatar.getContext()).load(R.drawable.ic_photo_avatar)
					.placeholder(R.drawable.ic_photo_avatar)
					.error(R.drawable.ic_photo_avatar)
					.into(h.avatar);
		}

		h.name.setText(team.name);

		// Each branch sets the visibility of every optional view, so a recycled row previously
		// bound to the other kind of team displays correctly.
		if (team.isMember) {
			h.separator.setVisibility(View.VISIBLE);
			h.score.setVisibility(View.VISIBLE);
			h.partContainer.setVisibility(View.VISIBLE);
			h.score.setText(String.valueOf(team.score));
			h.participating.setText(String.valueOf(team.participation));

			// The lambda captures this binding's team, so a click reports the team now shown in
			// the row.
			h.root.setOnClickListener(view -> callback.clickTeam(team));
			// The highlight line appears only on the current user's own team.
			h.heighline.setVisibility(team.isCurrentUserTeam ? View.VISIBLE : View.GONE);
			h.join.setVisibility(View.GONE);
		} else {
			// Removing the row listener stops a recycled non-member row from opening the team it
			// last showed.
			h.root.setOnClickListener(null);
			h.join.setVisibility(View.VISIBLE);
			if (team.openToJoin) {
				h.join.setEnabled(true);
				h.join.setOnClickListener(view -> callback.clickJoinTeam(team));
			} else {
				// While disabled, the button stays visible but delivers no clicks.
				h.join.setEnabled(false);
			}
			h.separator.setVisibility(View.GONE);
			h.score.setVisibility(View.GONE);
			h.partContainer.setVisibility(View.GONE);
			h.heighline.setVisibility(View.GONE);
		}
	}

	/**
	 * Fields are package-private so the matching $$ViewBinder class in this package can assign
	 * them.
	 */
	public static class TeamHolder extends RecyclerView.ViewHolder {
		TextView position;
		CircleImageView avatar;
		TextView name;
		TextView separator;
		TextView score;
		LinearLayout partContainer;
		TextView participating;
		AppCompatButton join;
		FrameLayout root;
		View heighline;

		public TeamHolder(View itemView) {
			super(itemView);
			// Fills the fields through TeamDelegate$TeamHolder$$ViewBinder, which fails if any
			// required id is missing from the row.
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Implemented by the owner of the list to react to opening a team or joining one.
	 */
	public interface Callback {
		void clickTeam(Team team);

		void clickJoinTeam(Team team);
	}
}

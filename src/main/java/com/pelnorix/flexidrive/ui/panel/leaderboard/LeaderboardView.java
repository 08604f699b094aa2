/*
 * Shows the leaderboard as a RecyclerView list driven by LeaderboardAdapter, with a message view
 * for errors and a button row for the friends filter and invites. After inflation, onFinishInflate
 * binds the child views and attaches the adapter. inject then supplies the presenter, which must
 * be in place before the adapter asks for more rows or a button is clicked, since those paths call
 * it directly. Data flows back in through bindFirst, bindTop and bind. Loading or error rows at
 * either end are toggled through the progress and error methods.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.ui.misc.MessageView;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.LeaderboardAdapter;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;

import java.util.List;

import javax.inject.Inject;

public class LeaderboardView extends FrameLayout implements BaseView {

    // Views below are bound by LeaderboardView$$ViewBinder
    FrameLayout smoke;
    MessageView message;

    LinearLayout content;
    RecyclerView recyclerView;
    AppCompatButton filter;

    View buttonsContainer;

    @Inject
    LeaderboardFragment.Presenter presenter;

    private LinearLayoutManager layoutManager;
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * view's context here. Each callback forwards an end-of-list load or retry request to the
     * presenter.
     */
    private LeaderboardAdapter adapter = new LeaderboardAdapter(getContext(), new LeaderboardAdapter.Callback() {
        @Override
        public void loadBottom() {
            presenter.loadMoreBottom();
        }

        @Override
        public void loadTop() {
            presenter.loadMoreTop();
        }

        @Override
        public void clickRefreshTop() {
            presenter.refreshLoadingTop();
        }

        @Override
        public void clickRefreshBottom() {
            presenter.refreshLoadingBottom();
        }
    });

    public LeaderboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void inject(LeaderboardComponent component) {
        component.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Fills the child view fields; the RecyclerView setup below depends on it.
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps the list anchored after rows are added above. It reads the id of the adapter's item at
     * index 1, so the adapter needs at least two items, finds that id in the new data and scrolls
     * to one row before it. Example: if that id is now at index 5, the list scrolls to 4; at index
     * 0 it scrolls to 0; if the id is absent it scrolls to 1.
     */
    public void bindTop(List<ListItem> data) {
        List<ListItem> items = adapter.getItems();
        int id = items.get(1).getItemId();

        int position = 1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemId() == id) {
                position = i;
                if (position != 0) {
                    position--;
                }
                break;
            }
        }


        layoutManager.scrollToPositionWithOffset(position, 0);
        adapter.setData(data);
    }

    /**
     * Scrolls so the current user's row (a user or friend item flagged isCurrentUser) appears with
     * up to three rows above it. With no such row the list starts at the top. Example: the current
     * user at index 7 gives position 4.
     */
    public void bindFirst(List<ListItem> data) {
        int scrollToPos = 0;
        for (int i = 0; i < data.size(); i++) {
            ListItem item = data.get(i);
            if ((item instanceof ListItem.UserItem && ((ListItem.UserItem) item).user.isCurrentUser) ||
                    item instanceof ListItem.FriendItem && ((ListItem.FriendItem) item).friend.isCurrentUser) {
                scrollToPos = backward(i);
                break;
            }
        }

        layoutManager.scrollToPositionWithOffset(scrollToPos, 0);
        adapter.setData(data);
    }

    /**
     * Replaces the data without changing the scroll position.
     */
    public void bind(List<ListItem> data) {
        adapter.setData(data);
        Log.d("TAG", "Bind data " + data.size());
    }

    public void showTopProgress(boolean show) {
        // Posting defers the adapter change to a later pass of the UI thread's queue instead of
        // running it inside the current call. The error variants below pass true as the second
        // flag, and the progress variants pass false.
        recyclerView.post(() -> adapter.showTopProgress(show, false));
    }

    public void showBottomPorgress(boolean show) {
        recyclerView.post(() -> adapter.showBottomProgress(show, false));
    }

    public void showBottomError() {
        recyclerView.post(() -> adapter.showBottomProgress(true, true));
    }

    public void showTopError() {
        recyclerView.post(() -> adapter.showTopProgress(true, true));
    }

    void clickFilterFriends(){
        presenter.clickFriends();
    }

    void clickInvite(){
        presenter.clickInvite();
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(String error) {
        // The error text passed in is not displayed; the message view offers a retry that calls
        // presenter.refresh().
        message.setVisibility(VISIBLE);
        message.bind("REFRESH", () -> {
            presenter.refresh();
        });
    }

    @Override
    public void showError(int messageRes) {
    }

    @Override
    public void showLoading() {

    }

    public void showFullState() {
        // The button label names the other mode: the full list offers friends, and the friends
        // list offers all.
        filter.setText(R.string.leaderboard_view_show_frends);
    }

    public void showFriendsState() {
        filter.setText(R.string.leaderboard_view_show_all);
    }

    public void showSimpleState() {
        buttonsContainer.setVisibility(GONE);
    }

    // Moves the position up to three items back, never below position 1
    private int backward(int i) {
        // Examples: 5 becomes 2; 2 becomes 1 after one step and then stays there; 0 stays 0, since
        // the guard needs i above 1.
        int counter = 0;
        while (counter < 3) {
            counter++;
            if (i - 1 > 0) {
                i--;
            }
        }

        return i;
    }

    public interface Injector {
        void inject(LeaderboardView view);
    }

}

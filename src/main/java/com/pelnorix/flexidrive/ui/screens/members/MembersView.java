package com.pelnorix.flexidrive.ui.screens.members;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.ui.misc.BaseAdapter;
import com.pelnorix.flexidrive.ui.misc.MessageView;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;

import java.util.List;

import javax.inject.Inject;

/**
 * A FrameLayout that shows a team's members in a RecyclerView and forwards user actions to
 * MembersActivity.Presenter. The constructor injects the presenter from the context's component
 * and builds the adapter, whose paging and retry callbacks call the presenter. onFinishInflate
 * then binds the child views and attaches the layout manager and adapter. The presenter pushes
 * lists through bindFirst, bindTop and bind, and paging progress and errors through the show
 * methods.
 */
public class MembersView extends FrameLayout implements BaseView{

    @Inject MembersActivity.Presenter presenter;

    // Bound by MembersView$$ViewBinder
    RecyclerView recyclerView;
    FrameLayout smoke;
    MessageView message;
    LinearLayout content;
    private LinearLayoutManager layoutManager;
    private MembersAdapter adapter;

    public MembersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((Injector)((HasComponent)context).getComponent()).inject(this);
        adapter = new MembersAdapter(getContext(), new BaseAdapter.Callback() {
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
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills recyclerView and the other view fields, which stay null until this call, so it
        // must come before the RecyclerView setup below.
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Used when items are added above: finds the item that was at index 1 of the old list and
     * scrolls to the position just before it in the new data. For example, if that item now sits
     * at index 4, the view scrolls to 3; at index 0 it scrolls to 0; if it is absent, to 1.
     */
    public void bindTop(List<ListItem> data) {
        List<ListItem> oldList = adapter.getItems();
        // Needs at least two items in the current adapter list, or get(1) throws
        // IndexOutOfBoundsException.
        int itemId = oldList.get(1).getItemId();
        int targetPosition = 1;
        for (int i = 0; i < data.size(); i++) {
            ListItem item = data.get(i);
            if (item.getItemId() == itemId) {
                targetPosition = i != 0 ? i - 1 : i;
                break;
            }
        }
        layoutManager.scrollToPositionWithOffset(targetPosition, 0);
        adapter.setData(data);
    }

    /**
     * Scrolls the first item marked isCurrentUser, whether a UserItem or a FriendItem, to the top
     * before setting the data; for example, a match at index 3 leaves pos at 3.
     */
    public void bindFirst(List<ListItem> data) {
        int pos = 0;
        for (int i =0; i <data.size(); i++) {
            if((data.get(i) instanceof ListItem.UserItem && ((ListItem.UserItem)data.get(i)).user.isCurrentUser)||
             (data.get(i) instanceof ListItem.FriendItem && ((ListItem.FriendItem)data.get(i)).friend.isCurrentUser)){
                break;
            }
            pos++;
        }
        // No current user in the list: scroll to the start
        if (pos >= data.size()) {
            pos = 0;
        }
        layoutManager.scrollToPositionWithOffset(pos, 0);
        adapter.setData(data);
    }

    public void bind(List<ListItem> data) {
        adapter.setData(data);
        Log.d("TAG", "Bind data " + data.size());
    }

    public void showTopProgress(boolean show) {
        // View.post queues the adapter change on the UI thread, so it runs after any layout or
        // scroll pass that is under way rather than inside it.
        recyclerView.post(() -> adapter.showTopProgress(show, false));
    }

    public void showBottomPorgress(boolean shown) {
        recyclerView.post(()->adapter.showBottomProgress(shown, false));
    }

    public void showBottomError() {
        // Same call as showBottomPorgress(true) except that the second argument is true.
        recyclerView.post(()->adapter.showBottomProgress(true, true));
    }

    public void showTopError() {
        recyclerView.post(() -> adapter.showTopProgress(true, true));
    }

    @Override
    public void showError(String refresh) {
        message.setVisibility(VISIBLE);
        // The message view's action triggers a full presenter.refresh().
        message.bind("REFRESH", () -> presenter.refresh());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(@StringRes int error) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    /**
     * Implemented by MembersComponent, so the view can inject itself from whichever component its
     * context exposes.
     */
    public interface Injector {
        @SuppressWarnings("unused")
        void inject(MembersView view);
    }
}

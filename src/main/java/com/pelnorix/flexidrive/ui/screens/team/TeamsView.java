/*
 * Shows a refreshable, paged list of teams and passes every user action to the injected
 * TeamsActivity.Presenter. The constructor takes the presenter from the context's component and
 * builds an adapter whose four callbacks (load more, retry, join, open) all call that presenter.
 * onFinishInflate then binds the child views and attaches the adapter and pull-to-refresh. The
 * presenter updates the view in turn through bind, showBottomPorgress and showBottomError.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.ui.misc.MessageView;
import com.pelnorix.flexidrive.ui.models.Team;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;

import java.util.List;

import javax.inject.Inject;

public class TeamsView extends FrameLayout implements BaseView {

    public interface Injector {

        void inject(TeamsView view);
    }

    // Views are bound by TeamsView$$ViewBinder
    View smoke;

    MessageView messageView;

    RecyclerView recycler;

    SwipeRefreshLayout refreshLayout;

    @Inject
    TeamsActivity.Presenter presenter;

    private TeamsAdapter adapter;

    public TeamsView(Context context, AttributeSet attrs) {
        // super must run before anything else. The next line casts the context to HasComponent and
        // its component to Injector, so a context lacking either throws ClassCastException.
        // Injection runs before the adapter exists, so presenter is already set by the time any
        // callback can fire.
        super(context, attrs);
        ((Injector)((HasComponent)context).getComponent()).inject(this);

        // Each callback reads presenter when it is invoked, not when the adapter is built.
        adapter = new TeamsAdapter(context, new TeamsAdapter.Callback() {

            @Override
            public void loadBottom() {
                presenter.loadMoreBottom();
            }

            @Override
            public void clickRefreshBottom() {
                presenter.refreshLoadingBottom();
            }

            @Override
            public void clickJoin(Team team) {
                presenter.clickJoin(team);
            }

            @Override
            public void clickTeam(Team team) {
                presenter.clickTeam(team);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to come before the following lines, which dereference recycler and
        // refreshLayout.
        ButterKnife.bind(this);

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(manager);
        // Tells RecyclerView that adapter changes never alter its own size, so item updates do not
        // force a layout of the parent.
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);

        // A pull-to-refresh gesture asks the presenter to reload the list.
        refreshLayout.setOnRefreshListener(() -> presenter.refresh());
    }

    /**
     * These BaseView state callbacks leave the view unchanged. Progress and errors for the list
     * appear only through the adapter's bottom row.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showError(int stringResId) {
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Replaces the adapter's content with the given items. The items are ListItem entries, not
     * Team objects.
     */
    public void bind(final List<ListItem> teams) {
        adapter.setData(teams);
    }

    public void showBottomPorgress(boolean show) {
        // post defers the adapter change to a later turn of the message loop. This keeps it from
        // running inside a RecyclerView layout or scroll callback, where RecyclerView rejects
        // adapter changes.
        recycler.post(() -> adapter.showBottomProgress(show, false));
    }

    public void showBottomError() {
        // Makes the same deferred call as showBottomPorgress, but always shows the bottom row and
        // passes true as the second flag.
        recycler.post(() -> adapter.showBottomProgress(true, true));
    }
}

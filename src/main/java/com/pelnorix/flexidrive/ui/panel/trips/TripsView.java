/*
 * Shows the trip list inside an animator that switches between content, empty and message
 * children, and forwards user actions to the injected presenter. The constructor injects the
 * presenter from the fragment's component and builds the adapter. onFinishInflate then binds the
 * child views and wires up the list and pull-to-refresh. The show methods flip the displayed child
 * and stop the refresh spinner.
 */
package com.pelnorix.flexidrive.ui.panel.trips;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.ComponentFinder;
import com.pelnorix.flexidrive.ui.misc.BetterViewAnimator;
import com.pelnorix.flexidrive.ui.misc.MessageView;
import com.pelnorix.flexidrive.ui.panel.trips.views.TripsAdapter;

import javax.inject.Inject;

public class TripsView extends BetterViewAnimator implements BaseView {

    @Inject
    TripsFragment.Presenter presenter;

    RecyclerView tripsView;
    SwipeRefreshLayout swipeLayout;
    MessageView message;

    private final TripsAdapter adapter;

    public interface Injector {
        void inject(TripsView view);
    }

    public TripsView(Context context, AttributeSet attrs) {
        super(context, attrs);  
        ((TripsComponent) ComponentFinder.findFragmentComponent(context)).inject(this);
        // Tapping a row's details button passes that trip's track id to the presenter.
        this.adapter = new TripsAdapter(getContext(), item -> this.presenter.clickMore(item.trip.getTrackId()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        tripsView.setLayoutManager(layoutManager);
        tripsView.setItemAnimator(new DefaultItemAnimator());
        this.tripsView.setAdapter(this.adapter);
        // The presenter itself is the refresh listener, so a pull calls its onRefresh.
        this.swipeLayout.setOnRefreshListener(this.presenter);
    }

    public void setRefreshed() {
        // The spinner is cleared only when it is showing, so showContent can call this whether or
        // not a pull started the load.
        if (this.swipeLayout.isRefreshing()) {
            this.swipeLayout.setRefreshing(false);
        }
    }

    public TripsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showContent() {
        setRefreshed();
        setDisplayedChildId(R.id.trips_view_content);
    }

    @Override
    public void showEmpty() {
        setDisplayedChildId(R.id.trips_view_empty);
    }

    @Override
    public void showError(String errorMessage) {
        setDisplayedChildId(R.id.trips_view_message);
        swipeLayout.setRefreshing(false);
        // The message view's action reruns the same refresh that a pull would start.
        message.bind(errorMessage, () -> {
            presenter.onRefresh();
        });
    }

    @Override
    public void showError(int message) {
        // Resolves the string resource and reuses the text variant.
        this.showError(getResources().getString(message));
    }

    @Override
    public void showLoading() {

    }
}

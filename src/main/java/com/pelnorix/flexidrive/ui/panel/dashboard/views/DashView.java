/*
 * Shows the dashboard as a five-page ViewPager with a dot indicator, and switches between loading,
 * content and error states through the parent animator. The constructor injects the bus, presenter
 * and analytics from the dashboard component and registers on the bus. onFinishInflate then binds
 * the child views and hooks page changes, so each selected page updates the dots, hint, toolbar
 * title and analytics together. The presenter, the fragment and bus events drive the rest through
 * the public methods, including the switch to login when the session is unauthorized.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.ComponentFinder;
import com.pelnorix.flexidrive.ui.misc.BetterViewAnimator;
import com.pelnorix.flexidrive.ui.misc.MessageView;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashComponent;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashFragment;
import com.pelnorix.flexidrive.ui.panel.dashboard.events.SwipeToScoringDetailsEvent;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.pager.DashAdapter;
import com.pelnorix.flexidrive.ui.screens.login.LoginActivity;
import com.pelnorix.v2.sdk.TrackingApi;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class DashView extends BetterViewAnimator implements BaseView {

    @Inject Bus bus;
    @Inject DashFragment.Presenter presenter;
    @Inject Analytics analytics;

    public ViewPager pager;
    RadioGroup radio;
    MessageView message;
    HintView hint;
    InfoView info;

    /**
     * Dot button ids indexed by pager position; onPageSelected reads integerList[position] and
     * titles[position], so the adapter must not offer more pages than either holds.
     */
    private final int[] integerList = new int[]{R.id.dashboard_dots_1,
            R.id.dashboard_dots_2, R.id.dashboard_dots_3,
            R.id.dashboard_dots_4,R.id.dashboard_dots_5};
    private final String[] titles;

    private DashFragment fragment;

    private final DashAdapter adapter;

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((DashComponent) ComponentFinder.findFragmentComponent(context)).inject(this);
        bus.register(this);
        titles = context.getResources().getStringArray(R.array.statistics_titles);
        adapter = new DashAdapter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Selects the first dot up front, since the page listener is only added afterwards and
        // reacts to later page changes.
        radio.check(integerList[0]);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                radio.check(integerList[position]);
                hint.bind(position);
                presenter.setTitle(titles[position], position);
                hideHint();
                sendEvent(position);
            }
        });
        // A limit of five pages on each side keeps every page of a five-page adapter alive instead
        // of rebuilding it on swipe.
        pager.setOffscreenPageLimit(5);
        setOnClickListener((view)-> hideHint());
    }

    /**
     * Maps the page index to an analytics call: 0 dashboard, 1 manoeuvre, 2 speeding, 3 mileage, 4
     * drive time. Any other index reports nothing.
     */
    private void sendEvent(int position) {
        Log.d("TAG","Position: " + position);
        switch (position) {
            case 0:
                analytics.openDashboard();
                break;
            case 1:
                analytics.openManoeuvre();
                break;
            case 2:
                analytics.openSpeeding();
                break;
            case 3:
                analytics.openMileage();
                break;
            case 4:
                analytics.openDriveTime();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        bus.unregister(this);
        super.onDetachedFromWindow();
    }

    public void showHint() {
        hint.setVisibility(VISIBLE);
    }

    public void hideHint() {
        hint.setVisibility(GONE);
    }

    public void toogleHint() {
        hint.setVisibility(hint.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void showTrackingTimer() {
        info.updateInfo(getResources().getString(R.string.dash_view_timer_def_text));
    }

    /**
     * Joins the timer label resource and the given text with one space, e.g. text "00:12" yields
     * the label followed by " 00:12".
     */
    public void updateTrackingTimer(String text) {
        info.updateInfo(String.format("%s %s",getResources().getString(R.string.dash_view_timer_text),text));
    }

    public void updateInfoStatus(InfoView.Status status) {
        info.update(status);
    }

    /**
     * Hides only InfoView's message line; the connectivity error line keeps its own visibility.
     */
    public void hideTrackingTimer() {
        info.message.setVisibility(GONE);
    }

    @Override public void showLoading() {
        setDisplayedChildId(R.id.dash_view_progress);
    }

    /**
     * Also reports the dashboard opening, since showing content does not go through
     * onPageSelected.
     */
    @Override public void showContent() {
        setDisplayedChildId(R.id.dash_view_content);
        analytics.openDashboard();
    }

    /**
     * The callback handed to the message view calls presenter.refresh.
     */
    @Override public void showError(String error) {
        message.bind(error, () -> presenter.refresh());
        setDisplayedChildId(R.id.dash_view_message);
    }

    @Override public void showEmpty() {

    }

    @Override public void showError(int string) {
        showError(getResources().getString(string));
    }

    public interface Injector {
        void inject(DashView view);
    }

    public DashAdapter getAdapter() {
        return adapter;
    }

    /**
     * Uses the same page indices as sendEvent, and scoring types other than the four listed leave
     * the pager where it is. A page change here fires onPageSelected, which updates the dots,
     * title and analytics.
     */
    @Subscribe
    public void swipeToScoringResult(SwipeToScoringDetailsEvent event) {
        switch (event.type) {
            case DRIVING_TIME:
                pager.setCurrentItem(4);
                break;
            case MANUEVERS:
                pager.setCurrentItem(1);
                break;
            case MILEAGE:
                pager.setCurrentItem(3);
                break;
            case SPEEDING:
                pager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Needs setRootFragment to have been called and the fragment to be attached; otherwise
     * fragment or activity is null. Clears the tracking device id and disables the SDK before
     * opening login, then finishes the current activity so it is not left beneath.
     */
    public void unauthorized() {
        FragmentActivity activity = fragment.getActivity();
        TrackingApi.getInstance().clearDeviceID();
        TrackingApi.getInstance().setEnableSdk(false);
        Intent intent = new Intent(activity, LoginActivity.class);
        fragment.startActivity(intent);
        activity.finish();
    }

    public void setRootFragment(DashFragment fragment) {
        this.fragment = fragment;
    }

    public void showFirstPage() {
        pager.setCurrentItem(0);
    }
}

/*
 * Challenges panel. Panel is the screen entry that creates this fragment, which builds a Dagger
 * component from the app component, injects the presenter and passes the component to its
 * ChallengesView. The presenter loads challenges in the background and drives the view's loading,
 * content, empty and error states. Row clicks reach openChallenge, which opens the challenge
 * screen. The component must be built in onCreateComponent before onViewCreated hands it to the
 * view.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.PanelFragment;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.models.Challenge;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.ui.screens.challenge.ChallengeActivity;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChallengesFragment extends PanelFragment<ChallengesView> {

	public final static class Panel extends PanelScreen {

		public Panel() {
		}

		@Override protected Fragment createFragment() {
			return new ChallengesFragment();
		}

		@Override public String getName() {
			// The class name serves as the panel's name, so every Panel instance shares it.
			return getClass().getName();
		}

	    @Override
	    public int getTitleRes() {
	        return R.string.challenge_view_title;
	    }

		@Override public int describeContents() {
			return 0;
		}

		/**
		 * Panel carries no state, so nothing is written to or read from the parcel, and a restored
		 * Panel matches a new one.
		 */
		@Override public void writeToParcel(Parcel dest, int flags) {
		}

		protected Panel(Parcel in) {
		}

		public static final Parcelable.Creator<Panel> CREATOR = new Parcelable.Creator<Panel>() {
			@Override public Panel createFromParcel(Parcel source) {
				return new Panel(source);
			}

			@Override public Panel[] newArray(int size) {
				return new Panel[size];
			}
		};
	}

	@ChallengesScope
	public static class Presenter extends AnalyticsPresenter<ChallengesView> {

		private Subscription subscription;

		@Inject
		public Presenter(ActivityScreenSwitcher screenSwitcher, DataService dataService) {
			this.screenSwitcher = screenSwitcher;
			this.dataService = dataService;
		}

		public final ActivityScreenSwitcher screenSwitcher;
		public final DataService dataService;

		@Override protected void onLoad() {
			super.onLoad();
			loadData();
		}

		@Override
		protected void sendAnalyticsOpenScreen(Analytics analytics) {
			analytics.openChallenges();
		}

		/**
		 * A null or empty list shows the empty state; if the view is gone when the result arrives,
		 * the result is dropped.
		 */
		private void onProgress(List<ListItem.ChallengeItem> data) {
			ChallengesView view = getView();
			if (view != null) {
				if (!(data == null || data.size() == 0)) {
					view.bind(data);
					view.showContent();
				} else {
					view.showEmpty();
				}
			}
		}

		private void onError(Throwable error) {
			ChallengesView view = getView();
			if (view != null) {
				// Errors reuse the trips view's error message.
				view.showError(R.string.trips_view_error);
				error.printStackTrace();
			}
		}

		private void loadData() {
			if (getView() != null)
				getView().showLoading();

			// Each emission of loadChallenges becomes ChallengeItems through ChallengeItem.from.
			// The work runs on the io scheduler, and results land on the main thread, where the
			// view is touched.
			subscription = dataService.loadChallenges()
					.map(ListItem.ChallengeItem::from)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::onProgress, this::onError);
		}

		@Override
		protected void onDestroy() {
			// Unsubscribing stops callbacks after the presenter is destroyed; subscription is null
			// when no load has started.
			if(subscription != null)
				subscription.unsubscribe();
			super.onDestroy();
		}

		public void openChallenge(Challenge challenge) {
			screenSwitcher.open(new ChallengeActivity.Screen(challenge));
		}

		public void refresh() {
			// refresh runs the same load again, showing the loading state first.
			loadData();
		}
	}

	@Inject
	Presenter presenter;
	private ChallengesComponent component;

	@Override
	protected void onCreateComponent(AppComponent appComponent) {
		component = DaggerChallengesComponent.builder()
				.appComponent(appComponent)
				.build();
		component.inject(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The layout root must be a ChallengesView for this cast, and component must already be
		// set by onCreateComponent.
		ChallengesView cView = (ChallengesView) view;

		cView.inject(component);
	}

	@Override
	protected BasePresenter<ChallengesView> presenter() {
		return presenter;
	}

	@Override protected int layoutId() {
		return R.layout.challenges_fragment_view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both destroy and detach drop this fragment's reference to the component graph.
		component = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		component = null;
	}
}

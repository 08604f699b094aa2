/*
 * Dashboard summary page showing the overall score, the discount, four category scores as rings
 * with numeric labels, a tip and a list of challenges. The constructor injects an Otto Bus and an
 * ActivityScreenSwitcher from the fragment's DashComponent, onFinishInflate binds the child views,
 * and bind fills them from a Dashboard and a challenge list. Tapping a ring posts a
 * SwipeToScoringDetailsEvent for that scoring type on the bus, and tapping a challenge row opens
 * that challenge's ChallengeActivity screen through the screen switcher.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.ComponentFinder;
import com.pelnorix.flexidrive.data.misc.ScoringType;
import com.pelnorix.flexidrive.ui.models.Challenge;
import com.pelnorix.flexidrive.ui.models.Dashboard;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashComponent;
import com.pelnorix.flexidrive.ui.panel.dashboard.events.SwipeToScoringDetailsEvent;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.score.RoundProgressView;
import com.pelnorix.flexidrive.ui.screens.challenge.ChallengeActivity;
import com.pelnorix.flexidrive.utils.Strings;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

public class SummaryStatView extends FrameLayout {

    public interface Injector {
        void inject(SummaryStatView view);
    }

    /**
     * Set during construction by DashComponent.inject; used by the click methods and by the
     * challenge row listeners.
     */
    @Inject
    public Bus bus;
    @Inject
    public ActivityScreenSwitcher screenSwitcher;

    TextView overallScore;
    TextView discount;
    RoundProgressView maneuversProgress;
    TextView maneuversValue;
    RoundProgressView speedingProgress;
    TextView speedingValue;
    RoundProgressView mileageProgress;
    TextView mileageValue;
    RoundProgressView driveTimeProgress;
    TextView driveTimeValue;
    TextView tip;
    LinearLayout challenges;

    /**
     * Injection runs here, before inflation finishes, so bus and screenSwitcher are already set by
     * the time any listener can fire.
     */
    public SummaryStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((DashComponent) ComponentFinder.findFragmentComponent(context)).inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void bind(Dashboard dashboard, List<Challenge> dashChallenges) {
        // The int cast drops any fraction of overallScore, while the category scores are shown
        // through String.valueOf unchanged.
        overallScore.setText(String.valueOf((int) dashboard.overallScore));
        discount.setText(Strings.pcnt(dashboard.overallDiscount));
        mileageProgress.setProgress(dashboard.mileageScore);
        mileageValue.setText(String.valueOf(dashboard.mileageScore));
        speedingProgress.setProgress(dashboard.speedingScore);
        speedingValue.setText(String.valueOf(dashboard.speedingScore));
        maneuversProgress.setProgress(dashboard.manoevresScore);
        maneuversValue.setText(String.valueOf(dashboard.manoevresScore));
        driveTimeProgress.setProgress(dashboard.driveTimeScore);
        driveTimeValue.setText(String.valueOf(dashboard.driveTimeScore));
        tip.setText(dashboard.tip);

        // A null list leaves the challenge container untouched; rows are appended to whatever it
        // already holds, since nothing here removes earlier ones.
        if (dashChallenges != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (Challenge challenge : dashChallenges) {
                // Inflated with challenges as parent but not attached, so the row gets the
                // container's layout params; addView attaches it after it is bound and given its
                // listener.
                ChallengeDashView cview = (ChallengeDashView) inflater.inflate(R.layout.challenge_dash_view, challenges, false);

                cview.bind(challenge);
                // Each iteration's challenge is captured by its own lambda, so each row opens the
                // challenge it displays.
                cview.setOnClickListener((View v) -> {
                    screenSwitcher.open(new ChallengeActivity.Screen(challenge));
                });

                challenges.addView(cview);
            }
        }
    }

    /**
     * Otto posts synchronously to the subscribers registered for SwipeToScoringDetailsEvent; the
     * ring binder calls this after debouncing.
     */
    public void clickManeuvers() {
        bus.post(new SwipeToScoringDetailsEvent(ScoringType.MANUEVERS));
    }

    public void clickSpeeding() {
        bus.post(new SwipeToScoringDetailsEvent(ScoringType.SPEEDING));
    }

    public void clickMileage() {
        bus.post(new SwipeToScoringDetailsEvent(ScoringType.MILEAGE));
    }

    public void clickDriveTime() {
        bus.post(new SwipeToScoringDetailsEvent(ScoringType.DRIVING_TIME));
    }

}

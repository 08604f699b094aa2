/*
 * Dashboard page that shows the overall score and discount, plus either a congratulations panel
 * with a call button or a set of progress rings, depending on plan status. The constructor injects
 * through the fragment's DashComponent, onFinishInflate wires the child views through ButterKnife,
 * and bind then fills them from the dashboard, discount and totals models. bind keeps the
 * discount, and clickCall later reads its phone number, so bind has to run before the call button
 * is tapped.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.base.ComponentFinder;
import com.pelnorix.flexidrive.data.misc.PlanStatus;
import com.pelnorix.flexidrive.ui.models.Dashboard;
import com.pelnorix.flexidrive.ui.models.Discount;
import com.pelnorix.flexidrive.ui.models.Totals;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashComponent;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.score.CircleProgressBar;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.score.ScoreView;
import com.pelnorix.flexidrive.utils.DateUtils;
import com.pelnorix.flexidrive.utils.Strings;

public class OverallView extends ScrollView {

    public interface Injector {
        void inject(OverallView view);
    }

    /**
     * Filled by OverallView$$ViewBinder in onFinishInflate; null before that and after unbind.
     * They are package-private so the binder can assign them.
     */
    ScoreView discountBar;
    ScoreView score;
    CircleProgressBar maneuvers;
    CircleProgressBar mileage;
    CircleProgressBar driveTime;
    CircleProgressBar speeding;
    CircleProgressBar km;
    CircleProgressBar days;
    TextView kmVal;
    TextView kmMaxVal;
    TextView daysVal;
    TextView daysMaxVal;
    RelativeLayout congratulations;
    TextView congradText;
    AppCompatButton call;
    LinearLayout progresses;

    /**
     * Set by bind and read by clickCall; null until the first bind.
     */
    private Discount discount;

    /**
     * The component found for this context is cast to DashComponent, so construction throws
     * ClassCastException unless the fragment component is one.
     */
    public OverallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((DashComponent) ComponentFinder.findFragmentComponent(context)).inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs OverallView$$ViewBinder against this view; every bound field is null until this
        // call, so bind must not run earlier.
        ButterKnife.bind(this);
    }

    public void bind(Dashboard dashboard, Discount discount, Totals totals, PlanStatus planStatus) {
        this.discount = discount;

        // Only these two statuses change the views; any other value, null included, leaves the
        // previous contents and only replaces the stored discount.
        if (planStatus == PlanStatus.DISCOUNT_OFFERED) {
            // The int cast drops any fractional part of the score, so 87.9 displays as 87.
            score.setScore(String.valueOf((int) (dashboard.overallScore)));
            discountBar.setScore(Strings.pcnt(dashboard.overallDiscount));
            congradText.setText(Strings.valueOrDef(discount.discountText, ""));
            // The two panels exclude each other: an offered discount shows the congratulations
            // block and hides the rings, and the STATISTIC_GETTING branch does the reverse.
            congratulations.setVisibility(VISIBLE);
            progresses.setVisibility(GONE);
        } else if (planStatus == PlanStatus.STATISTIC_GETTING) {
            score.setScore(String.valueOf((int) (dashboard.overallScore)));
            discountBar.setScore(Strings.pcnt(dashboard.overallDiscount));
            mileage.setProgress(dashboard.mileageScore);
            speeding.setProgress(dashboard.speedingScore);
            maneuvers.setProgress(dashboard.manoevresScore);
            driveTime.setProgress(dashboard.driveTimeScore);

            congratulations.setVisibility(GONE);
            progresses.setVisibility(VISIBLE);

            // For the mileage ring, the label and max come from maxMillage and the progress from
            // the totals; with 2500.7 km the label is built from 2500 while setProgress receives
            // 2500.7.
            kmVal.setText(Strings.spcFmt((int) (totals.mileageTotal.totalMileageKm)));
            kmMaxVal.setText(Strings.spcFmt((int) (dashboard.maxMillage)));
            km.setMax((int) (dashboard.maxMillage));
            km.setProgress((float) (totals.mileageTotal.totalMileageKm));

            // Days elapsed since plan start are computed twice, once for the label and once for
            // the ring, whose max is maxInterval.
            daysVal.setText(Strings.fmt(DateUtils.getPlanDaysCurrent(dashboard.planStartDt)));
            daysMaxVal.setText(Strings.fmt(dashboard.maxInterval));
            days.setMax(dashboard.maxInterval);
            days.setProgress((int) DateUtils.getPlanDaysCurrent(dashboard.planStartDt));
        }

        invalidate();
    }

    void clickCall() {
        PackageManager packageManager = getContext().getPackageManager();

        // On a device without telephony the tap does nothing.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + discount.discountPhone));
            getContext().startActivity(intent);
        }
    }

}

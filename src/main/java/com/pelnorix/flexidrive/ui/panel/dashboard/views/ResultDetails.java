/*
 * A score-details panel for one of four ScoringType values, built as a FrameLayout whose child
 * views are filled from the inflated layout in onFinishInflate. bind stores the totals, the
 * per-week statistics map and the type, then fills one of two sections. The first is a four-cell
 * label/value/suffix grid for driving time or mileage. The second is a description panel for
 * maneuvers or speeding that shows the overall totals next to one week's figures, starting with
 * Week.FIRST. updateWeekDetails later swaps in another week's figures and period, so it must only
 * be called after bind.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.data.misc.ScoringType;
import com.pelnorix.flexidrive.data.misc.Week;
import com.pelnorix.flexidrive.data.misc.WeekDates;
import com.pelnorix.flexidrive.ui.models.DrivingTime;
import com.pelnorix.flexidrive.ui.models.Maneuvers;
import com.pelnorix.flexidrive.ui.models.Mileage;
import com.pelnorix.flexidrive.ui.models.Speeding;
import com.pelnorix.flexidrive.ui.models.Totals;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.HasColors;
import com.pelnorix.flexidrive.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Only the (Context, AttributeSet) constructor exists, so this view is meant to be created by
 * layout inflation rather than in code.
 */
public class ResultDetails extends FrameLayout {

    // Views are assigned by ResultDetails$$ViewBinder
    TextView ltLabel;
    /**
     * The four corner labels are written only by initDriving and initMileage.
     */
    TextView lbLabel;
    TextView rtLabel;
    TextView rbLabel;
    /**
     * The period text is set only for maneuvers and speeding, from the date range passed to bind
     * or updateWeekDetails.
     */
    TextView period;

    TextView descriptionTopLabel;
    TextView descriptionBottomLabel;


    /**
     * Every suffix is written with a leading space so the unit sits apart from the number in the
     * value view beside it.
     */
    TextView ltValue;
    TextView ltSuffix;
    TextView lbValue;
    TextView lbSuffix;
    TextView rtValue;
    TextView rtSuffix;
    TextView rbValue;
    TextView rbSuffix;

    /**
     * dvtValue and dvbValue show the overall totals, while dwtValue and dwbValue show the
     * currently selected week.
     */
    TextView dvtValue;
    TextView dvbValue;
    TextView dwtValue;
    TextView dwbValue;

    /**
     * After bind, one container is VISIBLE and the other GONE, depending on the type.
     */
    LinearLayout DMContainer;
    LinearLayout SMContainer;


    private Totals totals;
    /**
     * The values are cast to Maneuvers, Speeding or Mileage depending on the type, so the map must
     * hold objects of the class that matches the type passed to bind, or a ClassCastException
     * follows.
     */
    private HashMap<Week,HasColors> statistics;
    private ScoringType type;


    public ResultDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation finishes, so the fields are bound here and stay
        // null before this point.
        ButterKnife.bind(this);

    }

    /**
     * currentDate is only read in the maneuvers and speeding branches. A null type makes the enum
     * switch throw a NullPointerException.
     */
    public void bind(ScoringType type, HashMap<Week,HasColors> statistics, WeekDates currentDate, Totals totals){
        this.statistics = statistics;
        this.type = type;
        this.totals = totals;
        switch (type) {
            case DRIVING_TIME:
                initDriving();
                break;
            case MILEAGE:
                initMileage();
                break;
            case MANUEVERS:
                initManuevers(currentDate);
                break;
            case SPEEDING:
                initSpeeding(currentDate);
                break;
        }
    }

    /**
     * The DRIVING_TIME and MILEAGE cases do nothing, since their grid has no per-week part. type
     * stays null until bind, so calling this first throws.
     */
    public void updateWeekDetails(Week clickedWeek,WeekDates weekDates) {
        Timber.d("Week clicked " + clickedWeek);

        switch (type) {
            case DRIVING_TIME:

                break;
            case MILEAGE:

                break;
            case MANUEVERS:
                updateManeuvers(clickedWeek,weekDates);
                break;
            case SPEEDING:
                updateSpeeding(clickedWeek,weekDates);
                break;
        }
    }

    private void initDriving() {
        ltLabel.setText(R.string.result_details_view_night_hour);
        lbLabel.setText(R.string.result_details_view_rush_hour);
        rbLabel.setText(R.string.result_details_view_total_daily_average);
        rtLabel.setText(R.string.result_details_view_total_drive_time);

        lbSuffix.setText(" "+getResources().getString(R.string.suffix_hrs));
        ltSuffix.setText(" "+getResources().getString(R.string.suffix_hrs));
        // This cell shows minutes while the other three show hours, matching the
        // dailyAverageDrivingTimeMin field shown below it.
        rbSuffix.setText(" "+getResources().getString(R.string.suffix_min));
        rtSuffix.setText(" "+getResources().getString(R.string.suffix_hrs));

        DrivingTime drivingTotals = totals.drivingTotal;

        // The "##.#" pattern keeps at most one fraction digit, drops a trailing zero and has no
        // minimum integer digit, so 12.34 prints "12.3", 5.0 prints "5" and 0.5 prints ".5".
        lbValue.setText(new DecimalFormat("##.#").format(drivingTotals.rushHours) );
        ltValue.setText(new DecimalFormat("##.#").format(drivingTotals.nightHours));
        rbValue.setText(new DecimalFormat("##.#").format(drivingTotals.dailyAverageDrivingTimeMin));
        rtValue.setText(new DecimalFormat("##.#").format(drivingTotals.totalDriveTimeHours));

        DMContainer.setVisibility(VISIBLE);
        SMContainer.setVisibility(GONE);

    }

    private void initMileage() {
        ltLabel.setText(R.string.result_details_view_weekly_average);
        lbLabel.setText(R.string.result_details_view_monthly_average);
        rtLabel.setText(R.string.result_details_view_total_mileage);
        rbLabel.setText(R.string.result_details_view_predicted_mileage);

        ltSuffix.setText(" "+getResources().getString(R.string.suffix_km));
        lbSuffix.setText(" "+getResources().getString(R.string.suffix_km));
        rtSuffix.setText(" "+getResources().getString(R.string.suffix_km));
        rbSuffix.setText(" "+getResources().getString(R.string.suffix_km));


        Mileage mileageTotals = totals.mileageTotal;

        ltValue.setText(new DecimalFormat("##.#").format(mileageTotals.weeklyAverageKm));
        lbValue.setText(new DecimalFormat("##.#").format(mileageTotals.monthlyAverageKm));
        rtValue.setText(new DecimalFormat("##.#").format(mileageTotals.totalMileageKm));
        rbValue.setText(new DecimalFormat("##.#").format(mileageTotals.predictedAnnualMileageKm));

        DMContainer.setVisibility(VISIBLE);
        SMContainer.setVisibility(GONE);

    }

    private void initManuevers(WeekDates currentDate) {
        descriptionTopLabel.setText(R.string.result_details_view_accelerations);
        descriptionBottomLabel.setText(R.string.result_details_view_braking);

        Maneuvers maneuvers = totals.maneuversTotal;
        dvtValue.setText(new DecimalFormat("##.#").format(maneuvers.rapidAccelerations));
        dvbValue.setText(new DecimalFormat("##.#").format(maneuvers.harshBraking));

        period.setText(DateUtils.getStatisticsPeriod(currentDate.from, currentDate.to));

        // Week.FIRST is the starting selection, so statistics must contain it or the read of week1
        // below throws a NullPointerException.
        Maneuvers week1 = (Maneuvers) statistics.get(Week.FIRST);
        dwtValue.setText(new DecimalFormat("##.#").format(week1.rapidAccelerations));
        dwbValue.setText(new DecimalFormat("##.#").format(week1.harshBraking));

        DMContainer.setVisibility(GONE);
        SMContainer.setVisibility(VISIBLE);
    }

    private void initSpeeding(WeekDates currentDate) {
        descriptionTopLabel.setText(R.string.result_details_view_speed_limit_more);
        descriptionBottomLabel.setText(R.string.result_details_view_speed_limit);

        Speeding speedings = totals.speedingTotal;
        // In the speeding panel the top row holds the second level and the bottom row the first,
        // matching the order of the description labels set above.
        dvtValue.setText(new DecimalFormat("##.#").format(speedings.secondSpeedingLevel));
        dvbValue.setText(new DecimalFormat("##.#").format(speedings.firstSpeedingLevel));

        period.setText(DateUtils.getStatisticsPeriod(currentDate.from, currentDate.to));

        Speeding week1 = (Speeding) statistics.get(Week.FIRST);
        dwtValue.setText(new DecimalFormat("##.#").format(week1.secondSpeedingLevel));
        dwbValue.setText(new DecimalFormat("##.#").format(week1.firstSpeedingLevel));

        DMContainer.setVisibility(GONE);
        SMContainer.setVisibility(VISIBLE);
    }

    private void updateManeuvers(Week week,WeekDates date) {

        // A week with no entry in statistics gives null here, and the next format call then
        // throws.
        Maneuvers wk1 = (Maneuvers) statistics.get(week);
        period.setText(DateUtils.getStatisticsPeriod(date.from, date.to));
        dwtValue.setText(new DecimalFormat("##.#").format(wk1.rapidAccelerations));
        dwbValue.setText(new DecimalFormat("##.#").format(wk1.harshBraking));
    }

    private void updateSpeeding(Week week,WeekDates date) {

        Speeding wk1 = (Speeding) statistics.get(week);
        period.setText(DateUtils.getStatisticsPeriod(date.from, date.to));
        dwtValue.setText(new DecimalFormat("##.#").format(wk1.secondSpeedingLevel));
        dwbValue.setText(new DecimalFormat("##.#").format(wk1.firstSpeedingLevel));
    }

    /**
     * Sums weeklyAverageKm over the entries present but divides by the number of Week constants,
     * using integer division. For example, entries summing to 210 with four constants give 52, and
     * missing weeks count as zero.
     */
    private int weeklyAverage() {
        int result = 0;
        for (Week week : statistics.keySet()) {
            Mileage item = (Mileage) statistics.get(week);
            result += item.weeklyAverageKm;
        }

        result /= Week.values().length;

        return result;
    }

    /**
     * Each of these totals sums a single field over every entry in statistics, in whatever order
     * keySet returns. The result is 0 when the map is empty.
     */
    private int totalAcceleration() {
        int result = 0;
        for (Week week : statistics.keySet()) {
            Maneuvers item = (Maneuvers) statistics.get(week);
            result += item.rapidAccelerations;
        }

        return result;
    }

    private int totalBrakings() {
        int result = 0;
        for (Week week : statistics.keySet()) {
            Maneuvers item = (Maneuvers) statistics.get(week);
            result += item.harshBraking;
        }

        return result;
    }


    /**
     * The casts here need every map value to be a Speeding instance, so these totals only work
     * when statistics was bound for SPEEDING.
     */
    private int totalSpeedLimit() {
        int result = 0;
        for (Week week : statistics.keySet()) {
            Speeding item = (Speeding) statistics.get(week);
            result += item.firstSpeedingLevel;
        }

        return result;
    }

    private int totalSpeedLimitMore() {
        int result = 0;
        for (Week week : statistics.keySet()) {
            Speeding item = (Speeding) statistics.get(week);
            result += item.secondSpeedingLevel;
        }

        return result;
    }
}

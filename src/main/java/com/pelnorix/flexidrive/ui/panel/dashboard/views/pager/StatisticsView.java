/*
 * Statistics page for one scoring type, showing a score, a type label, a weekly chart, a colour
 * breakdown and per-week details. bind stores the type, the weekly colour statistics and the week
 * date ranges computed from the plan start. It then shows the whole plan period with the first
 * week's details and hands chartViewCallback to the chart. When the chart reports a week, the
 * callback reads those stored fields to refresh the description, the details and the period, so
 * bind must run before any week is selected.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.data.misc.ScoringType;
import com.pelnorix.flexidrive.data.misc.Week;
import com.pelnorix.flexidrive.data.misc.WeekDates;
import com.pelnorix.flexidrive.ui.models.Totals;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.ResultDetails;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.ChartDescriptionView;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.ChartView;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.HasColors;
import com.pelnorix.flexidrive.utils.DateUtils;
import com.pelnorix.flexidrive.utils.WeeksUtils;

import java.util.HashMap;

public class StatisticsView extends ScrollView {

    TextView scoring;
    TextView typeLabel;
    TextView period;
    ChartDescriptionView description;
    ChartView chart;
    ResultDetails resultDetails;

    /**
     * State kept from the latest bind for the chart callback; dates maps each Week to its from/to
     * range.
     */
    private int scorings;
    private ScoringType type;
    private HashMap<Week, HasColors> statistics;
    private HashMap<Week, WeekDates> dates;

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Depends on scoring having been filled by ButterKnife.bind just above; a null typeface
        // with BOLD makes TextView use the default font in bold.
        scoring.setTypeface(null, Typeface.BOLD);
    }

    public void bind(int scorings, ScoringType type, HashMap<Week, HasColors> statistics,
                     String plsnStartDt, Totals totals) {
        this.type = type;
        this.statistics = statistics;
        this.scorings = scorings;
        // Week ranges are derived from the plan start string once per bind and reused by the
        // callback.
        this.dates = WeeksUtils.getWeekDates(plsnStartDt).dates;

        // Until a week is picked, the period label covers the whole plan; the callback narrows it
        // to one week.
        period.setText(DateUtils.getStatisticsPeriod(plsnStartDt));

        // present first week by default
        WeekDates first = dates.get(Week.FIRST);
        // Details start on the first week's range; the chart callback later switches them to other
        // weeks through updateWeekDetails.
        resultDetails.bind(type, statistics, first, totals);

        // Must come after type is assigned above, because initScoringTypeLabel switches on that
        // field.
        initScoringTypeLabel();
        scoring.setText(String.valueOf(scorings));
        chart.bind(type, statistics, plsnStartDt);
        // The callback object is created along with the view, so every bind hands the chart the
        // same instance.
        chart.setCallback(chartViewCallback);
        invalidate();
    }

    public void initScoringTypeLabel() {
        // A null type throws NullPointerException from the switch; a type without a case keeps the
        // previous label.
        switch (type) {
            case DRIVING_TIME:
                typeLabel.setText(R.string.statistics_label_drive_time);
                break;
            case MANUEVERS:
                typeLabel.setText(R.string.statistics_label_maneuvers);
                break;
            case MILEAGE:
                typeLabel.setText(R.string.statistics_label_mileage);
                break;
            case SPEEDING:
                typeLabel.setText(R.string.statistics_label_speeding);
                break;
        }
    }

    /**
     * Created once as a field initializer, but reads type, statistics and dates only when invoked,
     * so it sees the latest bind; any week it receives needs entries in both maps, or the get
     * calls lead to a NullPointerException.
     */
    private ChartView.Callback chartViewCallback =
            (week) -> {
                description.bind(type, statistics.get(week).green(), statistics.get(week).red(),
                        statistics.get(week).yellow());

                // set dates for week
                WeekDates weekDates = dates.get(week);
                resultDetails.updateWeekDetails(week, weekDates);

                period.setText(DateUtils.getStatisticsPeriod(weekDates.from, weekDates.to));
            };

}

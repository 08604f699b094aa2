/*
 * Draws up to five weekly bars for one ScoringType, with a date label under each. bind stores the
 * type and the week-to-values map in fields that the chart helpers read. It then hides bars with
 * no data, scales bar heights against the largest weekly measure, passes each week's colour values
 * to its StatisticsProgressView and fills in the labels. The measure depends on the type: green
 * for DRIVING_TIME, yellow for MILEAGE, green plus yellow for MANUEVERS, and a fixed 1 for
 * SPEEDING. Clicking a bar makes it the only selected one and reports the week through Callback.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.data.misc.ScoringType;
import com.pelnorix.flexidrive.data.misc.Week;
import com.pelnorix.flexidrive.data.misc.WeekDates;
import com.pelnorix.flexidrive.ui.models.Speeding;
import com.pelnorix.flexidrive.utils.DateUtils;
import com.pelnorix.flexidrive.utils.WeeksUtils;

import java.util.HashMap;

public class ChartView extends FrameLayout {

    StatisticsProgressView firstWeek;
    StatisticsProgressView secondWeek;
    StatisticsProgressView thirdWeek;
    StatisticsProgressView forthWeek;
    StatisticsProgressView fifthWeek;
    TextView firstLabel;
    TextView secondLabel;
    TextView thirdLabel;
    TextView fourthLabel;
    TextView fifthLabel;
    TextView emptyText;
    LinearLayout content;

    /**
     * These are height fractions per week, where 1 means the tallest bar. They start at 1f and
     * keep their previous values for SPEEDING, because calculateHeights does not change them then.
     */
    private float heightFirst = 1f;
    private float heightSecont = 1f;
    private float heightThirth = 1f;
    private float heightFourth = 1f;
    private float heightFifth = 1f;
    private Callback callback;

    /**
     * These are set by bind and read by the chart helpers, so those helpers must not run before
     * the first bind.
     */
    private HashMap<Week, HasColors> values;
    private ScoringType type;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * values needs an entry for every Week, because setParams reads each one without a null check;
     * for SPEEDING every entry must also be a Speeding.
     */
    public void bind(ScoringType type, HashMap<Week, HasColors> values, String selectedDate) {
        this.values = values;
        this.type = type;
        emptyText.setVisibility(GONE);
        hideEmptyProgresses();
        calculateHeights();
        setParams(heightFirst, firstWeek, values.get(Week.FIRST));
        setParams(heightSecont, secondWeek, values.get(Week.SECOND));
        setParams(heightThirth, thirdWeek, values.get(Week.THIRD));
        setParams(heightFourth, forthWeek, values.get(Week.FORTH));
        setParams(heightFifth, fifthWeek, values.get(Week.FIFTH));
        initLabels(selectedDate);
        content.setVisibility(VISIBLE);
        content.invalidate();
        invalidate();
    }

    private void initLabels(String selectedDate) {
        HashMap<Week, WeekDates> weekDates = WeeksUtils.getWeekDates(selectedDate).dates;
        setLabelOrHide(firstLabel, Week.FIRST, weekDates);
        setLabelOrHide(secondLabel, Week.SECOND, weekDates);
        setLabelOrHide(thirdLabel, Week.THIRD, weekDates);
        setLabelOrHide(fourthLabel, Week.FORTH, weekDates);
        setLabelOrHide(fifthLabel, Week.FIFTH, weekDates);
    }

    private void setLabelOrHide(TextView label, Week week, HashMap<Week, WeekDates> weekDates) {
        WeekDates dates = weekDates.get(week);
        if (dates != null) {
            label.setVisibility(VISIBLE);
            String dateString = DateUtils.getDateByWeeksForChar(dates.from, dates.to);
            label.setText(dateString);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout when the week has
            // no dates.
            label.setVisibility(INVISIBLE);
        }
    }

    private int calculateEmptyCount() {
        int result = 0;
        switch (type) {
            case DRIVING_TIME:
                for (Week week : values.keySet()) {
                    result += values.get(week).green() > 0 ? 0 : 1;
                }
                break;
            case MILEAGE:
                for (Week week : values.keySet()) {
                    result += values.get(week).yellow() > 0 ? 0 : 1;
                }
                break;
            case MANUEVERS:
                for (Week week : values.keySet()) {
                    result += (values.get(week).yellow() > 0 || values.get(week).green() > 0) ? 0 : 1;
                }
                break;
            case SPEEDING:
                result = 1;
                break;
        }
        return result;
    }

    /**
     * A bar becomes INVISIBLE, keeping its slot, when its type's measure is not positive, or for
     * SPEEDING when the entry's milleage is not positive. Only weeks present in values are
     * visited, so the other bars keep their earlier visibility.
     */
    private void hideEmptyProgresses() {
        switch (type) {
            case DRIVING_TIME:
                for (Week week : values.keySet()) {
                    getProgressByWeek(week).setVisibility(values.get(week).green() > 0 ? VISIBLE : INVISIBLE);
                }
                break;
            case MILEAGE:
                for (Week week : values.keySet()) {
                    getProgressByWeek(week).setVisibility(values.get(week).yellow() > 0 ? VISIBLE : INVISIBLE);
                }
                break;
            case MANUEVERS:
                for (Week week : values.keySet()) {
                    getProgressByWeek(week).setVisibility((values.get(week).yellow() > 0 || values.get(week).green() > 0) ? VISIBLE : INVISIBLE);
                }
                break;
            case SPEEDING:
                for (Week week : values.keySet()) {
                    getProgressByWeek(week).setVisibility(((Speeding) values.get(week)).milleage > 0 ? VISIBLE : INVISIBLE);
                }
                break;
        }
    }

    // Scales each week's bar against the largest weekly total; weeks without data keep full height.
    private void calculateHeights() {
        switch (type) {
            case DRIVING_TIME:
            case MILEAGE:
            case MANUEVERS:
                // Example for DRIVING_TIME: greens of 10, 5 and 0 give max 10 and heights 1.0, 0.5
                // and 1. The zero week's full height does not show, because hideEmptyProgresses
                // has already made that bar invisible. If every week is zero, max is 0, but
                // nothing is divided by it, since each week takes the 1f branch.
                float max = calculateMaxValue();
                heightFirst = getTotalByWeek(Week.FIRST) > 0 ? getTotalByWeek(Week.FIRST) / max : 1f;
                heightSecont = getTotalByWeek(Week.SECOND) > 0 ? getTotalByWeek(Week.SECOND) / max : 1f;
                heightThirth = getTotalByWeek(Week.THIRD) > 0 ? getTotalByWeek(Week.THIRD) / max : 1f;
                heightFourth = getTotalByWeek(Week.FORTH) > 0 ? getTotalByWeek(Week.FORTH) / max : 1f;
                heightFifth = getTotalByWeek(Week.FIFTH) > 0 ? getTotalByWeek(Week.FIFTH) / max : 1f;
                break;
            case SPEEDING:
                break;
        }
    }

    /**
     * This uses the same measure per type as getTotalByWeek, so the largest week divides to
     * exactly 1; starting at 0 means negative measures never raise the maximum.
     */
    private float calculateMaxValue() {
        float max = 0;
        switch (type) {
            case DRIVING_TIME:
                for (Week week : values.keySet()) {
                    if (values.get(week).green() > max) {
                        max = values.get(week).green();
                    }
                }
                return max;
            case MILEAGE:
                for (Week week : values.keySet()) {
                    if (values.get(week).yellow() > max) {
                        max = values.get(week).yellow();
                    }
                }
                return max;
            case MANUEVERS:
                for (Week week : values.keySet()) {
                    float total = values.get(week).green() + values.get(week).yellow();
                    if (total > max) {
                        max = total;
                    }
                }
                return max;
            case SPEEDING:
                return 1f;
        }
        return -1f;
    }


    /**
     * The parameter values is one week's entry and hides the map field. For DRIVING_TIME, green is
     * reduced by yellow and red before it is passed on, so green 10, yellow 2 and red 1 send 7, 2
     * and 1. MILEAGE uses the five-argument overload and repeats yellow as the last argument.
     */
    private void setParams(float height, StatisticsProgressView view, HasColors values) {
        switch (type) {
            case DRIVING_TIME:
                view.setParams(height, values.green()
                        - (values.yellow() + values.red()), values.yellow(), values.red());
                break;
            case SPEEDING:
                view.setParams(height, values.green(), values.yellow(), values.red());
                break;
            case MANUEVERS:
                view.setParams(height, values.green(), values.yellow(), values.red());
                break;
            case MILEAGE:
                view.setParams(height, values.green(), values.yellow(), values.red(), values.yellow());
                break;
        }
    }

    /**
     * SPEEDING never reads the map; for the other types the week's entry is read directly, so a
     * missing entry causes a NullPointerException.
     */
    private float getTotalByWeek(Week week) {
        switch (type) {
            case DRIVING_TIME:
                return values.get(week).green();
            case SPEEDING:
                return 1f;
            case MANUEVERS:
                return values.get(week).green() + values.get(week).yellow();
            case MILEAGE:
                return values.get(week).yellow();
        }
        return 0f;
    }

    /**
     * Each Week constant maps to its own bar field; the last return is the fallback used when no
     * case matches.
     */
    private StatisticsProgressView getProgressByWeek(Week week) {
        switch (week) {
            case FIRST:
                return firstWeek;
            case SECOND:
                return secondWeek;
            case THIRD:
                return thirdWeek;
            case FORTH:
                return forthWeek;
            case FIFTH:
                return fifthWeek;
        }
        return firstWeek;
    }

    /**
     * A null callback is allowed, and clicks then only update the selection.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    void onClickFirst() {
        clickItem(Week.FIRST);
    }

    void onClickSecond() {
        clickItem(Week.SECOND);
    }

    void onClickThird() {
        clickItem(Week.THIRD);
    }

    void onClickForth() {
        clickItem(Week.FORTH);
    }

    void onClickFifth() {
        clickItem(Week.FIFTH);
    }

    /**
     * The callback hears first; then exactly one bar is set clicked and the other four are
     * cleared, so a repeated click on the same week keeps a single selection.
     */
    private void clickItem(Week week) {
        if (callback != null) {
            callback.clickWeek(week);
        }
        firstWeek.setClicked(Week.FIRST == week);
        secondWeek.setClicked(Week.SECOND == week);
        thirdWeek.setClicked(Week.THIRD == week);
        forthWeek.setClicked(Week.FORTH == week);
        fifthWeek.setClicked(Week.FIFTH == week);
    }

    /**
     * The owner implements this to learn which week bar was clicked.
     */
    public interface Callback {
        void clickWeek(Week week);
    }
}

/*
 * Draws the legend under a dashboard chart. For each ScoringType, bind chooses which of three
 * coloured labels appear, their text, the container background and whether the container sits at
 * the start or the end edge. Most helpers format a resource string with the value in the default
 * locale and then pass it to setTextOrHide. The typed branches set every label's visibility
 * explicitly, because the labels are reused from one bind call to the next.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.data.misc.ScoringType;
import com.pelnorix.flexidrive.utils.Utils;

import java.text.DecimalFormat;
import java.util.Locale;

public class ChartDescriptionView extends FrameLayout {
    FrameLayout container;
    TextView textGreen;
    TextView textRed;
    TextView textYellow;

    public ChartDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // This must come after ButterKnife.bind, because the label fields are null before it; a
        // null typeface with BOLD gives the default family in bold.
        textRed.setTypeface(null, Typeface.BOLD);
        textYellow.setTypeface(null, Typeface.BOLD);
        textGreen.setTypeface(null, Typeface.BOLD);
    }

    public void bind(ScoringType scoringType, float total, float red, float yellow){
        setVisibility(View.VISIBLE);
        switch (scoringType) {
            case DRIVING_TIME:
                setTextForDriveTime(textRed, red, R.string.chart_descr_view_night);
                setTextForDriveTime(textYellow, yellow, R.string.chart_descr_view_rush);
                // The green label shows what is left of total after red and yellow are taken out:
                // total 10, yellow 2 and red 1 give "7.0 <label>". Unlike the other labels, it
                // stays visible even when that remainder is zero or negative.
                setTextForDriveTimeGreen(textGreen, total - (yellow + red), R.string.chart_descr_view_driving_total);
                container.setBackground(getResources().getDrawable(R.drawable.chart_descr_grey_bg));
                setContainerGravity(Gravity.START);
                break;
            case SPEEDING:
                setTextForSpeeding(textRed, red, R.string.chart_descr_view_level_2_speeding);
                setTextForSpeeding(textYellow, yellow, R.string.chart_descr_view_level_1_speeding);
                // Here green shows total itself, not a remainder as in the driving-time case.
                setTextForSpeeding(textGreen, total, R.string.chart_descr_view_level_no_speeding);
                container.setBackground(getResources().getDrawable(R.drawable.chart_descr_grey_bg));
                setContainerGravity(Gravity.END);
                break;
            case MANUEVERS:
                setTextForManeuvers(textRed, red, R.string.chart_descr_view_night);
                setTextForManeuvers(textYellow, yellow, R.string.chart_descr_view_acceleration);
                setTextForManeuvers(textGreen, total, R.string.chart_descr_view_brakings);
                container.setBackground(getResources().getDrawable(R.drawable.chart_descr_light_bg));
                setContainerGravity(Gravity.END);
                break;
            case MILEAGE:
                setContainerGravity(Gravity.START);
                container.setBackground(getResources().getDrawable(R.drawable.chart_descr_light_bg));
                // Values above 10 drop the decimal, so 12.6 shows "13", while 3.46 shows "3.5".
                // Exactly 10 uses the one-decimal pattern, but that decimal is optional, so it
                // prints "10".
                textYellow.setText(String.format(Locale.getDefault(),"%s %s%s",
                        getResources().getString(R.string.chart_descr_view_mileage),
                        new DecimalFormat(yellow > 10f ? "##" : "##.#").format(yellow),
                        getResources().getString(R.string.suffix_km)));
                // Only the yellow label is used for mileage; it is made visible again here in case
                // an earlier type hid it.
                textYellow.setVisibility(VISIBLE);
                textGreen.setVisibility(GONE);
                textRed.setVisibility(GONE);
                break;
            default:
                // A type with no branch of its own hides the whole view while keeping its space,
                // and blanks the label texts; the label visibilities are left as they were.
                setVisibility(View.INVISIBLE);
                textRed.setText("");
                textGreen.setText("");
                textYellow.setText("");
                break;
        }
    }

    /**
     * The value is truncated and a percent sign is added, so 42.9 becomes "<label> 42%". The
     * visibility check still uses the raw float, so 0.4 is shown as "<label> 0%".
     */
    private void setTextForSpeeding(TextView text, float value, int resId){
        setTextOrHide(text, value, String.format(Locale.getDefault(),"%s %d", getResources().getString(resId), (int)value)+"%");
    }

    private void setTextForManeuvers(TextView text, float value, int resId){
        setTextOrHide(text, value, String.format(Locale.getDefault(),"%s %d", getResources().getString(resId), (int)value));
    }

    private void setTextForDriveTimeGreen(TextView textView, float value, int resId){
        textView.setText(String.format(Locale.getDefault(),"%.1f %s", value, getResources().getString(resId)));
        textView.setVisibility(VISIBLE);
    }

    private void setTextForDriveTime(TextView text, float value, int resId){
        setTextOrHide(text, value, String.format(Locale.getDefault(),"%.1f %s", value, getResources().getString(resId)));
    }

    /**
     * A value of zero or less removes the label with GONE and leaves its old text in place; the
     * caller has already built the string either way.
     */
    private void setTextOrHide(TextView text, float value, String textValue){
        if(value > 0){
            text.setText(textValue);
            text.setVisibility(VISIBLE);
        } else {
            text.setVisibility(GONE);
        }
    }

    private void setContainerGravity(int gravity){
        // New wrap-content params replace the container's old ones, so only the gravity set here
        // survives. The padding is 12 dp on each side and 4 dp at top and bottom, converted to
        // pixels and truncated.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        container.setLayoutParams(params);
        final int valuePx = (int)Utils.dpToPx(12f, getContext());
        final int valuePxHeight = (int)Utils.dpToPx(4f, getContext());
        container.setPadding(valuePx, valuePxHeight, valuePx, valuePxHeight);
    }
}

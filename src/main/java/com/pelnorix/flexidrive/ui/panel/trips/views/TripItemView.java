/*
 * Renders one trip row: a day header, a summary line with duration, time range, distance and a
 * passenger marker, and an expandable section with start and end addresses. ButterKnife fills the
 * view fields in onFinishInflate, so bind can only run after inflation. bind then reads the
 * TripItem and stores the callback that the details button reports to.
 */
package com.pelnorix.flexidrive.ui.panel.trips.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.utils.DateUtils;

import java.text.DecimalFormat;

public class TripItemView extends LinearLayout {

    private TripItem item;
    private Callback callback;

    FrameLayout header;
    TextView day;

    LinearLayout parent;
    ImageView indicator;
    TextView durationTime;
    TextView time;
    TextView distance;
    FrameLayout passengerLogo;

    LinearLayout child;
    TextView startDate;
    TextView endDate;

    String hour;
    String minute;
    String km;

    public TripItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void bind(TripItem item, Callback callback) {
        this.item = item;
        this.callback = callback;

        day.setText(DateUtils.parseToDateTrips(this.item.trip.getStartDate()));
        header.setVisibility(this.item.showDate ? VISIBLE : GONE);

        durationTime.setText(DateUtils.convertMinuteInHours(this.item.trip.getDuration(), hour, minute));
        // A collapsed row shows its duration in green and an expanded one in grey.
        this.durationTime.setTextColor(getResources().getColor(this.item.hasChecked ? R.color.colorTimeGrey : R.color.colorGreen));
        time.setText(DateUtils.startEndDate(this.item.trip.getStartDate(), this.item.trip.getEndDate()));
        passengerLogo.setVisibility(this.item.trip.getHasOriginChanged() ? VISIBLE : GONE);

        double dist = this.item.trip.getDistance();
        // Under 10, the distance keeps up to two decimals with no trailing zeros: 3.456 gives 3.46
        // and 3.0 gives 3. From 10 on it is cut toward zero, so 12.9 gives 12. DecimalFormat uses
        // the default locale's decimal separator.
        if (dist < 10) {
            DecimalFormat df = new DecimalFormat("#.##");
            distance.setText(df.format(dist)+km);
        } else {
            int _dist = (int) dist;
            distance.setText(Integer.toString(_dist)+km);
        }
        this.indicator.setImageResource(this.item.hasChecked ? R.drawable.ic_indicator_expanded : R.drawable.ic_indicator_close);
        this.child.setVisibility(this.item.hasChecked ? VISIBLE : GONE);
        startDate.setText(this.item.trip.getAddressStart());
        endDate.setText(this.item.trip.getAddressEnd());
    }

    void clickMore() {
        // Reports the item from the latest bind. callback is set only by bind, so this relies on
        // bind having run.
        callback.clickMore(item);

    }

    public interface Callback {
        void clickMore(TripItem item);
    }
}

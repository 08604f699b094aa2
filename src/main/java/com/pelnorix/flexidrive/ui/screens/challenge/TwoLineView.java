/*
 * Shows a label from a string resource above a text value. ButterKnife fills both TextViews in
 * onFinishInflate, so bind works only on a view that has been inflated from the two_line_view
 * layout.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TwoLineView extends LinearLayout {

    TextView label;

    TextView value;

    public TwoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * valueTextColor is a color resource id, resolved through getResources().getColor, not a
     * packed color value.
     */
    public void bind(int labelRes, String value, int valueTextColor)
    {
        bind(labelRes, value);
        this.value.setTextColor(getResources().getColor(valueTextColor));
    }

    public void bind(int labelRes, String value)
    {
        label.setText(labelRes);
        this.value.setText(value);
    }
}

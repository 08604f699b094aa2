/*
 * A layout whose bind writes a place and a prize name into its two child text views.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnorix.flexidrive.R;

/**
 * One prize of a challenge: the place that wins it, and what it is.
 */
public class PrizeLineView extends LinearLayout {

    public PrizeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the name first and the place second. Children with both ids must exist, or
     * findViewById returns null and setText throws.
     */
    public void bind(String name, String place) {
        ((TextView) findViewById(R.id.prize_line_place)).setText(place);
        ((TextView) findViewById(R.id.prize_line_name)).setText(name);
    }
}

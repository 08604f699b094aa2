/*
 * A legend row whose two descriptions are filled from string resources after inflation. Each text
 * is shortened and given a trailing "..." when it is too long.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class LineLedendView extends LinearLayout {

    // Views are bound by LineLedendView$$ViewBinder
    TextView secondDescription;

    TextView thirdDescription;

    public LineLedendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // A text of 41 characters or more keeps its first 41 and gets "..." appended, so a
        // 50-character string becomes 44 characters. The concatenation yields a plain String,
        // which drops any styling spans in the resource text.
        if (getResources().getString(R.string.speed_limit_to_20).length() >= 41){
            secondDescription.setText(getResources().getText(R.string.speed_limit_to_20).subSequence(0, 41) + "...");
        } else {
            secondDescription.setText(getResources().getText(R.string.speed_limit_to_20));
        }

        // Applies the same rule as the description above, but cuts at 40 characters.
        if (getResources().getString(R.string.speed_limit_over_40).length() >= 40){
            thirdDescription.setText(getResources().getText(R.string.speed_limit_over_40).subSequence(0, 40) + "...");
        } else {
            thirdDescription.setText(getResources().getText(R.string.speed_limit_over_40));
        }
    }
}

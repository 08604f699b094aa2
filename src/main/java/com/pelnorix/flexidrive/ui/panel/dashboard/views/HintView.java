/*
 * A text view whose text is picked by page position from the dash_view_hints string array.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnorix.flexidrive.R;

/**
 * The hint of the dashboard page shown.
 */
public class HintView extends AppCompatTextView {

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(int pagePosition) {
        // pagePosition must lie between 0 and the array's length minus one, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        setText(getResources().getStringArray(R.array.dash_view_hints)[pagePosition]);
    }
}

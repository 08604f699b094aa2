/*
 * A row showing a challenge's name with an arrow icon, styled by whether the user is a member. The
 * text and icon fields are filled by the generated binder in onFinishInflate, so bind(Challenge)
 * works only after inflation has finished.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.models.Challenge;

public class ChallengeDashView extends LinearLayout {
    TextView text;
    ImageView icon;

    public ChallengeDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only once inflation is complete. Before this point, text and icon
        // are null.
        ButterKnife.bind(this);
    }

    /**
     * Membership picks all three styles: a member gets the member background, a white arrow and
     * white text, and anyone else gets the grey variants.
     */
    public void bind(Challenge challenge) {
        text.setText(challenge.name);
        Resources resources = getResources();
        this.setBackground(resources.getDrawable(challenge.isMember ? R.drawable.ic_member_selector : R.drawable.ic_not_member_selector));
        icon.setImageDrawable(resources.getDrawable(challenge.isMember ? R.drawable.ic_arrow_white : R.drawable.ic_arrow_gray));
        text.setTextColor(getResources().getColor(challenge.isMember ? android.R.color.white : R.color.colorGreyText));
    }

}

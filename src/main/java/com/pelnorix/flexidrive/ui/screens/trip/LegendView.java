/*
 * A two-page legend panel that fades in and out. onFinishInflate binds the views, attaches the
 * two-page AdapterDescription and keeps two indicator images in step with the selected page. show
 * and hide start alpha animations and set hasHide. The animation start and end hooks read hasHide
 * to decide when to change visibility.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class LegendView extends LinearLayout {

    // Views are bound by LegendView$$ViewBinder
    ViewPager pager;

    ImageView indicatorRight;

    ImageView indicatorLeft;

    /**
     * True after hide() and false after show(); read only by the animation hooks.
     */
    private boolean hasHide;

    public LegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        pager.setAdapter(new AdapterDescription(getContext()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks the current page dark green. Position 0 makes the left indicator dark
                // green and the right one white; position 1 does the opposite.
                indicatorLeft.setImageDrawable(position == 0 ? getResources().getDrawable(R.drawable.indicator_dark_green) : getResources().getDrawable(R.drawable.indicator_white));
                indicatorRight.setImageDrawable(position == 1 ? getResources().getDrawable(R.drawable.indicator_dark_green) : getResources().getDrawable(R.drawable.indicator_white));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 2 keeps both pages instantiated, so swiping never
        // inflates a legend again.
        pager.setOffscreenPageLimit(2);
    }

    public void show() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_show));
        hasHide = false;
    }

    public void hide() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_hide));
        hasHide = true;
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();

        // Only a show makes the view visible at animation start, so the fade-in can be seen. A
        // hide leaves the view visible until the animation ends.
        if (!hasHide) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();

        // The view becomes GONE only after the fade-out finishes, so the fade plays fully before
        // the view disappears and stops taking space.
        if (hasHide) {
            setVisibility(GONE);
        }
    }
}

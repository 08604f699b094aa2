/*
 * Wraps a RatingBar in a frame that fades in and out, making itself visible when a show animation
 * starts and removing itself from layout once a hide animation ends.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class RatingLayout extends FrameLayout {
    @Bind(R.id.rating_view_bar)
    RatingBar bar;

    /**
     * Set to false by show() and true by hide(); the two animation callbacks read it to decide
     * whether to change visibility.
     */
    private boolean hasHide;

    public RatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * The maximum is set before the rating because the rating is turned into progress using the
     * current maximum, so setting it first avoids using the previous one.
     */
    public void bindTo(int max, float value){
        bar.setMax(max);
        bar.setRating(value);
    }


    public void show(){
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_show);
        startAnimation(anim);
        hasHide = false;
    }

    public void hide(){
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_hide);
        startAnimation(anim);
        hasHide = true;
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        if(!hasHide){
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        // Hiding keeps the view visible for the whole fade and only sets it gone at the end.
        if(hasHide){
            setVisibility(GONE);
        }
    }
}

/*
 * Rewards panel view whose constructor injects the FragmentManager from the RewardsComponent found
 * for its context. ButterKnife binds the pager after inflation, and bind() sets a RewardsAdapter
 * on it using that FragmentManager. The BaseView state callbacks do nothing.
 */
package com.pelnorix.flexidrive.ui.panel.rewards;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.ComponentFinder;
import com.pelnorix.flexidrive.ui.misc.BetterViewAnimator;

import javax.inject.Inject;

public class RewardsView extends BetterViewAnimator implements BaseView {

    ViewPager pager;

    @Inject
    FragmentManager fragmentManager;

    public interface Injector {
        void inject(RewardsView view);
    }

    public RewardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException if the component found for this context is not a
        // RewardsComponent.
        RewardsComponent component = (RewardsComponent) ComponentFinder.findFragmentComponent(context);
        component.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Called by the presenter on load; pager is null until onFinishInflate, and each call installs
     * a new adapter.
     */
    public void bind (){
        RewardsAdapter adapter = new RewardsAdapter(fragmentManager, getResources());
        pager.setAdapter(adapter);
    }


    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showError(int errorMessageRes) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }
}

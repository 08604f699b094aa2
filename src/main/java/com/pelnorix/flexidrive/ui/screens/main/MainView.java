/*
 * A FrameLayout that fills its presenter during construction, by casting the Context to
 * HasComponent and that component to MainView.Injector. The BaseView state callbacks do nothing,
 * and getFragmentContainerId reports R.id.fragment_container.
 */
package com.pelnorix.flexidrive.ui.screens.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;

import javax.inject.Inject;

public class MainView extends FrameLayout implements BaseView {

    @Inject MainActivity.Presenter presenter;

    /**
     * Throws ClassCastException when the view is inflated with a Context that is not a
     * HasComponent, or whose component does not implement Injector.
     */
    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((Injector) ((HasComponent) context).getComponent()).inject(this);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showError(int error) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    public interface Injector {
        void inject(MainView view);
    }

    public int getFragmentContainerId() {
        return R.id.fragment_container;
    }


}

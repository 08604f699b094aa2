/*
 * Password-change view that pulls the scoped Presenter from its host's component and binds its
 * three EditText fields once inflation ends; the presenter reads their text in done.
 */
package com.pelnorix.flexidrive.ui.screens.change;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.ui.misc.BetterViewAnimator;

import javax.inject.Inject;

public class ChangeView extends BetterViewAnimator implements BaseView {

    @Inject
    ChangeActivity.Presenter presenter;

    @Bind(R.id.change_view_new_password)
    EditText newPassword;
    @Bind(R.id.change_view_old_password)
    EditText oldPassword;
    @Bind(R.id.change_view_confirm_new_password)
    EditText confirmNewPassword;

    /**
     * The context must be a HasComponent whose component implements Injector, as ChangeActivity's
     * ChangeComponent does; any other context throws ClassCastException.
     */
    public ChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((Injector) ((HasComponent<?>) context).getComponent()).inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * These BaseView callbacks do nothing; the presenter reports progress and errors through
     * smokePresenter and toastPresenter instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showError(int messageResId) {

    }

    @Override
    public void showEmpty() {

    }

    public interface Injector {

        void inject(ChangeView view);

    }
}

/*
 * Rating panel view that takes its injected FragmentManager and presenter from the RatingComponent
 * found for its context. ButterKnife binds the pager after inflation, and bind() then attaches a
 * RatingAdapter to it. showEmptyNameDialog builds a popup once, caches it in popupDialog and
 * reuses it on later calls. The popup's two buttons and a cancel are routed to the presenter, and
 * hideDialog dismisses the popup. The BaseView state callbacks do nothing.
 */
package com.pelnorix.flexidrive.ui.panel.rating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.ComponentFinder;
import com.pelnorix.flexidrive.ui.customviews.PopupDialogView;
import com.pelnorix.flexidrive.ui.misc.BetterViewAnimator;
import com.pelnorix.flexidrive.utils.MakePartialTextBold;

import javax.inject.Inject;

public class RatingView extends BetterViewAnimator implements BaseView {

    ViewPager pager;

    @Inject
    FragmentManager fragmentManager;
    @Inject
    RatingFragment.Presenter presenter;

    private AlertDialog popupDialog;

    public interface Injector {
        void inject(RatingView view);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs in the constructor, so both fields are set before onFinishInflate; the
        // cast throws ClassCastException if the component found for this context is not a
        // RatingComponent.
        RatingComponent component = (RatingComponent) ComponentFinder.findFragmentComponent(context);
        component.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Must run after onFinishInflate, because pager stays null until ButterKnife binds it; each
     * call replaces the pager's adapter with a new one.
     */
    public void bind() {
        RatingAdapter adapter = new RatingAdapter(fragmentManager, getResources());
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

    public void showEmptyNameDialog() {
        // The dialog and its content view are built only on the first call; later calls reuse the
        // cached dialog and only show it again if it is hidden.
        if (popupDialog == null) {
            Log.d("TAG", "showEmptyNameDialog");
            final PopupDialogView view =
                    (PopupDialogView) LayoutInflater.from(getContext()).inflate(R.layout.layout_popup_view, this, false);
            SpannableStringBuilder boldString = new MakePartialTextBold().makePartialTextsBold(getResources().getString(R.string.rating_empty_name_popup_text));
            view.bind(boldString,
                    getResources().getString(R.string.nav_menu_settings),
                    () -> presenter.openSettings(),
                    () -> {
                        // The cancel button notifies the presenter and then dismisses explicitly,
                        // because dismiss does not fire the cancel listener below, so the
                        // presenter is told only once.
                        presenter.openDashboardOnNicknameCancel();
                        if (popupDialog != null) {
                            popupDialog.dismiss();
                        }
                    });

            popupDialog =
                    new AlertDialog.Builder(getContext())
                            .create();

            popupDialog.setCancelable(true);
            // A user cancel, such as a back press, is allowed by setCancelable(true) and sends the
            // same dashboard request as the cancel button.
            popupDialog.setOnCancelListener(dialog -> {
                presenter.openDashboardOnNicknameCancel();
            });
            popupDialog.setView(view);

            try {
                // A transparent window background lets the popup layout draw its own shape; if
                // getWindow() returns null, the NullPointerException is caught and the dialog is
                // still shown.
                popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                if (e instanceof NullPointerException) {
                    System.err.print("Produce in setBackgroundDrawable for popupDialog");
                }
            }
        }
        // Checking isShowing keeps show from being called again on a dialog that is already
        // visible.
        if (!popupDialog.isShowing()) {
            popupDialog.show();
        }
    }

    public void hideDialog() {
        if (popupDialog != null && popupDialog.isShowing()){
            popupDialog.dismiss();
        }
    }
}

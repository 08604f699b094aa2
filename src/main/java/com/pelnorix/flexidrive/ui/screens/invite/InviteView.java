/*
 * Invite-screen FrameLayout that shows a promo code and shares an invitation text. During
 * construction it injects its presenter from the hosting context's component. It binds its child
 * views once inflation finishes and forwards share taps to the presenter. share() builds the
 * message and launches a send chooser.
 */
package com.pelnorix.flexidrive.ui.screens.invite;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;

import javax.inject.Inject;

public class InviteView extends FrameLayout implements BaseView {

    TextView promo;

    @Inject
    InviteActivity.Presenter presenter;

    public InviteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The context must implement HasComponent and return a component that is an
        // InviteView.Injector; any other host makes this cast throw ClassCastException.
        Injector injector = (Injector) ((HasComponent<InviteComponent>) context).getComponent();
        injector.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding waits for onFinishInflate because the promo text view does not exist until the
        // children are inflated.
        ButterKnife.bind(this);
    }

    public void bind(String promocode) {
        promo.setText(promocode);
        this.promocode = promocode;
        this.username = username;
    }

   String promocode;
   String username;

    void clickShare() {
        presenter.clickShare();
    }

    public void share(String promocode, String username) {
        // A null or empty username falls back to a placeholder string resource, so the message
        // never carries a blank name.
        String name = TextUtils.isEmpty(username) ?
                getResources().getString(R.string.cahllenges_view_empty_name) : username;
        // The format string receives the name as its first argument and the promo code as its
        // second, in that order.
        String text = String.format(getResources().getString(R.string.invite_share_message), name, promocode);
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick any app that accepts ACTION_SEND with plain text.
        getContext().startActivity(Intent.createChooser(i, getResources().getString(R.string.invite_share_title)));
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showError(int res) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    public interface Injector {
        void inject(InviteView view);
    }
}

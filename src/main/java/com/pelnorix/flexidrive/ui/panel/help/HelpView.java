/*
 * Help screen layout holding three HelpItemView rows. On construction it injects its presenter
 * from the component found through its context. After inflation it gives each row a type and sends
 * that row's clicks to the presenter.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.ComponentFinder;

import javax.inject.Inject;

public class HelpView extends LinearLayout implements BaseView {

    HelpItemView qestions;
    HelpItemView contactUs;
    HelpItemView about;

    @Inject
    HelpFragment.Presenter presenter;

    public HelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((HelpComponent)ComponentFinder.findFragmentComponent(context)).inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The constructor has already injected presenter by this point, so each click reaches it.
        // The contactUs row is bound to the CHAT type.
        qestions.bind(HelpItemView.Type.QUESTIONS, item -> presenter.clickItem(item));
        contactUs.bind(HelpItemView.Type.CHAT, item -> presenter.clickItem(item));
        about.bind(HelpItemView.Type.ABOUT, item -> presenter.clickItem(item));
    }

    /**
     * These state callbacks have no effect on this view.
     */
    @Override public void showContent() {}
    @Override public void showLoading() {}
    @Override public void showError(int errorRes) {}
    @Override public void showError(String errorText) {}
    @Override public void showEmpty() {}

    public interface Injector {
        void inject(HelpView view);
    }
}

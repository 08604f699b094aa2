/*
 * A frame holding one web view that is created in code rather than inflated. The constructor
 * injects the presenter from the enclosing fragment's component, and loadUrl hands a page straight
 * to the web view.
 */
package com.pelnorix.flexidrive.ui.panel.about;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.ComponentFinder;

import javax.inject.Inject;

/**
 * The about panel: the page its presenter names, in a web view.
 */
public class AboutView extends FrameLayout implements BaseView {

    @Inject
    AboutPresenter presenter;

    private final WebView webView;

    public interface Injector {
        void inject(AboutView view);
    }

    public AboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((Injector) ComponentFinder.findFragmentComponent(context)).inject(this);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * None of the state methods changes anything, so the panel shows only what the web view itself
     * draws.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showError(int messageRes) {
    }
}

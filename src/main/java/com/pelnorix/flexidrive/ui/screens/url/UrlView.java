/*
 * Shows a web page in a WebView that the view creates itself and stretches over its whole frame;
 * loadUrl hands the address straight to it. The presenter is injected in the constructor from the
 * hosting context's component, and the BaseView state callbacks do nothing here.
 */
package com.pelnorix.flexidrive.ui.screens.url;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;

import javax.inject.Inject;

/**
 * The page the URL screen was opened with, in a web view.
 */
public class UrlView extends FrameLayout implements BaseView {

    @Inject
    UrlPresenter presenter;

    private final WebView webView;

    public interface Injector {
        void inject(UrlView view);
    }

    public UrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((Injector) ((HasComponent<?>) context).getComponent()).inject(this);
        // The web view is built in code rather than inflated, so it exists as soon as the
        // constructor returns and loadUrl works any time after that.
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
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

    @Override
    public void showError(String message) {
    }

    @Override
    public void showError(int messageRes) {
    }
}

/*
 * Shows the registration web form inside an animator that switches between the form content and a
 * message child. The constructor injects the shared Presenter from the hosting context's
 * component, onFinishInflate binds the child views, and the presenter's onLoad calls bind(). With
 * a connection, bind() loads the form in a JavaScript-enabled WebView; without one, it shows a
 * network message whose retry calls bind() again. The WebView client reports page start and finish
 * to the presenter's smoke overlay, and it routes links: the home page finishes the screen, PDFs
 * open through PdfOpenHelper, and other non-http schemes go to an Intent.
 */
package com.pelnorix.flexidrive.ui.screens.register;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.ui.misc.BetterViewAnimator;
import com.pelnorix.flexidrive.ui.misc.MessageView;
import com.pelnorix.flexidrive.utils.NetworkTools;
import com.pelnorix.flexidrive.utils.PdfOpenHelper;

import javax.inject.Inject;

public class RegistrationView extends BetterViewAnimator implements BaseView {

  @Inject
  RegistrationActivity.Presenter presenter;

  WebView webView;

  MessageView messageView;

  public RegistrationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The context must implement HasComponent and return a component implementing Injector, as
    // RegistrationActivity does; otherwise one of the casts throws ClassCastException.
    RegistrationView.Injector injector = (RegistrationView.Injector) ((HasComponent) context)
            .getComponent();
    injector.inject(this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void bind() {
    if (NetworkTools.hasConnection(getContext())) {
      setDisplayedChildId(R.id.registration_view_content);
      // Each call installs a new client, so a retry from the message view replaces the previous
      // one.
      webView.setWebViewClient(new MyWebViewClient() {
        @Override
        public void showProgress() {
          presenter.showSmoke();
        }

        @Override
        public void hideProgress() {
          presenter.hideSmoke();
        }

        @Override
        public void finish() {
          presenter.finish();
        }
      });
      webView.setWebChromeClient(new WebChromeClient());
      webView.getSettings().setJavaScriptEnabled(true);
      webView.loadUrl("https://registration.insurer.example/uiMotorInsurance/uiDMIRegistrationForm.aspx");
    } else {
      setDisplayedChildId(R.id.message_view);
      // this::bind is the retry callback, so a retry checks connectivity again and then either
      // loads the form or shows this message again.
      messageView.bind(R.string.ex_network, this::bind, android.R.color.white);
    }
  }

  /**
   * The BaseView callbacks are left empty; this view reports progress through the presenter's
   * smoke overlay and reports errors through messageView.
   */
  @Override
  public void showLoading() {
  }

  @Override
  public void showContent() {
  }

  @Override
  public void showError(int messageResId) {
  }

  @Override
  public void showError(String message) {
  }

  @Override
  public void showEmpty() {
  }


  public interface Injector {
    void inject(RegistrationView view);
  }

  /**
   * Abstract so that bind() can route progress and finish events to the presenter through the
   * three hooks declared at the bottom.
   */
  public abstract class MyWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // Each page start raises the overlay, and each page finish lowers it.
      showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      hideProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return checkUrl(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return checkUrl(view, url);
    }

    /**
     * Returns true when the URL was handled here and false to let the WebView load it. Example:
     * "mailto:a@b" matches neither the PDF rule nor the http(s) rule, so it is sent as ACTION_VIEW
     * and true is returned.
     */
    private boolean checkUrl(WebView view, String url) {
      // Either scheme of the home page calls finish(), but the method does not return, so the URL
      // continues through the later checks and, being http(s), returns false.
      if ("http://www.insurer.example/".equals(url) || "https://www.insurer.example/".equals(url)) {
        finish();
      }
      // The suffix test matches only "pdf" and "PDF". "form.Pdf" falls through to the http(s)
      // rule. Returning true keeps the WebView on the current page.
      if (url.endsWith("pdf") || url.endsWith("PDF")) {
        Log.d("TAG", "shouldOverrideUrlLoading: pdf");
        PdfOpenHelper.openPdfFromUrl(url, view.getContext());
        return true;
      }
      if (url.startsWith("http:") || url.startsWith("https:")) {
        Log.d("TAG", "shouldOverrideUrlLoading: http/s");
        return false;
      }
      // Otherwise allow the OS to handle it
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      Log.d("TAG", "shouldOverrideUrlLoading: Intent Uri " + Uri.parse(url));
      // If no installed app handles the scheme, the link is only logged.
      try {
        view.getContext().startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Log.e("TAG", "shouldOverrideUrlLoading: no app for " + url, e);
      }
      return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      // These error hooks only log and then defer to the base WebViewClient behaviour.
      Log.e("TAG", "ReceivedError:" + error);
      super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      Log.e("TAG", "onReceivedHttpError:" + errorResponse);
      super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      Log.e("TAG", "onReceivedSslError:" + error);
      super.onReceivedSslError(view, handler, error);
    }

    public abstract void showProgress();

    public abstract void hideProgress();

    public abstract void finish();
  }
}

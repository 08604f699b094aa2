/*
 * Shows the redeem page inside a web view, or a message view with a retry when offline, switching
 * between these children of an animator. The constructor pulls the presenter from the context's
 * component, and onFinishInflate binds the child views; bind needs both to have run. bind loads a
 * page whose query carries the user's email and the wallet's identifiers. The web client reports
 * page starts and ends to the presenter as a progress overlay and routes links: the home URL
 * closes the screen, PDFs open through a helper, and other schemes go to outside apps.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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
import com.pelnorix.flexidrive.ui.models.Wallet;
import com.pelnorix.flexidrive.utils.NetworkTools;
import com.pelnorix.flexidrive.utils.PdfOpenHelper;

import javax.inject.Inject;

public class RedeemView extends BetterViewAnimator implements BaseView {

  public interface Injector {
    void inject(RedeemView view);
  }

  @Inject
  RedeemActivity.Presenter presenter;

  // Bound by RedeemView$$ViewBinder
  WebView webView;

  MessageView messageView;

  public RedeemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The context must implement HasComponent and return an already built component that
    // implements Injector. Otherwise this line throws ClassCastException or NullPointerException.
    Injector component = (Injector) ((HasComponent) context).getComponent();
    component.inject(this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Runs once the children are inflated; before this call, webView and messageView are null.
    ButterKnife.bind(this);
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void showError(String message) {
  }

  @Override
  public void showContent() {
  }

  @Override
  public void showEmpty() {
  }

  @Override
  public void showError(int message) {
  }

  @SuppressLint("SetJavaScriptEnabled")
  public void bind(Wallet wallet, String email) {
    if (NetworkTools.hasConnection(getContext())) {
      setDisplayedChildId(R.id.redeem_view_content);
      // A new client is set on every connected call. The anonymous subclass forwards its three
      // hooks to the presenter, so progress and closing are handled by the smoke presenter and the
      // screen switcher.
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
      String url = Uri.parse("https://appsonline.insurer.example/uiMotorInsurance/uiDMIRedeemRewards.aspx")
        .buildUpon()
        .appendQueryParameter("email", email)
        .appendQueryParameter("rewardId", wallet.outerId)
        .appendQueryParameter("campaignId", wallet.campaignCode)
        .build()
        .toString();
      webView.loadUrl(url);
      Log.d("TAG", "aspx?email=" + email);
      Log.d("TAG", "aspx?outerId=" + wallet.outerId);
      Log.d("TAG", "aspx?campaignId=" + wallet.campaignCode);
    } else {
      setDisplayedChildId(R.id.message_view);
      // The retry callback re-enters bind with the same wallet and email. A retry therefore
      // re-checks connectivity and either loads the page or shows this message again.
      messageView.bind(R.string.ex_network, () -> this.bind(wallet, email), android.R.color.white);
    }
  }

  /**
   * Non-static inner class, so each instance holds the enclosing view. Subclasses supply the three
   * hooks, while the URL routing below is shared.
   */
  public abstract class MyWebViewClient extends WebViewClient {

    public abstract void showProgress();

    public abstract void hideProgress();

    public abstract void finish();

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // Each page start shows the overlay through the hook, and onPageFinished below hides it
      // again.
      showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      hideProgress();
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      String uri = request.getUrl().toString();
      return checkUrl(view, uri);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return checkUrl(view, url);
    }

    // Returning to the home page closes the screen; PDFs are opened externally,
    // non-http(s) links are handed to other apps.
    private boolean checkUrl(WebView view, String uri) {
      // finish does not return early. A home page URL then reaches the http branch and returns
      // false, so the WebView starts loading it while the screen is being left.
      if ("http://www.insurer.example/".equals(uri) || "https://www.insurer.example/".equals(uri)) finish();
      // Only the exact suffixes "pdf" and "PDF" match. "x.Pdf" or "x.pdf?a=1" fall through to the
      // http branch. Returning true keeps the WebView on the current page.
      if (uri.endsWith("pdf") || uri.endsWith("PDF")) {
        Log.d("TAG", "shouldOverrideUrlLoading: " + "pdf");
        PdfOpenHelper.openPdfFromUrl(uri, view.getContext());
        return true;
      } else if (uri.startsWith("http:") || uri.startsWith("https:")){
        Log.d("TAG", "shouldOverrideUrlLoading: " + "http/s");
        return false;
      }
      // Any other scheme, such as mailto: or tel:, goes to ACTION_VIEW. If no app handles it,
      // the link is only logged. Returning true keeps it out of the
      // WebView.
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
      Log.d("TAG", "shouldOverrideUrlLoading: " + "Intent" + " Uri " + Uri.parse(uri));
      try {
        view.getContext().startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Log.e("TAG", "No app to handle " + uri, e);
      }
      return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      Log.e("TAG", "ReceivedError:" + error);
      // Errors are only logged, and then the default handling runs.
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
      // The default WebViewClient handling cancels the load on an SSL error, so after logging, the
      // page does not proceed.
      super.onReceivedSslError(view, handler, error);
    }
  }
}

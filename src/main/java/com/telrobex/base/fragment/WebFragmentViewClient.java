/*
 * Forwards WebView navigation events to the BaseWebFragment it was created for.
 */
package com.telrobex.base.fragment;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the WebView and tells the owning BaseWebFragment of URL changes, finished
 * pages and load errors.
 */
class WebFragmentViewClient extends WebViewClient {
  final BaseWebFragment fragment;

  WebFragmentViewClient(BaseWebFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    fragment.onUrlChange(url);
    // Returning false lets the WebView load the URL itself, so the link opens inside it after the
    // fragment is told.
    return false;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    fragment.onPageFinished();
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    // Errors from images, scripts and other subresources are ignored. Only a failed page load
    // reaches the fragment.
    if (request.isForMainFrame()) {
      fragment.onReceivedError();
    }
  }
}

/*
 * Chrome client that forwards the page's loading progress to the fragment's setProgressBar and
 * each received title to setWebTitle, which skip values they cannot show.
 */
package com.telrobex.base.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebFragmentChromeClient extends WebChromeClient {
  final BaseWebFragment fragment;

  WebFragmentChromeClient(BaseWebFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    fragment.setProgressBar(newProgress);
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    fragment.setWebTitle(title);
  }
}

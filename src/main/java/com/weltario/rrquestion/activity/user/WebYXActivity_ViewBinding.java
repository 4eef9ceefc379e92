/*
 * Binds the layout's web view to WebYXActivity.mWebView, throwing if the id is absent or is not a
 * WebView. unbind clears that field, and a second call to unbind throws.
 */
package com.weltario.rrquestion.activity.user;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class WebYXActivity_ViewBinding implements Unbinder {
  private WebYXActivity target;

  public WebYXActivity_ViewBinding(WebYXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebYXActivity_ViewBinding(WebYXActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_yx_webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebYXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}

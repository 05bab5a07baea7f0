/*
 * Base binding for a web view screen. Its fields cover the web view, a root ConstraintLayout, a
 * progress bar, and nested bindings for the included toolbar and network error layouts.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

public abstract class WebViewBinding extends ViewDataBinding {
  public final AdvancedWebView webView;

  /**
   * This is the ConstraintLayout argument. It is a separate reference from the _root view handed
   * to the superclass.
   */
  public final ConstraintLayout root;

  public final NetworkErrorLayoutBinding networkError;

  public final ProgressBar progressBar;

  public final ToolbarBinding toolbar;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdvancedWebView webView, ConstraintLayout root, NetworkErrorLayoutBinding networkError,
      ProgressBar progressBar, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.root = root;
    this.networkError = networkError;
    // Registers both includes as children of this binding, so their rebind requests are routed
    // through it.
    setContainedBinding(this.networkError);
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }
}

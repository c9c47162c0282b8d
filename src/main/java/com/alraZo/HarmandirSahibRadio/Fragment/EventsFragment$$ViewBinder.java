/*
 * Fills EventsFragment's webView field with the WebView found under id webView in the source
 * layout, and clears that field again on unbind.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alraZo.HarmandirSahibRadio.R;

public class EventsFragment$$ViewBinder<T extends EventsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EventsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the layout has no view with this id or the view is not a
      // WebView.
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Each binding can be unbound once. A second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.webView = null;

      this.target = null;
    }
  }
}

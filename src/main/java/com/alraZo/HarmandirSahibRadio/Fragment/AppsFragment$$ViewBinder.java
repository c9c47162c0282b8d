/*
 * ButterKnife binder for AppsFragment: bind builds an InnerUnbinder, which finds the list and the
 * empty-state views in the inflated layout and writes them into the fragment's fields; unbind
 * clears those fields again.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alraZo.HarmandirSahibRadio.R;

public class AppsFragment$$ViewBinder<T extends com.alraZo.HarmandirSahibRadio.Fragment.AppsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.alraZo.HarmandirSahibRadio.Fragment.AppsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
      // names the quoted field in the error message.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
      target.NoResult = finder.findRequiredViewAsType(source, R.id.NoResult, "field 'NoResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is rejected, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.NoResult = null;

      this.target = null;
    }
  }
}

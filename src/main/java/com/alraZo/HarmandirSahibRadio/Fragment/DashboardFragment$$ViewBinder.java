/*
 * ButterKnife binder for DashboardFragment: it finds seven buttons and two labels in the inflated
 * layout, stores three buttons and both labels in the fragment's fields, and sends every button
 * click, with the clicked view, to the fragment's openScreens. Each clickable view is also kept in
 * a private field so that unbind can detach its listener. Each unbinder serves one binding, and
 * calls to bind and unbind must alternate.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alraZo.HarmandirSahibRadio.R;

public class DashboardFragment$$ViewBinder<T extends com.alraZo.HarmandirSahibRadio.Fragment.DashboardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.alraZo.HarmandirSahibRadio.Fragment.DashboardFragment> implements Unbinder {
    protected T target;

    /**
     * These references exist only so unbind can remove listeners, including from buttons the
     * fragment keeps no field for.
     */
    private View btnRadio1View;

    private View btnRadio2View;

    private View btnRecordingsView;

    private View btnAppsView;

    private View btnKirtanDutiesView;

    private View btnGurbaniVideosView;

    private View btnReadHukamnamaView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent, and its message names both the field and the
      // method that needed the view.
      view = finder.findRequiredView(source, R.id.btnRadio1, "field 'btnRadio1' and method 'openScreens'");
      // castView checks the found view against the field's declared type, RelativeLayout here, and
      // throws on a mismatch.
      target.btnRadio1 = finder.castView(view, R.id.btnRadio1, "field 'btnRadio1'");
      btnRadio1View = view;
      // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
      // been cleared on the main thread, so a quick double tap on any button opens one screen
      // instead of two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p1) {
          target.openScreens(p1);
        }
      });
      view = finder.findRequiredView(source, R.id.btnRadio2, "field 'btnRadio2' and method 'openScreens'");
      target.btnRadio2 = finder.castView(view, R.id.btnRadio2, "field 'btnRadio2'");
      btnRadio2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p1) {
          target.openScreens(p1);
        }
      });
      view = finder.findRequiredView(source, R.id.btnRecordings, "field 'btnRecordings' and method 'openScreens'");
      target.btnRecordings = finder.castView(view, R.id.btnRecordings, "field 'btnRecordings'");
      btnRecordingsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p1) {
          target.openScreens(p1);
        }
      });
      target.txtLabel1 = finder.findRequiredViewAsType(source, R.id.txtLabel1, "field 'txtLabel1'", TextView.class);
      target.txtLabel2 = finder.findRequiredViewAsType(source, R.id.txtLabel2, "field 'txtLabel2'", TextView.class);
      // The last four buttons have no field in the fragment; only their click handling is bound.
      view = finder.findRequiredView(source, R.id.btnApps, "method 'openScreens'");
      btnAppsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p1) {
          target.openScreens(p1);
        }
      });
      view = finder.findRequiredView(source, R.id.btnKirtanDuties, "method 'openScreens'");
      btnKirtanDutiesView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p1) {
          target.openScreens(p1);
        }
      });
      view = finder.findRequiredView(source, R.id.btnGurbaniVideos, "method 'openScreens'");
      btnGurbaniVideosView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p1) {
          target.openScreens(p1);
        }
      });
      view = finder.findRequiredView(source, R.id.btnReadHukamnama, "method 'openScreens'");
      btnReadHukamnamaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p1) {
          target.openScreens(p1);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnRadio1 = null;
      target.btnRadio2 = null;
      target.btnRecordings = null;
      target.txtLabel1 = null;
      target.txtLabel2 = null;

      // Removing the listeners stops the views from holding the anonymous listeners, which reach
      // the fragment through target.
      btnRadio1View.setOnClickListener(null);
      btnRadio1View = null;
      btnRadio2View.setOnClickListener(null);
      btnRadio2View = null;
      btnRecordingsView.setOnClickListener(null);
      btnRecordingsView = null;
      btnAppsView.setOnClickListener(null);
      btnAppsView = null;
      btnKirtanDutiesView.setOnClickListener(null);
      btnKirtanDutiesView = null;
      btnGurbaniVideosView.setOnClickListener(null);
      btnGurbaniVideosView = null;
      btnReadHukamnamaView.setOnClickListener(null);
      btnReadHukamnamaView = null;

      // target is nulled last, so the guard at the top rejects any later call.
      this.target = null;
    }
  }
}

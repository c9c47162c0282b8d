/*
 * Binds RadiosFragment's six view fields to views found by id in source, and sends clicks on the
 * play and pause buttons to onRadioPlay and onRadioPause. The two button views are kept in this
 * unbinder, so unbind can still remove their listeners after the fragment's fields are nulled.
 * Each binding can be unbound once; a second call throws.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alraZo.HarmandirSahibRadio.R;

public class RadiosFragment$$ViewBinder<T extends RadiosFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RadiosFragment> implements Unbinder {
    protected T target;

    private View btnPlayView;

    private View btnPauseView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent. The description string names both the field
      // and the click method that need this view.
      view = finder.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onRadioPlay'");
      target.btnPlay = finder.castView(view, R.id.btnPlay, "field 'btnPlay'");
      btnPlayView = view;
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
      // the current click, so a quick double tap calls onRadioPlay only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRadioPlay();
        }
      });
      view = finder.findRequiredView(source, R.id.btnPause, "field 'btnPause' and method 'onRadioPause'");
      target.btnPause = finder.castView(view, R.id.btnPause, "field 'btnPause'");
      btnPauseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRadioPause();
        }
      });
      target.loadingPanel = finder.findRequiredViewAsType(source, R.id.loadingPanel, "field 'loadingPanel'", ProgressBar.class);
      target.txtBuffering = finder.findRequiredViewAsType(source, R.id.txtBuffering, "field 'txtBuffering'", TextView.class);
      target.txtNowPlaying = finder.findRequiredViewAsType(source, R.id.txtNowPlaying, "field 'txtNowPlaying'", TextView.class);
      target.linearLayout2 = finder.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnPlay = null;
      target.btnPause = null;
      target.loadingPanel = null;
      target.txtBuffering = null;
      target.txtNowPlaying = null;
      target.linearLayout2 = null;

      // Removing the listeners drops the anonymous classes' hold on target, so after unbind the
      // buttons no longer reach the fragment.
      btnPlayView.setOnClickListener(null);
      btnPlayView = null;
      btnPauseView.setOnClickListener(null);
      btnPauseView = null;

      this.target = null;
    }
  }
}

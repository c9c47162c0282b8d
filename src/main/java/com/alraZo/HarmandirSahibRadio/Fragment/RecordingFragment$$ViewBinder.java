/*
 * Binds RecordingFragment's six views from a source view and routes clicks on RecordingLayout to
 * the fragment's StartRecording. unbind nulls each bound field and removes that click listener.
 * The clicked view is kept in its own field because unbind still needs it after target's field is
 * cleared.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alraZo.HarmandirSahibRadio.R;

public class RecordingFragment$$ViewBinder<T extends RecordingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RecordingFragment> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.RecordingLayout so unbind can detach the listener even after that
     * field is nulled.
     */
    private View recordingLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
      target.txtNoData = finder.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
      target.NoResult = finder.findRequiredViewAsType(source, R.id.NoResult, "field 'NoResult'", RelativeLayout.class);
      target.imgRecording = finder.findRequiredViewAsType(source, R.id.imgRecording, "field 'imgRecording'", ImageView.class);
      // A single lookup serves both the RecordingLayout field and the StartRecording click, hence
      // the combined description used in any error.
      View view = finder.findRequiredView(source, R.id.RecordingLayout, "field 'RecordingLayout' and method 'StartRecording'");
      // Casts the found view to the field's declared type.
      target.RecordingLayout = finder.castView(view, R.id.RecordingLayout, "field 'RecordingLayout'");
      recordingLayoutView = view;
      // The debouncing listener swallows repeat clicks that arrive before the first one has been
      // handled, so one tap runs StartRecording only once. The listener captures target, so it
      // keeps a reference to the fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.StartRecording();
        }
      });
      target.txtRecording = finder.findRequiredViewAsType(source, R.id.txtRecording, "field 'txtRecording'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.txtNoData = null;
      target.NoResult = null;
      target.imgRecording = null;
      target.RecordingLayout = null;
      target.txtRecording = null;

      // Removing the listener ends the view's reference to the fragment that the click handler
      // captured.
      recordingLayoutView.setOnClickListener(null);
      recordingLayoutView = null;

      this.target = null;
    }
  }
}

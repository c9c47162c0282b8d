/*
 * Binds the five text views of a ReadHukamnamaFragment to views found in a source view, and clears
 * them again. bind returns an InnerUnbinder that does every lookup in its constructor and keeps
 * the target, so its unbind can later null the same fields.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alraZo.HarmandirSahibRadio.R;

public class ReadHukamnamaFragment$$ViewBinder<T extends ReadHukamnamaFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReadHukamnamaFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one, so a missing id or a view of another class fails here, and
      // the quoted field name goes into the error.
      target.txtHukamnama = finder.findRequiredViewAsType(source, R.id.txtHukamnama, "field 'txtHukamnama'", TextView.class);
      target.txtHukamnamaPunjabi = finder.findRequiredViewAsType(source, R.id.txtHukamnamaPunjabi, "field 'txtHukamnamaPunjabi'", TextView.class);
      target.txtHukamnamaEnglish = finder.findRequiredViewAsType(source, R.id.txtHukamnamaEnglish, "field 'txtHukamnamaEnglish'", TextView.class);
      target.lblPunjabiDateAng = finder.findRequiredViewAsType(source, R.id.lblPunjabiDateAng, "field 'lblPunjabiDateAng'", TextView.class);
      target.lblEnglishDateAng = finder.findRequiredViewAsType(source, R.id.lblEnglishDateAng, "field 'lblEnglishDateAng'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, rather than passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtHukamnama = null;
      target.txtHukamnamaPunjabi = null;
      target.txtHukamnamaEnglish = null;
      target.lblPunjabiDateAng = null;
      target.lblEnglishDateAng = null;

      // Clearing target marks the bindings as released and drops this holder's reference to the
      // fragment.
      this.target = null;
    }
  }
}

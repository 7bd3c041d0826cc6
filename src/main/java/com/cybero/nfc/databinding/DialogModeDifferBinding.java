/*
 * Binds the dialog_mode_differ layout: two plain View lines, three TextViews, and llContent, which
 * is the LinearLayout root itself. inflate builds the tree and bind fills the fields, looking up
 * five child ids in order and throwing on the first absent one. getRoot() and llContent return the
 * same object.
 */
package com.cybero.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybero.nfc.R;

public final class DialogModeDifferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * The same instance as the private root, not a separate child view.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  private DialogModeDifferBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout llContent, @NonNull TextView tvCancel,
      @NonNull TextView tvSure, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModeDifferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required only when attachToParent is true, because addView is then called
   * on it.
   */
  @NonNull
  public static DialogModeDifferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mode_differ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Otherwise the cast for llContent throws ClassCastException
   * before line1 and line2 are used.
   */
  @NonNull
  public static DialogModeDifferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The root is used as llContent with no lookup, since the child search would not match the
      // root itself. It needs no null check.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root LinearLayout is passed twice, as the root and as llContent.
      return new DialogModeDifferBinding((LinearLayout) rootView, line1, line2, llContent, tvCancel,
          tvSure, tvTip);
    }
    // Only line1, line2, tv_cancel, tv_sure or tv_tip can be named here. llContent never fails a
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

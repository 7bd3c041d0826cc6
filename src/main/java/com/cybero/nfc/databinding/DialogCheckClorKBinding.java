/*
 * Binds the dialog_check_clor_k layout: an EditText, two plain View lines, three TextViews, and an
 * llContent field that is the root itself. inflate creates the tree and bind fills the fields,
 * looking up six children by id and throwing on the first missing one. The root appears twice in
 * the binding, as getRoot() and as llContent.
 */
package com.cybero.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybero.nfc.R;

public final class DialogCheckClorKBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOne;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Refers to the same object as rootView, not to a child found by lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogCheckClorKBinding(@NonNull LinearLayout rootView, @NonNull EditText etOne,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llContent,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etOne = etOne;
    this.line1 = line1;
    this.line2 = line2;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckClorKBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only read for layout params unless attachToParent is true. In that case it must be
   * non-null, or addView throws.
   */
  @NonNull
  public static DialogCheckClorKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_check_clor_k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to LinearLayout twice, for llContent and for the constructor. A different
   * root type throws ClassCastException at the first cast.
   */
  @NonNull
  public static DialogCheckClorKBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_one;
      EditText etOne = ViewBindings.findChildViewById(rootView, id);
      if (etOne == null) {
        break missingId;
      }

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

      // The child lookup never matches the view it starts from, so the root is taken directly
      // instead. It needs no null check because rootView is required to be non-null.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // llContent and the root argument are the same LinearLayout.
      return new DialogCheckClorKBinding((LinearLayout) rootView, etOne, line1, line2, llContent,
          tvCancel, tvSure, tvTitle);
    }
    // Only the six looked-up ids can reach this point. llContent can never be the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

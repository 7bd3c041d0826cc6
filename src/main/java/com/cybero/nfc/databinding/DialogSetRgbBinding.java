/*
 * Wraps dialog_set_rgb, giving typed access to three entry fields with their labels, two divider
 * lines, a title and cancel and confirm texts. Callers inflate the layout, which forwards the root
 * to bind; bind resolves eleven children in a fixed order and constructs the binding only once all
 * are present. getRoot and llContent return the same LinearLayout, since bind passes the root for
 * both.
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
import com.cybero.nfc.widget.NoPaddingTextView;

public final class DialogSetRgbBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etB;

  @NonNull
  public final EditText etG;

  @NonNull
  public final EditText etR;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final NoPaddingTextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null, which backs the NonNull marks
   * on the fields.
   */
  private DialogSetRgbBinding(@NonNull LinearLayout rootView, @NonNull EditText etB,
      @NonNull EditText etG, @NonNull EditText etR, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llContent, @NonNull TextView tvB, @NonNull TextView tvCancel,
      @NonNull TextView tvG, @NonNull TextView tvR, @NonNull TextView tvSure,
      @NonNull NoPaddingTextView tvTitle) {
    this.rootView = rootView;
    this.etB = etB;
    this.etG = etG;
    this.etR = etR;
    this.line1 = line1;
    this.line2 = line2;
    this.llContent = llContent;
    this.tvB = tvB;
    this.tvCancel = tvCancel;
    this.tvG = tvG;
    this.tvR = tvR;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetRgbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetRgbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the parent only shapes layout parameters;
    // addView below does the attach and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_set_rgb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetRgbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go et_b, et_g, et_r, line1, line2, tv_b, tv_cancel, tv_g, tv_r, tv_sure, tv_title;
    // the first null breaks out with id still set to that view's id, and later views are not
    // searched.
    missingId: {
      id = R.id.et_b;
      EditText etB = ViewBindings.findChildViewById(rootView, id);
      if (etB == null) {
        break missingId;
      }

      id = R.id.et_g;
      EditText etG = ViewBindings.findChildViewById(rootView, id);
      if (etG == null) {
        break missingId;
      }

      id = R.id.et_r;
      EditText etR = ViewBindings.findChildViewById(rootView, id);
      if (etR == null) {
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

      // Cast from the root rather than found by id, so it cannot be missing; a root of another
      // type throws ClassCastException.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_b;
      TextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_g;
      TextView tvG = ViewBindings.findChildViewById(rootView, id);
      if (tvG == null) {
        break missingId;
      }

      id = R.id.tv_r;
      TextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NoPaddingTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSetRgbBinding((LinearLayout) rootView, etB, etG, etR, line1, line2,
          llContent, tvB, tvCancel, tvG, tvR, tvSure, tvTitle);
    }
    // If every view up to tv_g exists but tv_r does not, id is R.id.tv_r here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps dialog_set_lumen, giving typed access to two entry fields with their unit labels, two
 * divider lines, a title and cancel and confirm texts. The inflate overloads produce the view tree
 * and bind checks nine children in a fixed order, so callers either get a binding with every view
 * set or an exception naming the first one absent. The root is also exposed as llContent.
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

public final class DialogSetLumenBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives the root twice, once here and once as llContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLight;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final NoPaddingTextView tvTitle;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  /**
   * Private so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private DialogSetLumenBinding(@NonNull LinearLayout rootView, @NonNull EditText etLight,
      @NonNull EditText etTime, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llContent, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull NoPaddingTextView tvTitle, @NonNull TextView tvUnit1, @NonNull TextView tvUnit2) {
    this.rootView = rootView;
    this.etLight = etLight;
    this.etTime = etTime;
    this.line1 = line1;
    this.line2 = line2;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetLumenBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach give a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetLumenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below adds the view itself, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_lumen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetLumenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id is set before
    // each search so it names the latest attempt.
    missingId: {
      id = R.id.et_light;
      EditText etLight = ViewBindings.findChildViewById(rootView, id);
      if (etLight == null) {
        break missingId;
      }

      id = R.id.et_time;
      EditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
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

      // The root is the content container, so it is cast rather than searched; a different root
      // type throws ClassCastException.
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
      NoPaddingTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit1;
      TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_unit2;
      TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      return new DialogSetLumenBinding((LinearLayout) rootView, etLight, etTime, line1, line2,
          llContent, tvCancel, tvSure, tvTitle, tvUnit1, tvUnit2);
    }
    // If et_light and et_time exist but line1 does not, id equals R.id.line1 here and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps dialog_set_color, giving typed access to its two entry fields, unit labels, divider lines,
 * title and the cancel and confirm texts. Building goes from inflate to bind, which looks up nine
 * children in a fixed order and stops at the first one absent, so a binding either holds every
 * view or is never returned. The root doubles as the content container, so getRoot and llContent
 * yield one object.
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

public final class DialogSetColorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCool;

  @NonNull
  public final EditText etWarm;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Not a separate child: bind assigns the root view here.
   */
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

  private DialogSetColorBinding(@NonNull LinearLayout rootView, @NonNull EditText etCool,
      @NonNull EditText etWarm, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llContent, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull NoPaddingTextView tvTitle, @NonNull TextView tvUnit1, @NonNull TextView tvUnit2) {
    this.rootView = rootView;
    this.etCool = etCool;
    this.etWarm = etWarm;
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
  public static DialogSetColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view; the caller adds getRoot to a window or dialog later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so parent only supplies layout parameters;
    // the explicit addView below is the one attach, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that failed; with
    // et_cool and et_warm found but line1 missing, the exception reports line1 and the later ids
    // are never checked.
    missingId: {
      id = R.id.et_cool;
      EditText etCool = ViewBindings.findChildViewById(rootView, id);
      if (etCool == null) {
        break missingId;
      }

      id = R.id.et_warm;
      EditText etWarm = ViewBindings.findChildViewById(rootView, id);
      if (etWarm == null) {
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

      // Taken from the root by cast rather than by lookup, so it cannot be missing; a
      // non-LinearLayout root throws ClassCastException instead of the NullPointerException below.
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

      return new DialogSetColorBinding((LinearLayout) rootView, etCool, etWarm, line1, line2,
          llContent, tvCancel, tvSure, tvTitle, tvUnit1, tvUnit2);
    }
    // Reached only via a break; getResourceName turns the integer id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

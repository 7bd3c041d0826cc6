/*
 * Wraps the dialog_save_config layout so callers get its confirm text and tip text as typed fields
 * instead of looking them up by id. Both inflate overloads end in bind, which checks that each
 * required child exists before building the object, so a returned binding never holds a null view.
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
import com.cybero.nfc.widget.NoPaddingTextView;

public final class DialogSaveConfigBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it and llContent points at the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final NoPaddingTextView tvTip;

  private DialogSaveConfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvSure, @NonNull NoPaddingTextView tvTip) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching; attaching happens
    // below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_save_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The content container is the root itself, so it is cast rather than searched for; a root
      // that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      NoPaddingTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogSaveConfigBinding((LinearLayout) rootView, llContent, tvSure, tvTip);
    }
    // id still holds the last id tried, so the message names the first missing view; with tv_sure
    // present and tv_tip absent it reports tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_lumen layout and exposes its root LinearLayout, the ll_edit container and two
 * text views as final fields. inflate passes the new root to bind. bind finds the three children
 * by id in the order ll_edit, tv_linght, tv_time and stops at the first one that is absent.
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

public final class ItemLumenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvLinght;

  @NonNull
  public final TextView tvTime;

  private ItemLumenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEdit,
      @NonNull TextView tvLinght, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llEdit = llEdit;
    this.tvLinght = tvLinght;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLumenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is built without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLumenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lumen, parent, false);
    // Attaching happens only after inflation with false, so a null parent with attachToParent true
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLumenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.tv_linght;
      TextView tvLinght = ViewBindings.findChildViewById(rootView, id);
      if (tvLinght == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All three lookups have passed, so every field is non-null; the cast requires the layout
      // root to be a LinearLayout.
      return new ItemLumenBinding((LinearLayout) rootView, llEdit, tvLinght, tvTime);
    }
    // Reached only through a break, so id is the first missing view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_mould layout with fields for its root LinearLayout, the select image and the
 * tv_mould text. inflate creates the tree and forwards it to bind, which checks iv_select and then
 * tv_mould and throws if either is absent. llContent needs no lookup.
 */
package com.cybero.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybero.nfc.R;

public final class ItemMouldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvMould;

  private ItemMouldBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llContent, @NonNull TextView tvMould) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llContent = llContent;
    this.tvMould = tvMould;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMouldBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item with no container layout params; use the three-argument form to
    // inflate against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMouldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. addView below attaches the view when asked
    // to, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mould, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMouldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root view doubles as llContent, so llContent and getRoot return the same object.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_mould;
      TextView tvMould = ViewBindings.findChildViewById(rootView, id);
      if (tvMould == null) {
        break missingId;
      }

      return new ItemMouldBinding((LinearLayout) rootView, ivSelect, llContent, tvMould);
    }
    // If iv_select is found but tv_mould is not, id still equals R.id.tv_mould, so the exception
    // names tv_mould.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

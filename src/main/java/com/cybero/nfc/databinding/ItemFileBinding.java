/*
 * Wraps the item_file layout and gives direct fields for its root LinearLayout, the select image
 * and the text view. inflate builds the tree and calls bind, which looks up the two children by id
 * and throws if either is absent, so a returned binding has no null field.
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

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final TextView tvFile;

  private ItemFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llFile, @NonNull TextView tvFile) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llFile = llFile;
    this.tvFile = tvFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here and addView attaches afterward, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // llFile is the root itself rather than a child, so no lookup is done and it cannot be
      // missing; llFile and rootView refer to the same view.
      LinearLayout llFile = (LinearLayout) rootView;

      id = R.id.tv_file;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      return new ItemFileBinding((LinearLayout) rootView, ivSelect, llFile, tvFile);
    }
    // For example, if iv_select is found but tv_file is not, id still holds R.id.tv_file and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

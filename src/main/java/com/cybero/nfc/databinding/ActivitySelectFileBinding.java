/*
 * Binds the activity_select_file layout: a CardView, a back ImageView and a RecyclerView under a
 * LinearLayout root. inflate creates the tree and bind looks up the three required views by id,
 * throwing on the first one missing.
 */
package com.cybero.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybero.nfc.R;

public final class ActivitySelectFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardSure;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyleView;

  /**
   * Only bind calls this, after every view has been found non-null.
   */
  private ActivitySelectFileBinding(@NonNull LinearLayout rootView, @NonNull CardView cardSure,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyleView) {
    this.rootView = rootView;
    this.cardSure = cardSure;
    this.ivBack = ivBack;
    this.recyleView = recyleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it. The
   * inflater itself never attaches.
   */
  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the inflated layout root as the return value, so bind receives the root it
    // expects.
    View root = inflater.inflate(R.layout.activity_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout. A missing card_sure is reported
   * before iv_back or recyleView.
   */
  @NonNull
  public static ActivitySelectFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_sure;
      CardView cardSure = ViewBindings.findChildViewById(rootView, id);
      if (cardSure == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyleView;
      RecyclerView recyleView = ViewBindings.findChildViewById(rootView, id);
      if (recyleView == null) {
        break missingId;
      }

      // All three views were found, so the binding is complete.
      return new ActivitySelectFileBinding((LinearLayout) rootView, cardSure, ivBack, recyleView);
    }
    // The numeric id is resolved to a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

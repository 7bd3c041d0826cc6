/*
 * Wraps the item_current_sb layout so callers reach its root LinearLayout and five child views
 * through final fields instead of repeated lookups. The inflate overloads build the view tree and
 * hand it to bind, which finds each child by id in a fixed order and passes them to the private
 * constructor. bind can also wrap a view that is already inflated. If any lookup fails, bind
 * throws before an instance exists, so a binding never holds a null child.
 */
package com.cybero.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybero.nfc.R;
import com.cybero.nfc.widget.FontTextView;

public final class ItemCurrentSbBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clProgressOne;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final SeekBar sbElectric;

  @NonNull
  public final FontTextView tvElectricLable;

  @NonNull
  public final TextView tvElectricValue;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ItemCurrentSbBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clProgressOne, @NonNull ImageView ivRight,
      @NonNull SeekBar sbElectric, @NonNull FontTextView tvElectricLable,
      @NonNull TextView tvElectricValue) {
    this.rootView = rootView;
    this.clProgressOne = clProgressOne;
    this.ivRight = ivRight;
    this.sbElectric = sbElectric;
    this.tvElectricLable = tvElectricLable;
    this.tvElectricValue = tvElectricValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentSbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentSbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is left to addView below;
    // with attachToParent true, a null parent fails there.
    View root = inflater.inflate(R.layout.item_current_sb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentSbBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.cl_progress_one;
      LinearLayout clProgressOne = ViewBindings.findChildViewById(rootView, id);
      if (clProgressOne == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.sb_electric;
      SeekBar sbElectric = ViewBindings.findChildViewById(rootView, id);
      if (sbElectric == null) {
        break missingId;
      }

      id = R.id.tv_electric_lable;
      FontTextView tvElectricLable = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricLable == null) {
        break missingId;
      }

      id = R.id.tv_electric_value;
      TextView tvElectricValue = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemCurrentSbBinding((LinearLayout) rootView, clProgressOne, ivRight, sbElectric,
          tvElectricLable, tvElectricValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

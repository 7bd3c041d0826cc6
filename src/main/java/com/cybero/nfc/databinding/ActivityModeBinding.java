/*
 * Binds the views of the activity_mode layout to typed public fields so callers can reach them
 * without further lookups. Both inflate methods build the view tree and pass its root to bind.
 * bind finds nine required child views by id in a fixed order and throws on the first one that is
 * absent. Only bind calls the private constructor, and every field is final, so a binding never
 * changes after it is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybero.nfc.R;

public final class ActivityModeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAutomatic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivManual;

  @NonNull
  public final LinearLayout llAutomatic;

  @NonNull
  public final LinearLayout llManual;

  @NonNull
  public final LinearLayout llManualContent;

  @NonNull
  public final RecyclerView recyleViewColor;

  @NonNull
  public final RecyclerView recyleViewCurrent;

  @NonNull
  public final TextView tvSure;

  private ActivityModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAutomatic,
      @NonNull ImageView ivBack, @NonNull ImageView ivManual, @NonNull LinearLayout llAutomatic,
      @NonNull LinearLayout llManual, @NonNull LinearLayout llManualContent,
      @NonNull RecyclerView recyleViewColor, @NonNull RecyclerView recyleViewCurrent,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivAutomatic = ivAutomatic;
    this.ivBack = ivBack;
    this.ivManual = ivManual;
    this.llAutomatic = llAutomatic;
    this.llManual = llManual;
    this.llManualContent = llManualContent;
    this.recyleViewColor = recyleViewColor;
    this.recyleViewCurrent = recyleViewCurrent;
    this.tvSure = tvSure;
  }

  /**
   * Returns the LinearLayout that bind cast and stored. The narrowed return type spares callers a
   * cast from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The XML layout params of the root are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, if given, only supplies layout params, because the inflater is always told not to
   * attach. When attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.activity_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an activity_mode tree. It is cast to LinearLayout, so any other
   * root type throws ClassCastException. Each lookup searches below rootView and never matches
   * rootView itself.
   */
  @NonNull
  public static ActivityModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If iv_automatic exists but iv_back does
      // not, id still holds R.id.iv_back when the break runs.
      id = R.id.iv_automatic;
      ImageView ivAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (ivAutomatic == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_manual;
      ImageView ivManual = ViewBindings.findChildViewById(rootView, id);
      if (ivManual == null) {
        break missingId;
      }

      id = R.id.ll_automatic;
      LinearLayout llAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (llAutomatic == null) {
        break missingId;
      }

      id = R.id.ll_manual;
      LinearLayout llManual = ViewBindings.findChildViewById(rootView, id);
      if (llManual == null) {
        break missingId;
      }

      id = R.id.ll_manual_content;
      LinearLayout llManualContent = ViewBindings.findChildViewById(rootView, id);
      if (llManualContent == null) {
        break missingId;
      }

      id = R.id.recyleView_color;
      RecyclerView recyleViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recyleViewColor == null) {
        break missingId;
      }

      id = R.id.recyleView_current;
      RecyclerView recyleViewCurrent = ViewBindings.findChildViewById(rootView, id);
      if (recyleViewCurrent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so no field is ever null.
      return new ActivityModeBinding((LinearLayout) rootView, ivAutomatic, ivBack, ivManual,
          llAutomatic, llManual, llManualContent, recyleViewColor, recyleViewCurrent, tvSure);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. No
    // partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

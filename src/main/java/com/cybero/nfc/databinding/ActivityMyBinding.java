/*
 * Binds the activity_my layout to typed public fields: fourteen required child views, among them
 * an ALineChartView and two SwitchCompat widgets. inflate builds the tree from the layout and
 * passes its root to bind. bind looks each view up by id, in declaration order, and throws
 * NullPointerException with the resource name of the first view it cannot find. The private
 * constructor sets every final field once, so the binding stays fixed for its lifetime.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybero.nfc.R;
import com.cybero.nfc.widget.ALineChartView;

public final class ActivityMyBinding implements ViewBinding {
  /**
   * Root view, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the app's ALineChartView. The lookup result is assigned to that type, so a different
   * view class under line_chart fails with ClassCastException in bind.
   */
  @NonNull
  public final ALineChartView lineChart;

  @NonNull
  public final LinearLayout llDark;

  @NonNull
  public final LinearLayout llImportConfig;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llNfc;

  @NonNull
  public final LinearLayout llSaveConfig;

  @NonNull
  public final SwitchCompat sc;

  @NonNull
  public final SwitchCompat scMould;

  @NonNull
  public final TextView tvCurrentMode;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvVersionCode;

  private ActivityMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ALineChartView lineChart, @NonNull LinearLayout llDark,
      @NonNull LinearLayout llImportConfig, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llMode, @NonNull LinearLayout llNfc, @NonNull LinearLayout llSaveConfig,
      @NonNull SwitchCompat sc, @NonNull SwitchCompat scMould, @NonNull TextView tvCurrentMode,
      @NonNull TextView tvEdit, @NonNull TextView tvLanguage, @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lineChart = lineChart;
    this.llDark = llDark;
    this.llImportConfig = llImportConfig;
    this.llLanguage = llLanguage;
    this.llMode = llMode;
    this.llNfc = llNfc;
    this.llSaveConfig = llSaveConfig;
    this.sc = sc;
    this.scMould = scMould;
    this.tvCurrentMode = tvCurrentMode;
    this.tvEdit = tvEdit;
    this.tvLanguage = tvLanguage;
    this.tvVersionCode = tvVersionCode;
  }

  /**
   * Returns the stored root with its concrete LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root is detached.
   */
  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it directly. A
   * null parent with false is accepted.
   */
  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps generate layout params for the root, but attaching is left to the addView
    // below. That way the value handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails in one of two ways when rootView does not match activity_my: NullPointerException for a
   * missing id, or ClassCastException if the root or any child has another type.
   */
  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run top to bottom. With both iv_back and ll_dark missing, only iv_back is reported,
      // because the first break ends the search.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The generic lookup casts to the declared local type at this assignment.
      id = R.id.line_chart;
      ALineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_dark;
      LinearLayout llDark = ViewBindings.findChildViewById(rootView, id);
      if (llDark == null) {
        break missingId;
      }

      id = R.id.ll_import_config;
      LinearLayout llImportConfig = ViewBindings.findChildViewById(rootView, id);
      if (llImportConfig == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_nfc;
      LinearLayout llNfc = ViewBindings.findChildViewById(rootView, id);
      if (llNfc == null) {
        break missingId;
      }

      id = R.id.ll_save_config;
      LinearLayout llSaveConfig = ViewBindings.findChildViewById(rootView, id);
      if (llSaveConfig == null) {
        break missingId;
      }

      id = R.id.sc;
      SwitchCompat sc = ViewBindings.findChildViewById(rootView, id);
      if (sc == null) {
        break missingId;
      }

      id = R.id.sc_mould;
      SwitchCompat scMould = ViewBindings.findChildViewById(rootView, id);
      if (scMould == null) {
        break missingId;
      }

      id = R.id.tv_current_mode;
      TextView tvCurrentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMode == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // Only reachable when all fourteen locals are non-null.
      return new ActivityMyBinding((LinearLayout) rootView, ivBack, lineChart, llDark,
          llImportConfig, llLanguage, llMode, llNfc, llSaveConfig, sc, scMould, tvCurrentMode,
          tvEdit, tvLanguage, tvVersionCode);
    }
    // Resolves the failing id to its entry name so the message says which view is missing. This
    // runs only on the break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Finds the twelve views of the message screen (the back icon, the list and ten text rows) inside
 * an inflated layout and holds them as final fields beside the root. inflate hands the new view to
 * bind. bind either builds the object from all twelve views or throws, naming the first id it
 * could not find.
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

/**
 * Holds the views of R.layout.activity_message, all guaranteed non-null after bind() returns.
 */
public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The list is only found here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyleView;

  @NonNull
  public final TextView tvDaliVersion;

  @NonNull
  public final TextView tvGitn;

  @NonNull
  public final TextView tvHardwareVersion;

  @NonNull
  public final TextView tvMaterialVersion;

  @NonNull
  public final TextView tvMsgColor;

  @NonNull
  public final TextView tvMsgDescrip;

  @NonNull
  public final TextView tvNumberCurrent;

  @NonNull
  public final TextView tvSoftVersion;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWorkTime;

  /**
   * Private: bind is the only caller, and the parameter order matches the lookup order in bind.
   */
  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyleView, @NonNull TextView tvDaliVersion, @NonNull TextView tvGitn,
      @NonNull TextView tvHardwareVersion, @NonNull TextView tvMaterialVersion,
      @NonNull TextView tvMsgColor, @NonNull TextView tvMsgDescrip,
      @NonNull TextView tvNumberCurrent, @NonNull TextView tvSoftVersion, @NonNull TextView tvType,
      @NonNull TextView tvWorkTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyleView = recyleView;
    this.tvDaliVersion = tvDaliVersion;
    this.tvGitn = tvGitn;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvMaterialVersion = tvMaterialVersion;
    this.tvMsgColor = tvMsgColor;
    this.tvMsgDescrip = tvMsgDescrip;
    this.tvNumberCurrent = tvNumberCurrent;
    this.tvSoftVersion = tvSoftVersion;
    this.tvType = tvType;
    this.tvWorkTime = tvWorkTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as a LinearLayout, the type bind cast the root to.
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so bind gets the new root itself rather than parent. addView
    // follows only when asked.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The back icon, the current list and every text row are required. The first one absent stops
   * the search and its id is reported.
   */
  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly that view.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById is generic. A view with this id but of another class fails with a
      // ClassCastException at this assignment, not with the missing-view error.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyleView;
      RecyclerView recyleView = ViewBindings.findChildViewById(rootView, id);
      if (recyleView == null) {
        break missingId;
      }

      // When several views are missing, the one earliest in this sequence is the one reported.
      id = R.id.tv_dali_version;
      TextView tvDaliVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDaliVersion == null) {
        break missingId;
      }

      id = R.id.tv_gitn;
      TextView tvGitn = ViewBindings.findChildViewById(rootView, id);
      if (tvGitn == null) {
        break missingId;
      }

      id = R.id.tv_hardwareVersion;
      TextView tvHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_materialVersion;
      TextView tvMaterialVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialVersion == null) {
        break missingId;
      }

      id = R.id.tv_msg_color;
      TextView tvMsgColor = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgColor == null) {
        break missingId;
      }

      id = R.id.tv_msg_descrip;
      TextView tvMsgDescrip = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDescrip == null) {
        break missingId;
      }

      id = R.id.tv_number_current;
      TextView tvNumberCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberCurrent == null) {
        break missingId;
      }

      id = R.id.tv_softVersion;
      TextView tvSoftVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftVersion == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This is the last check. Reaching the return means all twelve views were found.
      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityMessageBinding((LinearLayout) rootView, ivBack, recyleView, tvDaliVersion,
          tvGitn, tvHardwareVersion, tvMaterialVersion, tvMsgColor, tvMsgDescrip, tvNumberCurrent,
          tvSoftVersion, tvType, tvWorkTime);
    }
    // Resolves the numeric id to its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a view fail at bind rather than at first use of the
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

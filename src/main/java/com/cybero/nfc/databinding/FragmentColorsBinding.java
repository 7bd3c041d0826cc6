/*
 * Holds typed references to the root LinearLayout of the fragment_colors layout and to the views
 * inside it, so callers reach each view through a field instead of a lookup. Either inflate
 * overload creates the layout and hands its root to bind, which finds every required child by id
 * and throws a NullPointerException naming the first one that is absent. bind can also be called
 * directly on a view inflated elsewhere. Every field is final and set once by the private
 * constructor, so bind is the only way to get an instance and the binding never changes
 * afterwards.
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
import com.cybero.nfc.color.ColorsHSV360;
import com.cybero.nfc.color.YColorView;
import com.cybero.nfc.widget.TwoWayRattingBar;

public final class FragmentColorsBinding implements ViewBinding {
  /**
   * The layout's top view; it stays private and is reached through getRoot, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child bind found under the matching id, and none can be null
   * because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageView ivCheckValue;

  @NonNull
  public final ImageView ivColorCopy;

  @NonNull
  public final ImageView ivRgbRight;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llCheckColor;

  @NonNull
  public final LinearLayout llRgbContent;

  /**
   * Declared as the app's TwoWayRattingBar, so the layout must use that class at my_seek or the
   * assignment in bind throws a ClassCastException; the same holds for rgb and yColorView with
   * their own types.
   */
  @NonNull
  public final TwoWayRattingBar mySeek;

  @NonNull
  public final ColorsHSV360 rgb;

  @NonNull
  public final TextView tvCheckValue;

  @NonNull
  public final TextView tvColorRange;

  @NonNull
  public final TextView tvColorValue;

  @NonNull
  public final TextView tvCool;

  @NonNull
  public final TextView tvRgbValue;

  @NonNull
  public final TextView tvWarm;

  @NonNull
  public final View viewCoolColor;

  @NonNull
  public final View viewWarmColor;

  @NonNull
  public final YColorView yColorView;

  /**
   * Private so that instances come only from bind after every view has been found; it stores its
   * arguments without checking them again.
   */
  private FragmentColorsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckValue,
      @NonNull ImageView ivColorCopy, @NonNull ImageView ivRgbRight, @NonNull ImageView ivRight,
      @NonNull LinearLayout llCheckColor, @NonNull LinearLayout llRgbContent,
      @NonNull TwoWayRattingBar mySeek, @NonNull ColorsHSV360 rgb, @NonNull TextView tvCheckValue,
      @NonNull TextView tvColorRange, @NonNull TextView tvColorValue, @NonNull TextView tvCool,
      @NonNull TextView tvRgbValue, @NonNull TextView tvWarm, @NonNull View viewCoolColor,
      @NonNull View viewWarmColor, @NonNull YColorView yColorView) {
    this.rootView = rootView;
    this.ivCheckValue = ivCheckValue;
    this.ivColorCopy = ivColorCopy;
    this.ivRgbRight = ivRgbRight;
    this.ivRight = ivRight;
    this.llCheckColor = llCheckColor;
    this.llRgbContent = llRgbContent;
    this.mySeek = mySeek;
    this.rgb = rgb;
    this.tvCheckValue = tvCheckValue;
    this.tvColorRange = tvColorRange;
    this.tvColorValue = tvColorValue;
    this.tvCool = tvCool;
    this.tvRgbValue = tvRgbValue;
    this.tvWarm = tvWarm;
    this.viewCoolColor = viewCoolColor;
    this.viewWarmColor = viewWarmColor;
    this.yColorView = yColorView;
  }

  /**
   * Returns the same root view bind received, already typed as LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // when it is non-null, while the addView below decides attachment; parent must be non-null
    // whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the order written, assigning each id to the shared id variable before
   * its lookup so that a break leaves the missing id in it.
   */
  @NonNull
  public static FragmentColorsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if iv_check_value is found but iv_color_copy is not, the second break exits
    // here with id equal to R.id.iv_color_copy, and no later lookup runs.
    missingId: {
      id = R.id.iv_check_value;
      ImageView ivCheckValue = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckValue == null) {
        break missingId;
      }

      id = R.id.iv_color_copy;
      ImageView ivColorCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivColorCopy == null) {
        break missingId;
      }

      id = R.id.iv_rgb_right;
      ImageView ivRgbRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRgbRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_check_color;
      LinearLayout llCheckColor = ViewBindings.findChildViewById(rootView, id);
      if (llCheckColor == null) {
        break missingId;
      }

      id = R.id.ll_rgb_content;
      LinearLayout llRgbContent = ViewBindings.findChildViewById(rootView, id);
      if (llRgbContent == null) {
        break missingId;
      }

      id = R.id.my_seek;
      TwoWayRattingBar mySeek = ViewBindings.findChildViewById(rootView, id);
      if (mySeek == null) {
        break missingId;
      }

      id = R.id.rgb;
      ColorsHSV360 rgb = ViewBindings.findChildViewById(rootView, id);
      if (rgb == null) {
        break missingId;
      }

      id = R.id.tv_check_value;
      TextView tvCheckValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckValue == null) {
        break missingId;
      }

      id = R.id.tv_color_range;
      TextView tvColorRange = ViewBindings.findChildViewById(rootView, id);
      if (tvColorRange == null) {
        break missingId;
      }

      id = R.id.tv_color_value;
      TextView tvColorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvColorValue == null) {
        break missingId;
      }

      id = R.id.tv_cool;
      TextView tvCool = ViewBindings.findChildViewById(rootView, id);
      if (tvCool == null) {
        break missingId;
      }

      id = R.id.tv_rgb_value;
      TextView tvRgbValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRgbValue == null) {
        break missingId;
      }

      id = R.id.tv_warm;
      TextView tvWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvWarm == null) {
        break missingId;
      }

      id = R.id.view_cool_color;
      View viewCoolColor = ViewBindings.findChildViewById(rootView, id);
      if (viewCoolColor == null) {
        break missingId;
      }

      id = R.id.view_warm_color;
      View viewWarmColor = ViewBindings.findChildViewById(rootView, id);
      if (viewWarmColor == null) {
        break missingId;
      }

      id = R.id.yColorView;
      YColorView yColorView = ViewBindings.findChildViewById(rootView, id);
      if (yColorView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the root to be a LinearLayout
      // and throws a ClassCastException otherwise.
      return new FragmentColorsBinding((LinearLayout) rootView, ivCheckValue, ivColorCopy,
          ivRgbRight, ivRight, llCheckColor, llRgbContent, mySeek, rgb, tvCheckValue, tvColorRange,
          tvColorValue, tvCool, tvRgbValue, tvWarm, viewCoolColor, viewWarmColor, yColorView);
    }
    // getResourceName turns the integer id into its full resource name, so a missing iv_color_copy
    // yields a name ending in id/iv_color_copy for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

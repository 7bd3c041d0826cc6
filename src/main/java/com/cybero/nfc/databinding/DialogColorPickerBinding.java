/*
 * Binds the dialog_color_picker layout: the app's ColorPickerView, a hex EditText, two plain View
 * panels, two inner LinearLayouts and two TextViews, all required. inflate builds the tree from
 * the layout and bind looks each view up by id below the LinearLayout root. The first missing id
 * aborts with a NullPointerException that carries its resource name. Every field is final and set
 * once by the private constructor.
 */
package com.cybero.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybero.nfc.R;
import com.cybero.nfc.color.ColorPickerView;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's ColorPickerView. The assignment in bind casts to that type, so a
   * different class under color_picker_view throws ClassCastException.
   */
  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final EditText etHex;

  @NonNull
  public final LinearLayout hexLayout;

  /**
   * Typed as plain View, so any view class under new_color_panel or old_color_panel passes the
   * lookup.
   */
  @NonNull
  public final View newColorPanel;

  @NonNull
  public final View oldColorPanel;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull EditText etHex,
      @NonNull LinearLayout hexLayout, @NonNull View newColorPanel, @NonNull View oldColorPanel,
      @NonNull LinearLayout previewLayout, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.etHex = etHex;
    this.hexLayout = hexLayout;
    this.newColorPanel = newColorPanel;
    this.oldColorPanel = oldColorPanel;
    this.previewLayout = previewLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView does that when attachToParent is true, and parent must
   * then be non-null.
   */
  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root and all eight ids below it. A missing view makes it throw instead
   * of returning a partial binding.
   */
  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order. If both et_hex and tv_confirm are absent, only et_hex is
      // reported.
      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.et_hex;
      EditText etHex = ViewBindings.findChildViewById(rootView, id);
      if (etHex == null) {
        break missingId;
      }

      id = R.id.hex_layout;
      LinearLayout hexLayout = ViewBindings.findChildViewById(rootView, id);
      if (hexLayout == null) {
        break missingId;
      }

      id = R.id.new_color_panel;
      View newColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (newColorPanel == null) {
        break missingId;
      }

      id = R.id.old_color_panel;
      View oldColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (oldColorPanel == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // All eight lookups returned views, so every field is non-null.
      return new DialogColorPickerBinding((LinearLayout) rootView, colorPickerView, etHex,
          hexLayout, newColorPanel, oldColorPanel, previewLayout, tvCancel, tvConfirm);
    }
    // Turns the id left by the failing step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

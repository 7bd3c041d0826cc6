/*
 * Wraps the item_current_msg layout, a LinearLayout root with four TextViews for input and range
 * titles and values. inflate builds the layout and, only when asked, adds it to a parent before
 * calling bind. bind finds the four TextViews in order and throws a NullPointerException naming
 * the first id it cannot resolve, so a returned binding always has all four fields set.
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

public final class ItemCurrentMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvInputValue;

  @NonNull
  public final TextView tvRangeTitle;

  @NonNull
  public final TextView tvRangeValue;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private ItemCurrentMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInputTitle,
      @NonNull TextView tvInputValue, @NonNull TextView tvRangeTitle,
      @NonNull TextView tvRangeValue) {
    this.rootView = rootView;
    this.tvInputTitle = tvInputTitle;
    this.tvInputValue = tvInputValue;
    this.tvRangeTitle = tvRangeTitle;
    this.tvRangeValue = tvRangeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; addView below attaches, and requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_current_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentMsgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run as input title, input value, range title, range value; if tv_range_title is the
    // first absent view, id holds R.id.tv_range_title at the break.
    missingId: {
      id = R.id.tv_input_title;
      TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_value;
      TextView tvInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInputValue == null) {
        break missingId;
      }

      id = R.id.tv_range_title;
      TextView tvRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_range_value;
      TextView tvRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeValue == null) {
        break missingId;
      }

      // All four views were found; the root must be a LinearLayout or this cast throws a
      // ClassCastException.
      return new ItemCurrentMsgBinding((LinearLayout) rootView, tvInputTitle, tvInputValue,
          tvRangeTitle, tvRangeValue);
    }
    // The integer id is turned into its full resource name, such as one ending in
    // id/tv_range_title, so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

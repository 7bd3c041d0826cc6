/*
 * Binds the fragment_main layout, a LinearLayout root holding image views, tab rows with underline
 * views, a horizontal scroll view, several text views and a ViewPager2, to typed final fields.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * root to bind; both paths end in bind. bind looks up each child by id in a fixed order and, at
 * the first view it cannot find, throws a NullPointerException naming that id instead of building
 * a partial binding. The private constructor just stores what bind found, so every field is
 * non-null once an instance exists.
 */
package com.cybero.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cybero.nfc.R;
import com.cybero.nfc.widget.FontTextView;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * The layout's outermost view, handed back by getRoot; bind casts its argument to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field below is the view bind resolved for the id of the same name; none is reassigned
   * after construction.
   */
  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivMy;

  /**
   * lineColor, lineElectric and lineLumen are typed as plain View, so any view class at those ids
   * passes bind's assignment.
   */
  @NonNull
  public final View lineColor;

  @NonNull
  public final View lineElectric;

  @NonNull
  public final View lineLumen;

  @NonNull
  public final LinearLayout llBtmTab;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llElectric;

  @NonNull
  public final LinearLayout llLumen;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final LinearLayout llWrite;

  /**
   * Typed as HorizontalScrollView, so the sc_tab view must be that class or a subclass, otherwise
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView scTab;

  @NonNull
  public final TextView tvColor;

  /**
   * tvDeviceNumber, tvMsgForm and tvTypeMsg use the app's FontTextView, while tvColor, tvElectric
   * and tvLumen accept any TextView.
   */
  @NonNull
  public final FontTextView tvDeviceNumber;

  @NonNull
  public final TextView tvElectric;

  @NonNull
  public final TextView tvLumen;

  @NonNull
  public final FontTextView tvMsgForm;

  @NonNull
  public final FontTextView tvTypeMsg;

  /**
   * Found under viewPager2 and typed as the AndroidX ViewPager2, so the layout must declare that
   * widget at this id.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private so every instance comes from bind with all views located; the arguments are stored as
   * given, in the same order as the fields.
   */
  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMsg,
      @NonNull ImageView ivMy, @NonNull View lineColor, @NonNull View lineElectric,
      @NonNull View lineLumen, @NonNull LinearLayout llBtmTab, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llElectric, @NonNull LinearLayout llLumen, @NonNull LinearLayout llRead,
      @NonNull LinearLayout llWrite, @NonNull HorizontalScrollView scTab, @NonNull TextView tvColor,
      @NonNull FontTextView tvDeviceNumber, @NonNull TextView tvElectric, @NonNull TextView tvLumen,
      @NonNull FontTextView tvMsgForm, @NonNull FontTextView tvTypeMsg,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivMsg = ivMsg;
    this.ivMy = ivMy;
    this.lineColor = lineColor;
    this.lineElectric = lineElectric;
    this.lineLumen = lineLumen;
    this.llBtmTab = llBtmTab;
    this.llColor = llColor;
    this.llElectric = llElectric;
    this.llLumen = llLumen;
    this.llRead = llRead;
    this.llWrite = llWrite;
    this.scTab = scTab;
    this.tvColor = tvColor;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvElectric = tvElectric;
    this.tvLumen = tvLumen;
    this.tvMsgForm = tvMsgForm;
    this.tvTypeMsg = tvTypeMsg;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, typed as LinearLayout.
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater with attach set to false lets it build layout params from
    // parent when one is supplied; the explicit addView below attaches only on request, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
   * returns null when no child has the id; each null leads to the break below.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The shared id always holds the id of the lookup just attempted, so if iv_my is the first
    // missing view, id equals R.id.iv_my when the break exits the block.
    missingId: {
      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = ViewBindings.findChildViewById(rootView, id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.line_color;
      View lineColor = ViewBindings.findChildViewById(rootView, id);
      if (lineColor == null) {
        break missingId;
      }

      id = R.id.line_electric;
      View lineElectric = ViewBindings.findChildViewById(rootView, id);
      if (lineElectric == null) {
        break missingId;
      }

      id = R.id.line_lumen;
      View lineLumen = ViewBindings.findChildViewById(rootView, id);
      if (lineLumen == null) {
        break missingId;
      }

      id = R.id.ll_btm_tab;
      LinearLayout llBtmTab = ViewBindings.findChildViewById(rootView, id);
      if (llBtmTab == null) {
        break missingId;
      }

      id = R.id.ll_color;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.ll_electric;
      LinearLayout llElectric = ViewBindings.findChildViewById(rootView, id);
      if (llElectric == null) {
        break missingId;
      }

      id = R.id.ll_lumen;
      LinearLayout llLumen = ViewBindings.findChildViewById(rootView, id);
      if (llLumen == null) {
        break missingId;
      }

      id = R.id.ll_read;
      LinearLayout llRead = ViewBindings.findChildViewById(rootView, id);
      if (llRead == null) {
        break missingId;
      }

      id = R.id.ll_write;
      LinearLayout llWrite = ViewBindings.findChildViewById(rootView, id);
      if (llWrite == null) {
        break missingId;
      }

      id = R.id.sc_tab;
      HorizontalScrollView scTab = ViewBindings.findChildViewById(rootView, id);
      if (scTab == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      FontTextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_electric;
      TextView tvElectric = ViewBindings.findChildViewById(rootView, id);
      if (tvElectric == null) {
        break missingId;
      }

      id = R.id.tv_lumen;
      TextView tvLumen = ViewBindings.findChildViewById(rootView, id);
      if (tvLumen == null) {
        break missingId;
      }

      id = R.id.tv_msg_form;
      FontTextView tvMsgForm = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgForm == null) {
        break missingId;
      }

      id = R.id.tv_type_msg;
      FontTextView tvTypeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeMsg == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded; the cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentMainBinding((LinearLayout) rootView, ivMsg, ivMy, lineColor, lineElectric,
          lineLumen, llBtmTab, llColor, llElectric, llLumen, llRead, llWrite, scTab, tvColor,
          tvDeviceNumber, tvElectric, tvLumen, tvMsgForm, tvTypeMsg, viewPager2);
    }
    // getResourceName expands the integer id to its full name, so a missing viewPager2 gives a
    // message ending in id/viewPager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

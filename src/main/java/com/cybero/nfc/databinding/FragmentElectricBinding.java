/*
 * Gives typed access to the two RecyclerViews of the fragment_electric layout, whose root is a
 * FrameLayout. The inflate overloads build the layout and pass its root to bind, which looks up
 * recyleView_msg and then recyleView_sb. It stops at the first one that is absent and throws a
 * NullPointerException carrying that view's resource name.
 */
package com.cybero.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybero.nfc.R;

public final class FragmentElectricBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyleViewMsg;

  @NonNull
  public final RecyclerView recyleViewSb;

  private FragmentElectricBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyleViewMsg, @NonNull RecyclerView recyleViewSb) {
    this.rootView = rootView;
    this.recyleViewMsg = recyleViewMsg;
    this.recyleViewSb = recyleViewSb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElectricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching is done below, and a true
    // attachToParent with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.fragment_electric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectricBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyleView_msg;
      RecyclerView recyleViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (recyleViewMsg == null) {
        break missingId;
      }

      id = R.id.recyleView_sb;
      RecyclerView recyleViewSb = ViewBindings.findChildViewById(rootView, id);
      if (recyleViewSb == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the cast requires the root to be a FrameLayout and
      // throws a ClassCastException otherwise.
      return new FragmentElectricBinding((FrameLayout) rootView, recyleViewMsg, recyleViewSb);
    }
    // If only recyleView_sb is missing, id still holds R.id.recyleView_sb from its assignment, so
    // that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

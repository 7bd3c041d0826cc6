/*
 * Wraps the xtoast_layout layout, whose root is a RelativeLayout, and exposes its single mbMessage
 * text view. inflate builds the tree and passes it to bind, which finds mbMessage by id or throws
 * NullPointerException naming that id.
 */
package com.cybero.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybero.nfc.R;

public final class XtoastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mbMessage;

  /**
   * Only bind calls this, after it has confirmed that mbMessage is non-null.
   */
  private XtoastLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView mbMessage) {
    this.rootView = rootView;
    this.mbMessage = mbMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XtoastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XtoastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that the parent only supplies layout params; a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.xtoast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XtoastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mbMessage;
      TextView mbMessage = ViewBindings.findChildViewById(rootView, id);
      if (mbMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, which matches the narrowed
      // return type of getRoot.
      return new XtoastLayoutBinding((RelativeLayout) rootView, mbMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps dialog_test_edit, giving typed access to three entry fields and cancel and confirm texts
 * under a LinearLayout root. inflate builds the tree and passes it to bind, which finds the five
 * children by id and throws, naming the first missing one, if any lookup returns null. Unlike the
 * other dialog bindings here it exposes no llContent field.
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

public final class DialogTestEditBinding implements ViewBinding {
  /**
   * The only container reference this binding keeps; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIndex;

  @NonNull
  public final EditText etLength;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogTestEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etIndex,
      @NonNull EditText etLength, @NonNull EditText etValue, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etIndex = etIndex;
    this.etLength = etLength;
    this.etValue = etValue;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below does, and a true flag with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.dialog_test_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it holding the id that failed; et_index
    // found but et_length missing ends with id equal to R.id.et_length.
    missingId: {
      id = R.id.et_index;
      EditText etIndex = ViewBindings.findChildViewById(rootView, id);
      if (etIndex == null) {
        break missingId;
      }

      id = R.id.et_length;
      EditText etLength = ViewBindings.findChildViewById(rootView, id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a non-LinearLayout root throws
      // ClassCastException only when every child was found.
      return new DialogTestEditBinding((LinearLayout) rootView, etIndex, etLength, etValue,
          tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

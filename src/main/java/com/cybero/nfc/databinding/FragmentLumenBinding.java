/*
 * Exposes the root LinearLayout of the fragment_lumen layout and its chart, list, switch and text
 * views as typed, non-null fields. inflate creates the layout, optionally adds it to a parent, and
 * delegates to bind. bind resolves every id in a fixed order and throws a NullPointerException
 * with the resource name of the first view it cannot find. An instance exists only after all
 * lookups have succeeded, and its fields are final, so the references it hands out stay the same
 * for its whole life.
 */
package com.cybero.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybero.nfc.R;
import com.cybero.nfc.widget.FontTextView;
import com.cybero.nfc.widget.linechart.LineChartView;

public final class FragmentLumenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the field type means bind accepts only a
   * LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under line_chart and typed as the app's LineChartView, so a different class at that id
   * makes bind throw a ClassCastException.
   */
  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayout llChart;

  @NonNull
  public final RecyclerView recyleView;

  @NonNull
  public final SwitchCompat sc;

  /**
   * tvLight and tvLoadTime use the app's FontTextView while tvReset is a plain TextView, so only
   * the first two constrain the class the layout must declare.
   */
  @NonNull
  public final FontTextView tvLight;

  @NonNull
  public final FontTextView tvLoadTime;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so callers cannot build a binding with views that bind has not located.
   */
  private FragmentLumenBinding(@NonNull LinearLayout rootView, @NonNull LineChartView lineChart,
      @NonNull LinearLayout llChart, @NonNull RecyclerView recyleView, @NonNull SwitchCompat sc,
      @NonNull FontTextView tvLight, @NonNull FontTextView tvLoadTime, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.llChart = llChart;
    this.recyleView = recyleView;
    this.sc = sc;
    this.tvLight = tvLight;
    this.tvLoadTime = tvLoadTime;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLumenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLumenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so the inflater only borrows parent's layout params;
    // attachToParent true with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_lumen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves line_chart, ll_chart, recyleView, sc, tv_light, tv_load_time and tv_reset in that
   * order, updating id before each lookup.
   */
  @NonNull
  public static FragmentLumenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line_chart;
      LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_chart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.recyleView;
      RecyclerView recyleView = ViewBindings.findChildViewById(rootView, id);
      if (recyleView == null) {
        break missingId;
      }

      id = R.id.sc;
      SwitchCompat sc = ViewBindings.findChildViewById(rootView, id);
      if (sc == null) {
        break missingId;
      }

      id = R.id.tv_light;
      FontTextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_load_time;
      FontTextView tvLoadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTime == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Only reached when none of the seven lookups broke out; the root must be a LinearLayout for
      // this cast to succeed.
      return new FragmentLumenBinding((LinearLayout) rootView, lineChart, llChart, recyleView, sc,
          tvLight, tvLoadTime, tvReset);
    }
    // If both sc and tv_reset are missing, the break at sc comes first, so only that id's name
    // reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

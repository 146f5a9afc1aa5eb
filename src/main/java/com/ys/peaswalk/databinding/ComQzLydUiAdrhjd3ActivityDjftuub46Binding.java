/*
 * Inflates the _com_qz_lyd_ui_adrhjd3_activity_djftuub46 layout and keeps its LinearLayout root
 * and the TextView found under the ID tv_text. Both inflate methods reach bind, which throws
 * NullPointerException when the TextView is missing, so a returned binding always has both views
 * set.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class ComQzLydUiAdrhjd3ActivityDjftuub46Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private ComQzLydUiAdrhjd3ActivityDjftuub46Binding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComQzLydUiAdrhjd3ActivityDjftuub46Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComQzLydUiAdrhjd3ActivityDjftuub46Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout._com_qz_lyd_ui_adrhjd3_activity_djftuub46, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComQzLydUiAdrhjd3ActivityDjftuub46Binding bind(@NonNull View rootView) {
    // Leaves the block to throw when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new ComQzLydUiAdrhjd3ActivityDjftuub46Binding((LinearLayout) rootView, textView);
    }
    // Only reached after the break, when findViewById returned null for the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated slide4 layout as a ViewBinding. Its root must be a RelativeLayout. Both
 * inflate overloads build the view tree and pass it to bind, which checks the root and casts it.
 */
package net.calrobex.tesaurus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.calrobex.tesaurus.R;

public final class Slide4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private Slide4Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Slide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Slide4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, then added to the parent by hand, so the returned
    // view is always the layout root itself. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.slide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Slide4Binding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null view is rejected here with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a RelativeLayout makes this cast throw ClassCastException.
    return new Slide4Binding((RelativeLayout) rootView);
  }
}

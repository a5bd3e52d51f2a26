/*
 * Holds typed references to the shopping account layout's root, error label, web view and spinner.
 * A caller gets an instance from inflate, which builds the view tree and passes it to bind, or
 * from bind alone on a tree that already exists. bind looks each child up once by id, so the
 * fields can be read later with no searching. A layout lacking any of the three views fails right
 * there instead of at first use.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_shopping_account.
 */
public final class FragmentShoppingAccountBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a layout with any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final WebView shoppingAccountWebView;

  @NonNull
  public final ProgressBar spinner;

  private FragmentShoppingAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorLabel, @NonNull WebView shoppingAccountWebView,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.shoppingAccountWebView = shoppingAccountWebView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params; the view is added by
    // hand when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shopping_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first required view
    // that was not found.
    missingId: {
      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.shoppingAccountWebView;
      WebView shoppingAccountWebView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingAccountWebView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new FragmentShoppingAccountBinding((ConstraintLayout) rootView, errorLabel,
          shoppingAccountWebView, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

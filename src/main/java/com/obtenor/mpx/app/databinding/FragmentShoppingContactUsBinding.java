/*
 * Holds the views of the contact-us layout: a RelativeLayout root with an error label, a web view
 * and a spinner. Both inflate methods end in bind, which can also take a root inflated elsewhere.
 * bind finds each child by id in a fixed order and either builds the holder or throws, so every
 * field of a built instance is set.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentShoppingContactUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final WebView shoppingContactUsWebView;

  @NonNull
  public final ProgressBar spinner;

  private FragmentShoppingContactUsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorLabel, @NonNull WebView shoppingContactUsWebView,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.shoppingContactUsWebView = shoppingContactUsWebView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view. The add follows only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_shopping_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.shoppingContactUsWebView;
      WebView shoppingContactUsWebView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingContactUsWebView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentShoppingContactUsBinding((RelativeLayout) rootView, errorLabel,
          shoppingContactUsWebView, spinner);
    }
    // getResourceName gives the full name, such as package:id/spinner when only the spinner is
    // absent, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

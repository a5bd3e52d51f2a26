/*
 * Builds and holds the views of the fragment_dining_contact_us layout. inflate builds the tree,
 * and bind finds a WebView, a TextView and a ProgressBar, in that order, then keeps them with the
 * ConstraintLayout root. The holder's fields are final, so callers get one fixed set of view
 * references for each inflated tree.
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
 * Binding for R.layout.fragment_dining_contact_us.
 */
public final class FragmentDiningContactUsBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a different root type in the layout throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView diningContactUsWebView;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final ProgressBar spinner;

  private FragmentDiningContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView diningContactUsWebView, @NonNull TextView errorLabel,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.diningContactUsWebView = diningContactUsWebView;
    this.errorLabel = errorLabel;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives correct layout parameters. The
    // optional addView then attaches the view before any child lookup.
    View root = inflater.inflate(R.layout.fragment_dining_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup. If the WebView is found but errorLabel is not, the
      // break leaves id equal to R.id.errorLabel, and spinner is not searched.
      id = R.id.diningContactUsWebView;
      WebView diningContactUsWebView = ViewBindings.findChildViewById(rootView, id);
      if (diningContactUsWebView == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new FragmentDiningContactUsBinding((ConstraintLayout) rootView, diningContactUsWebView,
          errorLabel, spinner);
    }
    // Only the first missing view in the fixed order appears in the message, resolved to its full
    // name by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

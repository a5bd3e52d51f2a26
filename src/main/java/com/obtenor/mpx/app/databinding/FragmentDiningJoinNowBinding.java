/*
 * Binds the join now layout, with a text view, a progress bar and a WebView under a RelativeLayout
 * root, to typed public fields. Both inflate overloads inflate the same layout resource and hand
 * its root to bind, which can also wrap a view inflated elsewhere. bind builds the object only
 * when all three children are found, and otherwise throws an exception naming the first missing
 * one.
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

public final class FragmentDiningJoinNowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout only after all
   * three lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final WebView webView;

  private FragmentDiningJoinNowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorLabel, @NonNull ProgressBar spinner, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.spinner = spinner;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningJoinNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningJoinNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dining_join_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningJoinNowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: lookups run in field order and the first null breaks out with id set to that
    // view. If errorLabel and spinner are found but webView is not, the message names webView.
    missingId: {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout passes the lookups and fails on this cast
      // with ClassCastException.
      return new FragmentDiningJoinNowBinding((RelativeLayout) rootView, errorLabel, spinner,
          webView);
    }
    // getResourceName gives the id's package:type/entry form, so the message shows a name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the merchant offer webpage layout to typed references for its ConstraintLayout root,
 * banner TextView, WebView and ProgressBar. Both inflate overloads build the layout and pass its
 * root to bind, which can also take a view inflated elsewhere. bind looks the three children up by
 * id in a fixed order and either returns a filled binding or throws, naming the first id it could
 * not find.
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

public final class ActivityMerchantOfferWebpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerLabel;

  @NonNull
  public final WebView merchantWebView;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Private, so every instance comes from bind with all three views found.
   */
  private ActivityMerchantOfferWebpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerLabel, @NonNull WebView merchantWebView,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.bannerLabel = bannerLabel;
    this.merchantWebView = merchantWebView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantOfferWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantOfferWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing the parent lets the inflater build matching layout params, while false keeps the
    // layout's own root as the result instead of the parent.
    View root = inflater.inflate(R.layout.activity_merchant_offer_webpage, parent, false);
    if (attachToRoot) {
      // A true attachToRoot requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantOfferWebpageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.bannerLabel;
      TextView bannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (bannerLabel == null) {
        break missingId;
      }

      id = R.id.merchantWebView;
      WebView merchantWebView = ViewBindings.findChildViewById(rootView, id);
      if (merchantWebView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMerchantOfferWebpageBinding((ConstraintLayout) rootView, bannerLabel,
          merchantWebView, spinner);
    }
    // If only the WebView is absent, id still holds R.id.merchantWebView here and the message ends
    // with id/merchantWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

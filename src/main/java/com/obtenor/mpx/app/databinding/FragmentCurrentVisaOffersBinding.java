/*
 * Builds and holds the views of the fragment_current_visa_offers layout. inflate builds the tree,
 * and bind checks five children in a fixed order: two TextViews, a RecyclerView, a ProgressBar and
 * a WebView. It stores them with the ConstraintLayout root in fields that never change after
 * construction. Any missing child stops construction with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_current_visa_offers.
 */
public final class FragmentCurrentVisaOffersBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout's root must be a ConstraintLayout or the
   * cast throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expiringLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final WebView webView;

  private FragmentCurrentVisaOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expiringLabel, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar spinner, @NonNull TextView statusLabel, @NonNull WebView webView) {
    this.rootView = rootView;
    this.expiringLabel = expiringLabel;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.statusLabel = statusLabel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentVisaOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentVisaOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so that attaching, when requested, happens through addView below. That
    // happens before the lookups in bind.
    View root = inflater.inflate(R.layout.fragment_current_visa_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentVisaOffersBinding bind(@NonNull View rootView) {
    int id;
    // The checks run expiringLabel, recyclerView, spinner, statusLabel, webView. For example, with
    // the first three present but statusLabel absent, the break happens with id equal to
    // R.id.statusLabel, and webView is never looked up.
    missingId: {
      id = R.id.expiringLabel;
      TextView expiringLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiringLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so none of the public fields is null.
      return new FragmentCurrentVisaOffersBinding((ConstraintLayout) rootView, expiringLabel,
          recyclerView, spinner, statusLabel, webView);
    }
    // getResourceName converts the integer id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

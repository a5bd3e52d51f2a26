/*
 * Binds the terms layout, a ConstraintLayout root holding a description label and a ScrollView.
 * inflate hands the new tree to bind. bind resolves both children once and stores them in final
 * fields.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentButtonMerchantDetailTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryDescriptionLabel;

  /**
   * A child found under the root, not the root itself; getRoot returns the ConstraintLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentButtonMerchantDetailTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryDescriptionLabel, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.categoryDescriptionLabel = categoryDescriptionLabel;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonMerchantDetailTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonMerchantDetailTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the root is added to it only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_button_merchant_detail_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the label first and then the ScrollView; a missing label is reported even if the
   * ScrollView is also absent.
   */
  @NonNull
  public static FragmentButtonMerchantDetailTermsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.categoryDescriptionLabel;
      TextView categoryDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentButtonMerchantDetailTermsBinding((ConstraintLayout) rootView,
          categoryDescriptionLabel, scrollView);
    }
    // Example: without a scrollView child, id is R.id.scrollView and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

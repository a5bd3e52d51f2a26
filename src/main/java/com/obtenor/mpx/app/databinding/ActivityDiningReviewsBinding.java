/*
 * Binds the activity_dining_reviews layout: inflate creates it, and bind resolves each required
 * child by id, throwing on the first one absent. Two entries are included layouts, found as plain
 * views and then wrapped in the same nested binding classes the merchant-detail binding uses, so
 * both screens reach those views through identical types.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * The constructor is private, so every instance comes from a bind that found all six children;
 * each public field is therefore non-null.
 */
public final class ActivityDiningReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, found under R.id.includedEarnRateContainer. The
   * merchant-detail layout includes the same binding type under a different id,
   * earn_rate_container.
   */
  @NonNull
  public final ReuseDiningEarnRateHBinding includedEarnRateContainer;

  @NonNull
  public final ReuseDiningRatingBinding includedRatingsContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView mostRecentReviewsTitleLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDiningReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReuseDiningEarnRateHBinding includedEarnRateContainer,
      @NonNull ReuseDiningRatingBinding includedRatingsContainer, @NonNull ImageView logoImage,
      @NonNull TextView mostRecentReviewsTitleLabel, @NonNull TextView nameLabel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includedEarnRateContainer = includedEarnRateContainer;
    this.includedRatingsContainer = includedRatingsContainer;
    this.logoImage = logoImage;
    this.mostRecentReviewsTitleLabel = mostRecentReviewsTitleLabel;
    this.nameLabel = nameLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiningReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiningReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. When attachToParent is true, parent must be
    // non-null, and the view is added before bind runs, so a bind failure leaves it already
    // attached.
    View root = inflater.inflate(R.layout.activity_dining_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiningReviewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id set to that view's id. For example, if both included
    // containers are found but logoImage is not, the message names logoImage.
    missingId: {
      id = R.id.includedEarnRateContainer;
      View includedEarnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (includedEarnRateContainer == null) {
        break missingId;
      }
      // Wraps the included root in its own binding; anything that bind throws leaves this method
      // directly, without the missingId message.
      ReuseDiningEarnRateHBinding includedEarnRateContainer1 = ReuseDiningEarnRateHBinding.bind(includedEarnRateContainer);

      id = R.id.includedRatingsContainer;
      View includedRatingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (includedRatingsContainer == null) {
        break missingId;
      }
      ReuseDiningRatingBinding includedRatingsContainer1 = ReuseDiningRatingBinding.bind(includedRatingsContainer);

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.mostRecentReviewsTitleLabel;
      TextView mostRecentReviewsTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (mostRecentReviewsTitleLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The fields receive the locals ending in 1, which are the bindings, not the raw included
      // views that share their base names.
      return new ActivityDiningReviewsBinding((ConstraintLayout) rootView,
          includedEarnRateContainer1, includedRatingsContainer1, logoImage,
          mostRecentReviewsTitleLabel, nameLabel, recyclerView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the eight child views of the cell_completed_visa_offer layout, whose root is a CardView,
 * to typed fields for a completed-offer cell. The inflate overloads create the layout and pass its
 * root to bind, and bind can also be used alone on an existing root. Lookups run in field order,
 * and the first child that cannot be found stops binding with an exception naming its id.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Instances are created only by bind, so every public field is non-null once a binding exists.
 */
public final class CellCompletedVisaOfferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addedOnLabel;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView completedPercentageLabel;

  @NonNull
  public final TextView currencyLabel;

  @NonNull
  public final ImageView logoImage;

  /**
   * Typed as LinearLayout, so the child under this id must be a LinearLayout or one of its
   * subclasses.
   */
  @NonNull
  public final LinearLayout milesPerDollarContainer;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView offerDescriptionLabel;

  private CellCompletedVisaOfferBinding(@NonNull CardView rootView, @NonNull TextView addedOnLabel,
      @NonNull TextView amountLabel, @NonNull TextView completedPercentageLabel,
      @NonNull TextView currencyLabel, @NonNull ImageView logoImage,
      @NonNull LinearLayout milesPerDollarContainer, @NonNull TextView nameLabel,
      @NonNull TextView offerDescriptionLabel) {
    this.rootView = rootView;
    this.addedOnLabel = addedOnLabel;
    this.amountLabel = amountLabel;
    this.completedPercentageLabel = completedPercentageLabel;
    this.currencyLabel = currencyLabel;
    this.logoImage = logoImage;
    this.milesPerDollarContainer = milesPerDollarContainer;
    this.nameLabel = nameLabel;
    this.offerDescriptionLabel = offerDescriptionLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCompletedVisaOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no container: the root stays detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCompletedVisaOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields the layout's own root, which is what
    // bind expects; attaching is left to addView just below.
    View root = inflater.inflate(R.layout.cell_completed_visa_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCompletedVisaOfferBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // carrying the failing id. With all eight children present the block returns and the lines
    // after it never run.
    missingId: {
      id = R.id.addedOnLabel;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a child of another class under this id throws ClassCastException rather than
      // breaking out.
      TextView addedOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (addedOnLabel == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.completedPercentageLabel;
      TextView completedPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (completedPercentageLabel == null) {
        break missingId;
      }

      id = R.id.currencyLabel;
      TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.milesPerDollarContainer;
      LinearLayout milesPerDollarContainer = ViewBindings.findChildViewById(rootView, id);
      if (milesPerDollarContainer == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.offerDescriptionLabel;
      TextView offerDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerDescriptionLabel == null) {
        break missingId;
      }

      // The root itself must be a CardView for this cast to succeed.
      return new CellCompletedVisaOfferBinding((CardView) rootView, addedOnLabel, amountLabel,
          completedPercentageLabel, currencyLabel, logoImage, milesPerDollarContainer, nameLabel,
          offerDescriptionLabel);
    }
    // getResourceName returns the package:type/entry form, so a missing amountLabel yields a
    // message ending in id/amountLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sixteen child views of the cell_current_visa_offer_list layout, under a CardView root,
 * to typed fields for an active-offer cell. These include offer text labels, images, a
 * LinearLayout container and a loading overlay made of a RelativeLayout, a spinner and a loading
 * text. Callers get an instance from inflate, which builds the layout and delegates to bind, or
 * from bind on an existing root. bind checks each child in declaration order and creates the
 * binding only after all sixteen lookups succeed.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class CellCurrentVisaOfferListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView.
   */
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
  public final TextView descriptionLabel;

  /**
   * The loading container is bound separately from spinner and loadingText, which are looked up
   * under their own ids.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView locationIconImage;

  @NonNull
  public final TextView mileLabel;

  @NonNull
  public final LinearLayout milesPerDollarContainer;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView offerDescriptionLabel;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final ImageView offerMask;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final TextView textView20;

  /**
   * Receives views that bind has already found and checked for null; it does no checks of its own.
   */
  private CellCurrentVisaOfferListBinding(@NonNull CardView rootView,
      @NonNull TextView addedOnLabel, @NonNull TextView amountLabel,
      @NonNull TextView completedPercentageLabel, @NonNull TextView currencyLabel,
      @NonNull TextView descriptionLabel, @NonNull RelativeLayout loading,
      @NonNull TextView loadingText, @NonNull ImageView locationIconImage,
      @NonNull TextView mileLabel, @NonNull LinearLayout milesPerDollarContainer,
      @NonNull TextView nameLabel, @NonNull TextView offerDescriptionLabel,
      @NonNull ImageView offerImage, @NonNull ImageView offerMask, @NonNull ProgressBar spinner,
      @NonNull TextView textView20) {
    this.rootView = rootView;
    this.addedOnLabel = addedOnLabel;
    this.amountLabel = amountLabel;
    this.completedPercentageLabel = completedPercentageLabel;
    this.currencyLabel = currencyLabel;
    this.descriptionLabel = descriptionLabel;
    this.loading = loading;
    this.loadingText = loadingText;
    this.locationIconImage = locationIconImage;
    this.mileLabel = mileLabel;
    this.milesPerDollarContainer = milesPerDollarContainer;
    this.nameLabel = nameLabel;
    this.offerDescriptionLabel = offerDescriptionLabel;
    this.offerImage = offerImage;
    this.offerMask = offerMask;
    this.spinner = spinner;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCurrentVisaOfferListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCurrentVisaOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to build layout params during inflation; attaching is
    // done by the explicit addView.
    View root = inflater.inflate(R.layout.cell_current_visa_offer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCurrentVisaOfferListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups stop at the first failure, so the error always names the earliest missing id in this
    // order. For example, if spinner and textView20 are both absent, spinner is reported and
    // textView20 is never searched.
    missingId: {
      id = R.id.addedOnLabel;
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

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.loading;
      // The declared type is enforced by the generic cast at assignment, so a child of another
      // class under the loading id throws ClassCastException instead of breaking out.
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.locationIconImage;
      ImageView locationIconImage = ViewBindings.findChildViewById(rootView, id);
      if (locationIconImage == null) {
        break missingId;
      }

      id = R.id.mileLabel;
      TextView mileLabel = ViewBindings.findChildViewById(rootView, id);
      if (mileLabel == null) {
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

      id = R.id.offerImage;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offerMask;
      ImageView offerMask = ViewBindings.findChildViewById(rootView, id);
      if (offerMask == null) {
        break missingId;
      }

      id = R.id.spinner;
      // A ProgressBar is required under this id; an absent one breaks out like the others.
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since many neighbouring
      // parameters share the TextView type and a swap would still compile.
      return new CellCurrentVisaOfferListBinding((CardView) rootView, addedOnLabel, amountLabel,
          completedPercentageLabel, currencyLabel, descriptionLabel, loading, loadingText,
          locationIconImage, mileLabel, milesPerDollarContainer, nameLabel, offerDescriptionLabel,
          offerImage, offerMask, spinner, textView20);
    }
    // Only reached through a break; id then holds the last id assigned, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

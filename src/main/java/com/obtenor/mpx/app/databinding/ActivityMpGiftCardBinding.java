/*
 * Binds the gift card layout: amount, card number, name and PIN labels, barcode and logo images, a
 * recycler view and a Space named spacer. inflate builds R.layout.activity_mp_gift_card and passes
 * the root to bind. bind checks the eight ids in field order and throws with the first missing
 * one's name, so a returned instance always has every field set. The object stores views only and
 * never changes after construction.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.activity_mp_gift_card.
 */
public final class ActivityMpGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView giftCardNumberLabel;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * spacer is held as a Space, so the layout must declare that id on a Space or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space spacer;

  /**
   * Four TextViews and two ImageViews appear among these parameters, so the compiler cannot catch
   * a reordered argument. The call at the end of bind must follow this exact order.
   */
  private ActivityMpGiftCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView barcodeImage,
      @NonNull TextView giftCardNumberLabel, @NonNull ImageView logoImage,
      @NonNull TextView nameLabel, @NonNull TextView pinLabel, @NonNull RecyclerView recyclerView,
      @NonNull Space spacer) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.barcodeImage = barcodeImage;
    this.giftCardNumberLabel = giftCardNumberLabel;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
    this.pinLabel = pinLabel;
    this.recyclerView = recyclerView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container-derived layout parameters and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attachment happens below on request, so the
    // value passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.activity_mp_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpGiftCardBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before looking up the view, so a break always leaves id pointing at the
    // missing one. For example, if pinLabel and spacer are both absent, five lookups succeed and
    // the message names pinLabel.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.barcodeImage;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.giftCardNumberLabel;
      TextView giftCardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (giftCardNumberLabel == null) {
        break missingId;
      }

      // logoImage and barcodeImage share the ImageView type and are told apart only by their ids,
      // so renaming either id in the layout changes which field it fills.
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.pinLabel;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // spacer is checked last, so a missing spacer is reported only after the seven views before
      // it are all found.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed. A root of another type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityMpGiftCardBinding((ConstraintLayout) rootView, amountLabel, barcodeImage,
          giftCardNumberLabel, logoImage, nameLabel, pinLabel, recyclerView, spacer);
    }
    // getResourceName turns the numeric id of the missing view into its readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

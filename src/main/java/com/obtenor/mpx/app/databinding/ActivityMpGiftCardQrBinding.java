/*
 * Wraps the view tree inflated from the activity_mp_gift_card_qr layout and exposes ten of its
 * child views, found by id, as typed public final fields next to the ConstraintLayout root.
 * Callers get an instance either from inflate, which builds the tree and passes it to bind, or
 * from bind on a tree they already hold. bind resolves every required view before it constructs
 * the object, so a returned instance has no null fields. If a view is missing, bind throws
 * instead, naming that view's id.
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

public final class ActivityMpGiftCardQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final View divider1;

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

  @NonNull
  public final TextView textView29;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which passes views it has already checked against
   * null.
   */
  private ActivityMpGiftCardQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView barcodeImage, @NonNull View divider1,
      @NonNull TextView giftCardNumberLabel, @NonNull ImageView logoImage,
      @NonNull TextView nameLabel, @NonNull TextView pinLabel, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView29, @NonNull View view) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.barcodeImage = barcodeImage;
    this.divider1 = divider1;
    this.giftCardNumberLabel = giftCardNumberLabel;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
    this.pinLabel = pinLabel;
    this.recyclerView = recyclerView;
    this.textView29 = textView29;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpGiftCardQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false even when attaching, so inflate returns the layout's own root
   * rather than the parent, and a non-null parent still supplies layout parameters. The root is
   * then added by hand, which means attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityMpGiftCardQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mp_gift_card_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpGiftCardQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw
    // below, with id still set to the lookup that returned null.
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

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.giftCardNumberLabel;
      TextView giftCardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (giftCardNumberLabel == null) {
        break missingId;
      }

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

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
      // bound tree's root is not a ConstraintLayout.
      return new ActivityMpGiftCardQrBinding((ConstraintLayout) rootView, amountLabel, barcodeImage,
          divider1, giftCardNumberLabel, logoImage, nameLabel, pinLabel, recyclerView, textView29,
          view);
    }
    // Example: if amountLabel and barcodeImage are found but divider1 is not, id holds
    // R.id.divider1 here and the message ends with its full resource name, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

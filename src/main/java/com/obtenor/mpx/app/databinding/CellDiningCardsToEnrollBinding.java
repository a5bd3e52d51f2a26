/*
 * Binds the cell_dining_cards_to_enroll layout for a selectable card row: a checkbox, card text,
 * an icon and a loading overlay, all under a ConstraintLayout root. The inflate overloads build
 * the view and call bind, which resolves each child by id in a fixed order. The itemCell field is
 * the root itself rather than a separate child, so it and getRoot refer to the same view.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class CellDiningCardsToEnrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cardCheckBox;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView defaultCardLabel;

  @NonNull
  public final ImageView iconImage;

  /**
   * Always the same object as rootView, because bind assigns it from the root instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout itemCell;

  @NonNull
  public final TextView last4Label;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Receives the root twice, once as rootView and once as itemCell; bind passes the same view for
   * both.
   */
  private CellDiningCardsToEnrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cardCheckBox, @NonNull TextView cardNumber,
      @NonNull TextView defaultCardLabel, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout itemCell, @NonNull TextView last4Label,
      @NonNull RelativeLayout loading, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.cardCheckBox = cardCheckBox;
    this.cardNumber = cardNumber;
    this.defaultCardLabel = defaultCardLabel;
    this.iconImage = iconImage;
    this.itemCell = itemCell;
    this.last4Label = last4Label;
    this.loading = loading;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDiningCardsToEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiningCardsToEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params for that parent without
    // attaching it; the conditional addView attaches it when requested.
    View root = inflater.inflate(R.layout.cell_dining_cards_to_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiningCardsToEnrollBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried; e.g. a missing
    // iconImage reports iconImage, and the lookups after it do not run.
    missingId: {
      id = R.id.cardCheckBox;
      CheckBox cardCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cardCheckBox == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.defaultCardLabel;
      TextView defaultCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultCardLabel == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // No lookup here: the root is cast and used directly, so itemCell can never be missing and
      // id is not changed. A root that is not a ConstraintLayout throws ClassCastException at this
      // point.
      ConstraintLayout itemCell = (ConstraintLayout) rootView;

      id = R.id.last4Label;
      TextView last4Label = ViewBindings.findChildViewById(rootView, id);
      if (last4Label == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // rootView and itemCell are passed as the same view, matching the constructor's expectation.
      return new CellDiningCardsToEnrollBinding((ConstraintLayout) rootView, cardCheckBox,
          cardNumber, defaultCardLabel, iconImage, itemCell, last4Label, loading, spinner);
    }
    // Runs only after a break, using the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

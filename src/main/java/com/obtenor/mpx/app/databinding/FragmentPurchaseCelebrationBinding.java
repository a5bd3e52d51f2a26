/*
 * Binds fragment_purchase_celebration to a holder exposing its ConstraintLayout root and fourteen
 * views: text labels for the amount, the name, headers, two per-item rows and a total, plus one
 * ImageView and a Button. inflate creates the tree and hands it to bind. bind resolves all
 * fourteen ids in a fixed order before calling the private constructor, so an instance exists only
 * when every view was found. The fields are final and public, so callers set the labels through
 * them directly after binding.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_purchase_celebration.
 */
public final class FragmentPurchaseCelebrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field below, this is assigned once in the constructor and refers to a view inside
   * rootView's hierarchy; being final, it is never re-resolved if that hierarchy changes later.
   */
  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView awardSummaryHeaderLabel;

  @NonNull
  public final ImageView chaseCardImage;

  @NonNull
  public final Button gotItButton;

  /**
   * The item1 and item2 fields form two parallel groups of header, description and miles labels,
   * and each is looked up separately, so an absent view is reported by its own id.
   */
  @NonNull
  public final TextView item1DescriptionLabel;

  @NonNull
  public final TextView item1HeaderLabel;

  @NonNull
  public final TextView item1MilesLabel;

  @NonNull
  public final TextView item2DescriptionLabel;

  @NonNull
  public final TextView item2HeaderLabel;

  @NonNull
  public final TextView item2MilesLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView totalAwardMilesLabel;

  @NonNull
  public final TextView totalHeaderLabel;

  @NonNull
  public final TextView youEarnedLabel;

  /**
   * Private, so the only way to get an instance is through bind, which ensures every argument is
   * non-null. Parameters follow field order exactly, and swapping two TextView arguments would
   * compile yet wire labels to the wrong fields.
   */
  private FragmentPurchaseCelebrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView awardSummaryHeaderLabel,
      @NonNull ImageView chaseCardImage, @NonNull Button gotItButton,
      @NonNull TextView item1DescriptionLabel, @NonNull TextView item1HeaderLabel,
      @NonNull TextView item1MilesLabel, @NonNull TextView item2DescriptionLabel,
      @NonNull TextView item2HeaderLabel, @NonNull TextView item2MilesLabel,
      @NonNull TextView nameLabel, @NonNull TextView totalAwardMilesLabel,
      @NonNull TextView totalHeaderLabel, @NonNull TextView youEarnedLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.awardSummaryHeaderLabel = awardSummaryHeaderLabel;
    this.chaseCardImage = chaseCardImage;
    this.gotItButton = gotItButton;
    this.item1DescriptionLabel = item1DescriptionLabel;
    this.item1HeaderLabel = item1HeaderLabel;
    this.item1MilesLabel = item1MilesLabel;
    this.item2DescriptionLabel = item2DescriptionLabel;
    this.item2HeaderLabel = item2HeaderLabel;
    this.item2MilesLabel = item2MilesLabel;
    this.nameLabel = nameLabel;
    this.totalAwardMilesLabel = totalAwardMilesLabel;
    this.totalHeaderLabel = totalHeaderLabel;
    this.youEarnedLabel = youEarnedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseCelebrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseCelebrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root so bind can cast it;
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.fragment_purchase_celebration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseCelebrationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from amountLabel to youEarnedLabel. For example, if gotItButton
    // were missing, amountLabel, awardSummaryHeaderLabel and chaseCardImage succeed, id becomes
    // R.id.gotItButton, and the remaining ten views are never searched.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.awardSummaryHeaderLabel;
      TextView awardSummaryHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryHeaderLabel == null) {
        break missingId;
      }

      id = R.id.chaseCardImage;
      ImageView chaseCardImage = ViewBindings.findChildViewById(rootView, id);
      if (chaseCardImage == null) {
        break missingId;
      }

      id = R.id.gotItButton;
      // Assigning to Button casts the found view, so an element with this id that is not a Button
      // throws ClassCastException instead of reaching the null check.
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.item1DescriptionLabel;
      TextView item1DescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (item1DescriptionLabel == null) {
        break missingId;
      }

      id = R.id.item1HeaderLabel;
      TextView item1HeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (item1HeaderLabel == null) {
        break missingId;
      }

      id = R.id.item1MilesLabel;
      TextView item1MilesLabel = ViewBindings.findChildViewById(rootView, id);
      if (item1MilesLabel == null) {
        break missingId;
      }

      id = R.id.item2DescriptionLabel;
      TextView item2DescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (item2DescriptionLabel == null) {
        break missingId;
      }

      id = R.id.item2HeaderLabel;
      TextView item2HeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (item2HeaderLabel == null) {
        break missingId;
      }

      id = R.id.item2MilesLabel;
      TextView item2MilesLabel = ViewBindings.findChildViewById(rootView, id);
      if (item2MilesLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.totalAwardMilesLabel;
      TextView totalAwardMilesLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalAwardMilesLabel == null) {
        break missingId;
      }

      id = R.id.totalHeaderLabel;
      TextView totalHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalHeaderLabel == null) {
        break missingId;
      }

      id = R.id.youEarnedLabel;
      TextView youEarnedLabel = ViewBindings.findChildViewById(rootView, id);
      if (youEarnedLabel == null) {
        break missingId;
      }

      // All fourteen lookups succeeded here; the argument list mirrors the constructor's parameter
      // order.
      return new FragmentPurchaseCelebrationBinding((ConstraintLayout) rootView, amountLabel,
          awardSummaryHeaderLabel, chaseCardImage, gotItButton, item1DescriptionLabel,
          item1HeaderLabel, item1MilesLabel, item2DescriptionLabel, item2HeaderLabel,
          item2MilesLabel, nameLabel, totalAwardMilesLabel, totalHeaderLabel, youEarnedLabel);
    }
    // id still holds whichever of the fourteen ids was being checked when the break fired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

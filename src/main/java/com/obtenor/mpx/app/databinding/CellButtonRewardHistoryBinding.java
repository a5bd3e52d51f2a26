/*
 * Binds the views of the cell_button_reward_history layout to typed fields, so callers reach its
 * labels, logo and nested earn-rate binding without repeated lookups. Callers either inflate the
 * layout, which hands the new root to bind, or call bind on a root that is already inflated. bind
 * resolves each child by id in a fixed order and builds the instance only when every child is
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class CellButtonRewardHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionLabel;

  /**
   * Holds a binding object rather than a raw view; it is built from the child found under the
   * earnRateContainer id.
   */
  @NonNull
  public final ReuseButtonRewardHistoryEarnRateBinding earnRateContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView statusLabel;

  private CellButtonRewardHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionLabel,
      @NonNull ReuseButtonRewardHistoryEarnRateBinding earnRateContainer,
      @NonNull ImageView logoImage, @NonNull TextView nameLabel, @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
    this.earnRateContainer = earnRateContainer;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellButtonRewardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is returned detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellButtonRewardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attachment is
    // always false here; the addView below attaches when asked, so the inflated root itself is
    // what gets bound.
    View root = inflater.inflate(R.layout.cell_button_reward_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellButtonRewardHistoryBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if only logoImage is absent, the message names logoImage and nameLabel and
    // statusLabel are never searched.
    missingId: {
      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.earnRateContainer;
      View earnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnRateContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives a missing container.
      ReuseButtonRewardHistoryEarnRateBinding earnRateContainerBinding = ReuseButtonRewardHistoryEarnRateBinding.bind(earnRateContainer);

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

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new CellButtonRewardHistoryBinding((ConstraintLayout) rootView, descriptionLabel,
          earnRateContainerBinding, logoImage, nameLabel, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives this add-card screen typed access to its add-Visa and scan buttons, the card image and the
 * instruction label. inflate builds R.layout.activity_dining_add_card, optionally attaches it, and
 * passes the root to bind, which alone checks the tree. Because the constructor is private, every
 * instance comes from bind and has all four fields set.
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
 * Binding for R.layout.activity_dining_add_card.
 */
public final class ActivityDiningAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addVisaCardButton;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView instructionLabel;

  @NonNull
  public final Button scanCardButton;

  /**
   * Only bind calls this, and only after it has checked each argument for null, which is what
   * keeps the field annotations true.
   */
  private ActivityDiningAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addVisaCardButton, @NonNull ImageView cardImage,
      @NonNull TextView instructionLabel, @NonNull Button scanCardButton) {
    this.rootView = rootView;
    this.addVisaCardButton = addVisaCardButton;
    this.cardImage = cardImage;
    this.instructionLabel = instructionLabel;
    this.scanCardButton = scanCardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiningAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiningAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation so that bind receives the root itself and not
    // the container.
    View root = inflater.inflate(R.layout.activity_dining_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiningAddCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run in a fixed order. If the label and the scan button were both missing,
      // the error would cite instructionLabel because it is checked first.
      id = R.id.addVisaCardButton;
      Button addVisaCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addVisaCardButton == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.instructionLabel;
      TextView instructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionLabel == null) {
        break missingId;
      }

      id = R.id.scanCardButton;
      Button scanCardButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCardButton == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded, so the labeled block is left by
      // return rather than by break.
      return new ActivityDiningAddCardBinding((ConstraintLayout) rootView, addVisaCardButton,
          cardImage, instructionLabel, scanCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

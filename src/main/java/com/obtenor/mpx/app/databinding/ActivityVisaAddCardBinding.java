/*
 * Binds the activity_visa_add_card layout to typed fields: header and body labels, an add-card
 * button and a banner image under a ConstraintLayout root. A caller can either build the layout
 * here or wrap a view tree it already has, and both paths end in bind. bind returns an instance
 * only when all four views are present, and otherwise throws naming the first one missing.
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

public final class ActivityVisaAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCardBodyLabel;

  @NonNull
  public final TextView addCardHeaderLabel;

  @NonNull
  public final Button addVisaCardButton;

  @NonNull
  public final ImageView bannerImage;

  private ActivityVisaAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCardBodyLabel, @NonNull TextView addCardHeaderLabel,
      @NonNull Button addVisaCardButton, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.addCardBodyLabel = addCardBodyLabel;
    this.addCardHeaderLabel = addCardHeaderLabel;
    this.addVisaCardButton = addVisaCardButton;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout root itself, which bind needs; the
    // optional addView then does the attaching, and fails if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.activity_visa_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaAddCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null: if addCardHeaderLabel and
      // bannerImage are both absent, the message names addCardHeaderLabel.
      id = R.id.addCardBodyLabel;
      TextView addCardBodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (addCardBodyLabel == null) {
        break missingId;
      }

      id = R.id.addCardHeaderLabel;
      TextView addCardHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (addCardHeaderLabel == null) {
        break missingId;
      }

      id = R.id.addVisaCardButton;
      Button addVisaCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addVisaCardButton == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other class
      // makes it throw ClassCastException.
      return new ActivityVisaAddCardBinding((ConstraintLayout) rootView, addCardBodyLabel,
          addCardHeaderLabel, addVisaCardButton, bannerImage);
    }
    // Only reached through a break. getResourceName gives "package:type/name", e.g.
    // "com.obtenor.mpx.app:id/bannerImage" when bannerImage is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

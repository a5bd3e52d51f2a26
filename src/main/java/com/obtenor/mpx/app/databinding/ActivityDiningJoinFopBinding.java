/*
 * Binds the dining join layout made of a banner image, a continue button, offers and terms check
 * boxes, a terms label and a recycler view. inflate feeds bind, and bind checks every required
 * view before the private constructor runs, so a half-filled instance cannot exist. This class
 * only stores the views. Listeners, list contents and check-box state are left to whoever holds
 * the binding.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Binding for R.layout.activity_dining_join_fop.
 */
public final class ActivityDiningJoinFopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CheckBox offersCheckBox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final TextView termsLabel;

  /**
   * Two parameters share the CheckBox type, so swapping offersCheckBox and termsCheckBox in the
   * call at the end of bind would still compile but bind the wrong boxes. That call must follow
   * this order.
   */
  private ActivityDiningJoinFopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage, @NonNull Button continueButton,
      @NonNull CheckBox offersCheckBox, @NonNull RecyclerView recyclerView,
      @NonNull CheckBox termsCheckBox, @NonNull TextView termsLabel) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.continueButton = continueButton;
    this.offersCheckBox = offersCheckBox;
    this.recyclerView = recyclerView;
    this.termsCheckBox = termsCheckBox;
    this.termsLabel = termsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiningJoinFopBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the two-argument case with no container. The root comes back detached and
    // has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiningJoinFopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dining_join_fop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiningJoinFopBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so the exception reports the first missing view
    // in this order. For a tree lacking only termsLabel, five lookups succeed and the message
    // names termsLabel.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.offersCheckBox;
      CheckBox offersCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (offersCheckBox == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.termsCheckBox;
      // This box is found by its own id, separately from offersCheckBox, so the two boxes are
      // never confused despite sharing a type.
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.termsLabel;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      // The cast happens only after all six children are found, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new ActivityDiningJoinFopBinding((ConstraintLayout) rootView, bannerImage,
          continueButton, offersCheckBox, recyclerView, termsCheckBox, termsLabel);
    }
    // At this point id always holds one of the six R.id values checked above, so getResourceName
    // is looking up an identifier that exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

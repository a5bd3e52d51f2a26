/*
 * Binds this add-card screen's layout to typed fields for its add-card button and banner image.
 * Both inflate overloads end in bind, which is the single place that finds the two views and
 * rejects a tree lacking either. The resulting object never changes, and getRoot returns the same
 * root that bind received, cast to ConstraintLayout.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.activity_dining_add_card_2.
 */
public final class ActivityDiningAddCard2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addCardButton;

  @NonNull
  public final ImageView bannerImage;

  private ActivityDiningAddCard2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button addCardButton, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiningAddCard2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiningAddCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dining_add_card_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiningAddCard2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view, so if both views are absent
    // only addCardButton appears in the exception.
    missingId: {
      id = R.id.addCardButton;
      Button addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      return new ActivityDiningAddCard2Binding((ConstraintLayout) rootView, addCardButton,
          bannerImage);
    }
    // This line is reached only through a break. The name lookup turns the numeric id into a
    // readable resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

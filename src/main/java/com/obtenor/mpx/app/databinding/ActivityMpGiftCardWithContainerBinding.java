/*
 * Holds the ConstraintLayout root of the activity_mp_gift_card_with_container layout together with
 * its content FrameLayout and two overlay RelativeLayouts, found by id. inflate builds the tree
 * and passes it to bind. bind checks the three views in order, then either constructs the binding
 * or throws naming the missing id. All three fields are public final and set once in the private
 * constructor.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityMpGiftCardWithContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RelativeLayout overlayBackground;

  @NonNull
  public final RelativeLayout overlayContainer;

  private ActivityMpGiftCardWithContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull RelativeLayout overlayBackground,
      @NonNull RelativeLayout overlayContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.overlayBackground = overlayBackground;
    this.overlayContainer = overlayContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpGiftCardWithContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpGiftCardWithContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mp_gift_card_with_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpGiftCardWithContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order is contentContainer, overlayBackground, overlayContainer, so when several
      // are absent only the first in this order is reported.
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.overlayBackground;
      RelativeLayout overlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (overlayBackground == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      RelativeLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      return new ActivityMpGiftCardWithContainerBinding((ConstraintLayout) rootView, 
          contentContainer, overlayBackground, overlayContainer);
    }
    // Example: contentContainer is found and overlayBackground is null, so the break leaves id as
    // R.id.overlayBackground and overlayContainer is never looked up. The message then ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

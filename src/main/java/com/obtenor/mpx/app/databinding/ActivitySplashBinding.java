/*
 * Gives the splash screen typed access to its views. inflate builds the tree and hands the root to
 * bind. bind requires three children, the background image, the environment label and the logo,
 * and returns them in a holder with the ConstraintLayout root, or throws naming the first one
 * missing in that order.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView environmentLabel;

  @NonNull
  public final ImageView logo;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull TextView environmentLabel, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.environmentLabel = environmentLabel;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the attach step, and the non-null parent it then needs, is
    // handled by the check below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here decides the report: with both bgImage and logo absent, the break happens at
      // bgImage and only its name appears in the message.
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.environmentLabel;
      TextView environmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (environmentLabel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, bgImage, environmentLabel,
          logo);
    }
    // getResourceName turns the integer id kept from the failed step into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the activity_menu layout, whose root is a ScrollView rather than the
 * ConstraintLayout used by the other bindings here, so getRoot returns that type. The layout has a
 * close button, logo and images, a profile area with greeting and miles labels, a RecyclerView of
 * menu buttons, and two LinearLayout buttons, each with its own label. As elsewhere, inflate hands
 * its root to bind, which checks all thirteen children before building an instance.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityMenuBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the cast in bind; code that expects a ConstraintLayout root, as
   * with the other screens, gets a ScrollView from getRoot here instead.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final TextView greetingLabel;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RecyclerView menuButtonsRecycleView;

  @NonNull
  public final TextView milesLabel;

  @NonNull
  public final ImageView mpxLogo;

  @NonNull
  public final ConstraintLayout profileContainer;

  /**
   * A LinearLayout, not a Button, so it has no text methods of its own; its text lives in the
   * separate signInOutLabel view, and viewAccountButton is built the same way.
   */
  @NonNull
  public final LinearLayout signInOutButton;

  @NonNull
  public final TextView signInOutLabel;

  @NonNull
  public final LinearLayout viewAccountButton;

  @NonNull
  public final TextView viewAccountLabel;

  /**
   * Parameters repeat types (four ImageViews, four TextViews, two ConstraintLayouts, two
   * LinearLayouts), so the order must match the call at the end of bind; a swap would compile
   * unnoticed.
   */
  private ActivityMenuBinding(@NonNull ScrollView rootView, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout container1, @NonNull TextView greetingLabel,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull RecyclerView menuButtonsRecycleView, @NonNull TextView milesLabel,
      @NonNull ImageView mpxLogo, @NonNull ConstraintLayout profileContainer,
      @NonNull LinearLayout signInOutButton, @NonNull TextView signInOutLabel,
      @NonNull LinearLayout viewAccountButton, @NonNull TextView viewAccountLabel) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container1 = container1;
    this.greetingLabel = greetingLabel;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.menuButtonsRecycleView = menuButtonsRecycleView;
    this.milesLabel = milesLabel;
    this.mpxLogo = mpxLogo;
    this.profileContainer = profileContainer;
    this.signInOutButton = signInOutButton;
    this.signInOutLabel = signInOutLabel;
    this.viewAccountButton = viewAccountButton;
    this.viewAccountLabel = viewAccountLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only gives the root fitting layout params. addView
    // attaches it afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child in field order. Example: if closeButton through milesLabel
   * exist but the logo view does not, id holds R.id.mpx_logo at the break, so the message names
   * mpx_logo and profileContainer onward go unchecked.
   */
  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container1;
      ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.greetingLabel;
      TextView greetingLabel = ViewBindings.findChildViewById(rootView, id);
      if (greetingLabel == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.menuButtonsRecycleView;
      RecyclerView menuButtonsRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonsRecycleView == null) {
        break missingId;
      }

      id = R.id.milesLabel;
      TextView milesLabel = ViewBindings.findChildViewById(rootView, id);
      if (milesLabel == null) {
        break missingId;
      }

      // The layout id is mpx_logo, with an underscore, while the field is mpxLogo, so searching
      // the layout for the field name will not find this view.
      id = R.id.mpx_logo;
      ImageView mpxLogo = ViewBindings.findChildViewById(rootView, id);
      if (mpxLogo == null) {
        break missingId;
      }

      id = R.id.profileContainer;
      ConstraintLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.signInOutButton;
      LinearLayout signInOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signInOutButton == null) {
        break missingId;
      }

      id = R.id.signInOutLabel;
      TextView signInOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (signInOutLabel == null) {
        break missingId;
      }

      id = R.id.viewAccountButton;
      LinearLayout viewAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountButton == null) {
        break missingId;
      }

      id = R.id.viewAccountLabel;
      TextView viewAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountLabel == null) {
        break missingId;
      }

      // The ScrollView cast runs last, after all thirteen lookups succeed; any other root type
      // fails here with a ClassCastException.
      return new ActivityMenuBinding((ScrollView) rootView, closeButton, container1, greetingLabel,
          imageView6, imageView7, menuButtonsRecycleView, milesLabel, mpxLogo, profileContainer,
          signInOutButton, signInOutLabel, viewAccountButton, viewAccountLabel);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_main_v3 layout, which places a BottomNavigationView, a ComposeView, a
 * FragmentContainerView and an overlay RelativeLayout under a ConstraintLayout root. inflate
 * always routes through bind. bind returns an instance only once all four lookups have succeeded,
 * and otherwise throws naming the first absent view.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtenor.mpx.app.R;

public final class ActivityMainV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ComposeView composeView;

  /**
   * bind only fetches this reference and adds no fragment, so putting fragments in it is left to
   * callers.
   */
  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final RelativeLayout overlayContainer;

  private ActivityMainV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ComposeView composeView,
      @NonNull FragmentContainerView containerView, @NonNull RelativeLayout overlayContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.composeView = composeView;
    this.containerView = containerView;
    this.overlayContainer = overlayContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. For a layout that has bottomNavigationView but lacks composeView,
   * id is R.id.composeView when the break happens and the other two views are skipped.
   */
  @NonNull
  public static ActivityMainV3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.containerView;
      FragmentContainerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      RelativeLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root and is reached only after all four children are found.
      return new ActivityMainV3Binding((ConstraintLayout) rootView, bottomNavigationView,
          composeView, containerView, overlayContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

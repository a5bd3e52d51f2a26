/*
 * Builds and holds the views of the fragment_dining_account_fragment_3 layout. inflate creates the
 * tree and bind confirms that the single required Button, goToMyAccountButton, is present, then
 * stores it with the ConstraintLayout root.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_dining_account_fragment_3.
 */
public final class FragmentDiningAccountFragment3Binding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, and obtained by casting bind's argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button goToMyAccountButton;

  private FragmentDiningAccountFragment3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button goToMyAccountButton) {
    this.rootView = rootView;
    this.goToMyAccountButton = goToMyAccountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningAccountFragment3Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no layout parameters come from a container, and the caller must attach the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningAccountFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout parameters apply. The manual addView
    // that follows runs before bind, so a missing button leaves the view attached.
    View root = inflater.inflate(R.layout.fragment_dining_account_fragment_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningAccountFragment3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded before the search so the failure path below can report which view was
      // absent.
      id = R.id.goToMyAccountButton;
      Button goToMyAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (goToMyAccountButton == null) {
        break missingId;
      }

      return new FragmentDiningAccountFragment3Binding((ConstraintLayout) rootView,
          goToMyAccountButton);
    }
    // getResourceName yields the full name of the missing id, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tutorial layout to its cancel and continue buttons, checkbox and view pager. inflate
 * creates the tree and passes it to bind. bind looks up the four views in declaration order and
 * builds the instance only when all are present. The binding sets no listeners or adapters; it
 * only holds the views.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_tutorial.
 */
public final class FragmentTutorialBinding implements ViewBinding {
  /**
   * Comes from an unchecked cast in bind, so the root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ViewPager tutorialViewPager;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull CheckBox checkbox, @NonNull Button continueButton,
      @NonNull ViewPager tutorialViewPager) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkbox = checkbox;
    this.continueButton = continueButton;
    this.tutorialViewPager = tutorialViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, no layout params are taken from
    // one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: any missing view breaks out, skipping the return,
    // and id tells the throw which one it was.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.tutorialViewPager;
      ViewPager tutorialViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialViewPager == null) {
        break missingId;
      }

      return new FragmentTutorialBinding((ConstraintLayout) rootView, cancelButton, checkbox,
          continueButton, tutorialViewPager);
    }
    // For a missing checkbox, the message ends with the app package followed by :id/checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

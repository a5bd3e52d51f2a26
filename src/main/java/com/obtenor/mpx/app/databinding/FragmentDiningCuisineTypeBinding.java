/*
 * Binds a layout holding a custom view pager and a progress bar to typed public fields. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass an already inflated view straight to bind. The constructor is private and bind calls it
 * only after both lookups return a view, so a binding it returns holds no null field.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

public final class FragmentDiningCuisineTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MPViewPager diningCuisineTypesViewPager;

  @NonNull
  public final ProgressBar spinner;

  private FragmentDiningCuisineTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MPViewPager diningCuisineTypesViewPager, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.diningCuisineTypesViewPager = diningCuisineTypesViewPager;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningCuisineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningCuisineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is left false and done by hand below; attachToParent true with a null parent therefore fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_dining_cuisine_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningCuisineTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the error path with id still naming that
    // view. For example, if the pager is found but the spinner is not, id is R.id.spinner and the
    // message ends with a name of the form package:id/spinner.
    missingId: {
      id = R.id.diningCuisineTypesViewPager;
      MPViewPager diningCuisineTypesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (diningCuisineTypesViewPager == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new FragmentDiningCuisineTypeBinding((ConstraintLayout) rootView,
          diningCuisineTypesViewPager, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

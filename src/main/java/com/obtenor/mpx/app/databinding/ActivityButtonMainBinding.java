/*
 * Binds the main tabbed layout: three tab buttons, a horizontal scroll view, an MPViewPager and a
 * disclaimer container under a ConstraintLayout root. inflate builds the tree from
 * activity_button_main and hands its root to bind. bind resolves the six children in declaration
 * order and either constructs the binding or throws naming the first missing id, so every public
 * field is non-null on a returned instance.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

public final class ActivityButtonMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout disclaimerContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Declared with the MPViewPager type, so the layout's view under R.id.mpViewPager must be that
   * class.
   */
  @NonNull
  public final MPViewPager mpViewPager;

  @NonNull
  public final Button tabButton1;

  @NonNull
  public final Button tabButton2;

  @NonNull
  public final Button tabButton3;

  /**
   * The three Button parameters share a type, so swapping them in the call from bind would compile
   * and attach tabs to the wrong fields.
   */
  private ActivityButtonMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout disclaimerContainer,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull MPViewPager mpViewPager,
      @NonNull Button tabButton1, @NonNull Button tabButton2, @NonNull Button tabButton3) {
    this.rootView = rootView;
    this.disclaimerContainer = disclaimerContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.mpViewPager = mpViewPager;
    this.tabButton1 = tabButton1;
    this.tabButton2 = tabButton2;
    this.tabButton3 = tabButton3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityButtonMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityButtonMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is deferred to addView. Calling with
    // attachToParent true and a null parent throws there.
    View root = inflater.inflate(R.layout.activity_button_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityButtonMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.disclaimerContainer;
      RelativeLayout disclaimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // This is a typed lookup: a view with this id that is not an MPViewPager throws
      // ClassCastException at this assignment rather than the missing-id exception.
      id = R.id.mpViewPager;
      MPViewPager mpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mpViewPager == null) {
        break missingId;
      }

      // The tab buttons are checked last, in number order. If tabButton2 and tabButton3 are both
      // absent, id holds R.id.tabButton2 when the block is left.
      id = R.id.tabButton1;
      Button tabButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton1 == null) {
        break missingId;
      }

      id = R.id.tabButton2;
      Button tabButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton2 == null) {
        break missingId;
      }

      id = R.id.tabButton3;
      Button tabButton3 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton3 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ActivityButtonMainBinding((ConstraintLayout) rootView, disclaimerContainer,
          horizontalScrollView, mpViewPager, tabButton1, tabButton2, tabButton3);
    }
    // The failed id is turned into its resource name so the thrown NullPointerException identifies
    // the absent view.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}

/*
 * Inflates the activity_dining_main layout and keeps typed references to its root ConstraintLayout
 * and its eight child views: a ViewPager2, a HorizontalScrollView, a RelativeLayout and five
 * Buttons indexed 0 to 4. Both inflate overloads end in bind, which looks up each child by ID in a
 * fixed order. It returns an instance with every field set, or throws an exception naming the
 * first ID it could not find, so a constructed binding never holds a null view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.obtenor.mpx.app.R;

public final class ActivityDiningMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 diningViewPager;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RelativeLayout overlayContainer;

  /**
   * Each of the five tab buttons is its own field, indexed 0 to 4, and all five must exist in the
   * layout or bind fails.
   */
  @NonNull
  public final Button tabButton0;

  @NonNull
  public final Button tabButton1;

  @NonNull
  public final Button tabButton2;

  @NonNull
  public final Button tabButton3;

  @NonNull
  public final Button tabButton4;

  /**
   * Private, so instances are created only by bind after every lookup has returned a view.
   */
  private ActivityDiningMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 diningViewPager, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull RelativeLayout overlayContainer, @NonNull Button tabButton0,
      @NonNull Button tabButton1, @NonNull Button tabButton2, @NonNull Button tabButton3,
      @NonNull Button tabButton4) {
    this.rootView = rootView;
    this.diningViewPager = diningViewPager;
    this.horizontalScrollView = horizontalScrollView;
    this.overlayContainer = overlayContainer;
    this.tabButton0 = tabButton0;
    this.tabButton1 = tabButton1;
    this.tabButton2 = tabButton2;
    this.tabButton3 = tabButton3;
    this.tabButton4 = tabButton4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiningMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiningMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of the parent. The
    // parent still supplies layout parameters, and attaching happens in the next step only when
    // asked.
    View root = inflater.inflate(R.layout.activity_dining_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiningMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so a break leaves it pointing at the view that was not
    // found. For example, if diningViewPager and horizontalScrollView resolve but overlayContainer
    // does not, id stays R.id.overlayContainer and the tab buttons are never searched.
    missingId: {
      id = R.id.diningViewPager;
      ViewPager2 diningViewPager = ViewBindings.findChildViewById(rootView, id);
      if (diningViewPager == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      RelativeLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.tabButton0;
      Button tabButton0 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton0 == null) {
        break missingId;
      }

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

      id = R.id.tabButton4;
      Button tabButton4 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton4 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // supplied root is not a ConstraintLayout.
      return new ActivityDiningMainBinding((ConstraintLayout) rootView, diningViewPager,
          horizontalScrollView, overlayContainer, tabButton0, tabButton1, tabButton2, tabButton3,
          tabButton4);
    }
    // The numeric ID is converted to its resource name, so the exception message reads as a layout
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

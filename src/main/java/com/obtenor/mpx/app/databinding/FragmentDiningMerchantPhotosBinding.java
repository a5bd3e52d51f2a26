/*
 * Binds the merchant photos layout, a ViewPager and a TabLayout under a ConstraintLayout root, to
 * typed public fields. Both inflate overloads inflate the same layout resource and pass its root
 * to bind, which can also wrap a view inflated elsewhere. bind builds the object only when both
 * children are found, and otherwise throws an exception naming the first one missing.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtenor.mpx.app.R;

public final class FragmentDiningMerchantPhotosBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout only after both
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager diningMerchantPhotosViewPager;

  @NonNull
  public final TabLayout dots;

  private FragmentDiningMerchantPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager diningMerchantPhotosViewPager, @NonNull TabLayout dots) {
    this.rootView = rootView;
    this.diningMerchantPhotosViewPager = diningMerchantPhotosViewPager;
    this.dots = dots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningMerchantPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningMerchantPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dining_merchant_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningMerchantPhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id still set to that view. If the pager is
    // missing, dots is never looked up and the message names diningMerchantPhotosViewPager.
    missingId: {
      id = R.id.diningMerchantPhotosViewPager;
      ViewPager diningMerchantPhotosViewPager = ViewBindings.findChildViewById(rootView, id);
      if (diningMerchantPhotosViewPager == null) {
        break missingId;
      }

      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes both lookups and then fails on this cast with
      // ClassCastException.
      return new FragmentDiningMerchantPhotosBinding((ConstraintLayout) rootView,
          diningMerchantPhotosViewPager, dots);
    }
    // getResourceName gives the id in package:type/entry form, so the message shows a name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

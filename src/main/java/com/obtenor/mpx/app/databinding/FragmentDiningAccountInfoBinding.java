/*
 * Builds and holds the views of the fragment_dining_account_info layout. inflate creates the tree,
 * then bind looks up an ImageButton and a RecyclerView, in that order, and keeps them with the
 * ConstraintLayout root in final fields. If either is missing, the result is a
 * NullPointerException naming the first absent id.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_dining_account_info.
 */
public final class FragmentDiningAccountInfoBinding implements ViewBinding {
  /**
   * The layout's root must be a ConstraintLayout, because bind casts its argument to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton moreOptionsImage;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDiningAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton moreOptionsImage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.moreOptionsImage = moreOptionsImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done below by hand, before any
    // lookup.
    View root = inflater.inflate(R.layout.fragment_dining_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningAccountInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // moreOptionsImage is checked first. If it is absent, the break leaves id at
      // R.id.moreOptionsImage, and recyclerView is not searched at all.
      id = R.id.moreOptionsImage;
      ImageButton moreOptionsImage = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Built only when both lookups succeed, so both fields are non-null.
      return new FragmentDiningAccountInfoBinding((ConstraintLayout) rootView, moreOptionsImage,
          recyclerView);
    }
    // The reported name comes from the id assigned last before the break, resolved through
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds and holds the views of the fragment_header_banner layout. inflate creates the tree and
 * bind checks for the single required ImageView, bannerImage, then keeps it with the
 * ConstraintLayout root in final fields.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_header_banner.
 */
public final class FragmentHeaderBannerBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  private FragmentHeaderBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the view gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeaderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. addView below attaches the view, and it
    // happens before bind validates it.
    View root = inflater.inflate(R.layout.fragment_header_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeaderBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the failure path can name the missing view.
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      return new FragmentHeaderBannerBinding((ConstraintLayout) rootView, bannerImage);
    }
    // getResourceName resolves the id to its full name, which is placed in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

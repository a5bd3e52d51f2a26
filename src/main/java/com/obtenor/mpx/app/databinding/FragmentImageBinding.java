/*
 * Wraps the fragment_image layout, keeping references to its ConstraintLayout root, banner image
 * and banner video so callers look each view up only once. Both inflate overloads end in bind.
 * bind checks the required views in field order and throws naming the first id it cannot find.
 * Only when every view is found does it build the instance, whose getRoot returns the same view
 * bind was given.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_image.
 */
public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final VideoView bannerVideo;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage,
      @NonNull VideoView bannerVideo) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerVideo = bannerVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, while
    // a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so breaking out leaves id naming the
    // missing view: with bannerImage found but bannerVideo absent, id ends up R.id.bannerVideo and
    // the message names it.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerVideo;
      VideoView bannerVideo = ViewBindings.findChildViewById(rootView, id);
      if (bannerVideo == null) {
        break missingId;
      }

      return new FragmentImageBinding((ConstraintLayout) rootView, bannerImage, bannerVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_mp_catalog to a holder exposing its ConstraintLayout root and a catalog pager
 * typed as MPViewPager. The inflate overloads create the view tree and delegate to bind. bind also
 * works on a tree inflated elsewhere, provided its top element is a ConstraintLayout, since the
 * constructor call casts it.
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

import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

/**
 * Binding for R.layout.fragment_mp_catalog.
 */
public final class FragmentMpCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MPViewPager catalogViewPager;

  private FragmentMpCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MPViewPager catalogViewPager) {
    this.rootView = rootView;
    this.catalogViewPager = catalogViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mp_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.catalogViewPager;
      // The lookup is generic, so the result is cast to MPViewPager on assignment; a view with
      // this id of another class fails with ClassCastException here rather than returning null.
      MPViewPager catalogViewPager = ViewBindings.findChildViewById(rootView, id);
      if (catalogViewPager == null) {
        break missingId;
      }

      // Reached only when the pager was found, so the public field is never null.
      return new FragmentMpCatalogBinding((ConstraintLayout) rootView, catalogViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ConstraintLayout-rooted merchant category layout, exposing two labels and a
 * RecyclerView as final fields. Both inflate overloads end in bind. bind looks up the three views
 * once and throws with the resource name of the first one that is absent. The field set matches
 * the ScrollView-rooted binding beside it, so code that uses only these three fields reads the
 * same with either.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentButtonMerchantDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoriesLabel;

  @NonNull
  public final TextView categoryDescriptionLabel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private so that only bind, after all three lookups succeed, can create an instance.
   */
  private FragmentButtonMerchantDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoriesLabel, @NonNull TextView categoryDescriptionLabel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoriesLabel = categoriesLabel;
    this.categoryDescriptionLabel = categoryDescriptionLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonMerchantDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonMerchantDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only when asked, after inflation, so the inflated root is always what reaches bind;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_button_merchant_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id that finds no view, leaving that id in id for the error message.
   */
  @NonNull
  public static FragmentButtonMerchantDetailInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.categoriesLabel;
      TextView categoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLabel == null) {
        break missingId;
      }

      id = R.id.categoryDescriptionLabel;
      TextView categoryDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException here.
      return new FragmentButtonMerchantDetailInfoBinding((ConstraintLayout) rootView, categoriesLabel,
          categoryDescriptionLabel, recyclerView);
    }
    // Example: if categoryDescriptionLabel is absent, the message names
    // R.id.categoryDescriptionLabel and recyclerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

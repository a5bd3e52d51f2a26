/*
 * Binds a merchant category layout whose ScrollView root holds two labels and a RecyclerView.
 * inflate creates the tree and passes it to bind. bind finds the three children once and stores
 * them in final fields. The ConstraintLayout-rooted binding in this package exposes the same three
 * fields; the two differ only in root type and layout resource.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentButtonMerchantDetailInfo2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView categoriesLabel;

  @NonNull
  public final TextView categoryDescriptionLabel;

  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentButtonMerchantDetailInfo2Binding(@NonNull ScrollView rootView,
      @NonNull TextView categoriesLabel, @NonNull TextView categoryDescriptionLabel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoriesLabel = categoriesLabel;
    this.categoryDescriptionLabel = categoryDescriptionLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonMerchantDetailInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonMerchantDetailInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the inflated root is returned and is
    // added to parent only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_button_merchant_detail_info_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs three lookups in the order categoriesLabel, categoryDescriptionLabel, recyclerView; the
   * first one that is missing is the one reported.
   */
  @NonNull
  public static FragmentButtonMerchantDetailInfo2Binding bind(@NonNull View rootView) {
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

      // The root must be a ScrollView for this cast to succeed.
      return new FragmentButtonMerchantDetailInfo2Binding((ScrollView) rootView, categoriesLabel,
          categoryDescriptionLabel, recyclerView);
    }
    // Example: a layout with both labels but no recyclerView reaches this line with id equal to
    // R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the reuse_dining_nearby_header layout, a ConstraintLayout root with a description label, a
 * tier image and an included earn-rate section. The included section is bound by delegating to
 * ReuseDiningEarnRateHBinding.bind, so this binding nests that one as a field. inflate creates the
 * view and calls bind, which fails with NullPointerException on the first required view missing,
 * including those inside the included section.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ReuseDiningNearbyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView diningEarnDescription;

  /**
   * A nested binding over the included view rather than a plain view, giving access to its labels
   * and container through one field.
   */
  @NonNull
  public final ReuseDiningEarnRateHBinding includedEarnRateContainer;

  @NonNull
  public final ImageView memberTierImage;

  private ReuseDiningNearbyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView diningEarnDescription,
      @NonNull ReuseDiningEarnRateHBinding includedEarnRateContainer,
      @NonNull ImageView memberTierImage) {
    this.rootView = rootView;
    this.diningEarnDescription = diningEarnDescription;
    this.includedEarnRateContainer = includedEarnRateContainer;
    this.memberTierImage = memberTierImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseDiningNearbyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseDiningNearbyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reuse_dining_nearby_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseDiningNearbyHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.diningEarnDescription;
      TextView diningEarnDescription = ViewBindings.findChildViewById(rootView, id);
      if (diningEarnDescription == null) {
        break missingId;
      }

      // The included view is looked up as a plain View first, so a missing include is reported
      // under this id.
      id = R.id.includedEarnRateContainer;
      View includedEarnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (includedEarnRateContainer == null) {
        break missingId;
      }
      // The nested bind runs its own checks: a missing child inside the include throws from there,
      // naming that child, before memberTierImage is looked up here.
      ReuseDiningEarnRateHBinding binding_includedEarnRateContainer = ReuseDiningEarnRateHBinding.bind(includedEarnRateContainer);

      id = R.id.memberTierImage;
      ImageView memberTierImage = ViewBindings.findChildViewById(rootView, id);
      if (memberTierImage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ReuseDiningNearbyHeaderBinding((ConstraintLayout) rootView, diningEarnDescription,
          binding_includedEarnRateContainer, memberTierImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

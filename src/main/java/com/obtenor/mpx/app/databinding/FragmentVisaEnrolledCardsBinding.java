/*
 * Binds a ConstraintLayout-rooted layout that holds ten required children: several TextViews, a
 * LinearLayout, an ImageButton, an ImageView and a RecyclerView. Each child is exposed as a final
 * field. Both inflate overloads end in bind, which looks up the ten ids one after another in a
 * fixed order, and it builds the binding only after all of them resolve. The order of those
 * lookups decides which id is reported when the layout lacks more than one of them. Callers reach
 * individual views through the fields and the whole tree through getRoot.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentVisaEnrolledCardsBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView diningEnrolledCardsBodyLabel;

  @NonNull
  public final TextView enrolledCardsHeaderLabel;

  /**
   * Declared as a LinearLayout, so bind requires the view with this id to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout moreOptionsButton;

  @NonNull
  public final ImageButton moreOptionsImage;

  @NonNull
  public final TextView moreOptionsLabel;

  @NonNull
  public final TextView mpxPrivacyPolicyLink;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final TextView visaOffersTermsLink;

  @NonNull
  public final TextView visaPrivacyPolicyLink;

  /**
   * The constructor is private and invoked only at the end of bind, so a binding never exists with
   * an unresolved child.
   */
  private FragmentVisaEnrolledCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView diningEnrolledCardsBodyLabel, @NonNull TextView enrolledCardsHeaderLabel,
      @NonNull LinearLayout moreOptionsButton, @NonNull ImageButton moreOptionsImage,
      @NonNull TextView moreOptionsLabel, @NonNull TextView mpxPrivacyPolicyLink,
      @NonNull RecyclerView recyclerView, @NonNull ImageView shadowImage,
      @NonNull TextView visaOffersTermsLink, @NonNull TextView visaPrivacyPolicyLink) {
    this.rootView = rootView;
    this.diningEnrolledCardsBodyLabel = diningEnrolledCardsBodyLabel;
    this.enrolledCardsHeaderLabel = enrolledCardsHeaderLabel;
    this.moreOptionsButton = moreOptionsButton;
    this.moreOptionsImage = moreOptionsImage;
    this.moreOptionsLabel = moreOptionsLabel;
    this.mpxPrivacyPolicyLink = mpxPrivacyPolicyLink;
    this.recyclerView = recyclerView;
    this.shadowImage = shadowImage;
    this.visaOffersTermsLink = visaOffersTermsLink;
    this.visaPrivacyPolicyLink = visaPrivacyPolicyLink;
  }

  /**
   * Returns the tree's root for a fragment or container to display, and this is the only way the
   * root is exposed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisaEnrolledCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisaEnrolledCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate hands back the layout root rather than
    // parent. The optional addView then attaches it, and this requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_visa_enrolled_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisaEnrolledCardsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each of the ten lookups assigns id before searching, so a break leaves id naming the child
    // that failed. For example, if moreOptionsImage and shadowImage are both missing, the fourth
    // lookup breaks first and shadowImage is never checked.
    missingId: {
      id = R.id.diningEnrolledCardsBodyLabel;
      TextView diningEnrolledCardsBodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (diningEnrolledCardsBodyLabel == null) {
        break missingId;
      }

      id = R.id.enrolledCardsHeaderLabel;
      TextView enrolledCardsHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (enrolledCardsHeaderLabel == null) {
        break missingId;
      }

      id = R.id.moreOptionsButton;
      // findChildViewById returns whatever view carries this id, and assigning it to a
      // LinearLayout variable throws ClassCastException if that view has a different type.
      LinearLayout moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.moreOptionsImage;
      ImageButton moreOptionsImage = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsImage == null) {
        break missingId;
      }

      id = R.id.moreOptionsLabel;
      TextView moreOptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsLabel == null) {
        break missingId;
      }

      id = R.id.mpxPrivacyPolicyLink;
      TextView mpxPrivacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (mpxPrivacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadowImage;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.visaOffersTermsLink;
      TextView visaOffersTermsLink = ViewBindings.findChildViewById(rootView, id);
      if (visaOffersTermsLink == null) {
        break missingId;
      }

      id = R.id.visaPrivacyPolicyLink;
      TextView visaPrivacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (visaPrivacyPolicyLink == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the inflated root is not a
      // ConstraintLayout.
      return new FragmentVisaEnrolledCardsBinding((ConstraintLayout) rootView,
          diningEnrolledCardsBodyLabel, enrolledCardsHeaderLabel, moreOptionsButton,
          moreOptionsImage, moreOptionsLabel, mpxPrivacyPolicyLink, recyclerView, shadowImage,
          visaOffersTermsLink, visaPrivacyPolicyLink);
    }
    // Reached only through a break. getResourceName turns the failing id into a readable resource
    // name and throws Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

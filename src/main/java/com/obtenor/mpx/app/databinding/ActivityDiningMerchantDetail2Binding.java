/*
 * Binds the children of the layout activity_dining_merchant_detail_2 to typed, final fields, so
 * callers reach each view without their own findViewById calls. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up every required child by id, wraps three of
 * them in their own binding classes, and passes all of them to the private constructor. If any
 * child is missing, bind throws a NullPointerException naming that id instead of returning a
 * partial binding, so every field of a returned instance is set.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtenor.mpx.app.R;

/**
 * One instance holds references into one inflated view tree. The root must be a ConstraintLayout,
 * because bind casts it to that type when it builds the instance.
 */
public final class ActivityDiningMerchantDetail2Binding implements ViewBinding {
  /**
   * The view that bind received. It is kept private and exposed through getRoot, which gives it
   * the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout benefitsCalendarContainer;

  @NonNull
  public final TextView benefitsCalendarTitleLabel;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final TextView cityStateLabel;

  @NonNull
  public final TextView cuisineTypeLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final ViewPager diningMerchantPhotosViewPager;

  @NonNull
  public final ImageView directionsButton;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TabLayout dots;

  /**
   * A nested binding rather than a view. Its own children are reached through its fields, and its
   * root is the child found under R.id.earn_rate_container, whose id is spelled differently from
   * this field.
   */
  @NonNull
  public final ReuseDiningEarnRateHBinding earnRateContainer;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView fridayBenefitLabel;

  @NonNull
  public final TextView goToReviewsButton;

  @NonNull
  public final TextView hoursTitleLabel;

  @NonNull
  public final TextView hoursTodayLabel;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView mapPinIcon;

  @NonNull
  public final TextView miLabel;

  @NonNull
  public final TextView mondayBenefitLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView neighborhoodLabel;

  /**
   * A nested binding built from the child with id openHoursContainer. Callers use its fields, not
   * the raw child view.
   */
  @NonNull
  public final ReuseDiningOpenHoursBinding openHoursContainer;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView priceRangeTypeLabel;

  /**
   * A nested binding built from the child with id ratingContainer, in the same way as the two
   * other nested bindings.
   */
  @NonNull
  public final ReuseDiningRatingBinding ratingContainer;

  @NonNull
  public final TextView ratingCountLabel;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView ratingTitleLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saturdayBenefitLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView starRatingBackImage;

  @NonNull
  public final RelativeLayout starRatingContainer;

  @NonNull
  public final ImageView starRatingFrontImage;

  @NonNull
  public final TextView sundayBenefitLabel;

  @NonNull
  public final TextView thursdayBenefitLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView tuesdayBenefitLabel;

  @NonNull
  public final TextView wednesdayBenefitLabel;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded. The parameter order must match the argument list in bind exactly.
   */
  private ActivityDiningMerchantDetail2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressLabel, @NonNull ImageView backButton,
      @NonNull LinearLayout benefitsCalendarContainer, @NonNull TextView benefitsCalendarTitleLabel,
      @NonNull ImageView callButton, @NonNull TextView cityStateLabel,
      @NonNull TextView cuisineTypeLabel, @NonNull TextView descriptionLabel,
      @NonNull ViewPager diningMerchantPhotosViewPager, @NonNull ImageView directionsButton,
      @NonNull TextView distanceLabel, @NonNull TabLayout dots,
      @NonNull ReuseDiningEarnRateHBinding earnRateContainer, @NonNull ImageView favoriteButton,
      @NonNull TextView fridayBenefitLabel, @NonNull TextView goToReviewsButton,
      @NonNull TextView hoursTitleLabel, @NonNull TextView hoursTodayLabel,
      @NonNull ImageView logoImage, @NonNull ImageView mapPinIcon, @NonNull TextView miLabel,
      @NonNull TextView mondayBenefitLabel, @NonNull TextView nameLabel,
      @NonNull TextView neighborhoodLabel, @NonNull ReuseDiningOpenHoursBinding openHoursContainer,
      @NonNull TextView phoneLabel, @NonNull TextView priceRangeTypeLabel,
      @NonNull ReuseDiningRatingBinding ratingContainer, @NonNull TextView ratingCountLabel,
      @NonNull TextView ratingLabel, @NonNull TextView ratingTitleLabel,
      @NonNull RecyclerView recyclerView, @NonNull TextView saturdayBenefitLabel,
      @NonNull ScrollView scrollView, @NonNull ImageView starRatingBackImage,
      @NonNull RelativeLayout starRatingContainer, @NonNull ImageView starRatingFrontImage,
      @NonNull TextView sundayBenefitLabel, @NonNull TextView thursdayBenefitLabel,
      @NonNull TextView titleLabel, @NonNull TextView tuesdayBenefitLabel,
      @NonNull TextView wednesdayBenefitLabel) {
    // Plain field copies with no checks; the non-null guarantee comes entirely from bind's
    // lookups.
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.backButton = backButton;
    this.benefitsCalendarContainer = benefitsCalendarContainer;
    this.benefitsCalendarTitleLabel = benefitsCalendarTitleLabel;
    this.callButton = callButton;
    this.cityStateLabel = cityStateLabel;
    this.cuisineTypeLabel = cuisineTypeLabel;
    this.descriptionLabel = descriptionLabel;
    this.diningMerchantPhotosViewPager = diningMerchantPhotosViewPager;
    this.directionsButton = directionsButton;
    this.distanceLabel = distanceLabel;
    this.dots = dots;
    this.earnRateContainer = earnRateContainer;
    this.favoriteButton = favoriteButton;
    this.fridayBenefitLabel = fridayBenefitLabel;
    this.goToReviewsButton = goToReviewsButton;
    this.hoursTitleLabel = hoursTitleLabel;
    this.hoursTodayLabel = hoursTodayLabel;
    this.logoImage = logoImage;
    this.mapPinIcon = mapPinIcon;
    this.miLabel = miLabel;
    this.mondayBenefitLabel = mondayBenefitLabel;
    this.nameLabel = nameLabel;
    this.neighborhoodLabel = neighborhoodLabel;
    this.openHoursContainer = openHoursContainer;
    this.phoneLabel = phoneLabel;
    this.priceRangeTypeLabel = priceRangeTypeLabel;
    this.ratingContainer = ratingContainer;
    this.ratingCountLabel = ratingCountLabel;
    this.ratingLabel = ratingLabel;
    this.ratingTitleLabel = ratingTitleLabel;
    this.recyclerView = recyclerView;
    this.saturdayBenefitLabel = saturdayBenefitLabel;
    this.scrollView = scrollView;
    this.starRatingBackImage = starRatingBackImage;
    this.starRatingContainer = starRatingContainer;
    this.starRatingFrontImage = starRatingFrontImage;
    this.sundayBenefitLabel = sundayBenefitLabel;
    this.thursdayBenefitLabel = thursdayBenefitLabel;
    this.titleLabel = titleLabel;
    this.tuesdayBenefitLabel = tuesdayBenefitLabel;
    this.wednesdayBenefitLabel = wednesdayBenefitLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiningMerchantDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build LayoutParams from, so the layout_*
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiningMerchantDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when the caller asked to attach. When
    // LayoutInflater attaches, it returns the parent instead of the layout root, and bind needs
    // the layout root. The parent is still passed so the root gets LayoutParams that suit that
    // parent.
    View root = inflater.inflate(R.layout.activity_dining_merchant_detail_2, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here so the view to return stays known. The root's LayoutParams
      // were already built from parent during inflation.
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the exception is thrown while
    // the root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDiningMerchantDetail2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    // Labeled block: any break jumps past the return, straight to the error path, with id still
    // holding the id that failed. For example, if addressLabel is found but backButton is not, id
    // is R.id.backButton when the block exits.
    missingId: {
      // id is reassigned before every lookup so that it always names the view currently being
      // tried. Keep this pairing when adding a view.
      id = R.id.addressLabel;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null is what triggers the break.
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.benefitsCalendarContainer;
      LinearLayout benefitsCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitsCalendarContainer == null) {
        break missingId;
      }

      id = R.id.benefitsCalendarTitleLabel;
      TextView benefitsCalendarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitsCalendarTitleLabel == null) {
        break missingId;
      }

      id = R.id.callButton;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cityStateLabel;
      TextView cityStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityStateLabel == null) {
        break missingId;
      }

      id = R.id.cuisineTypeLabel;
      TextView cuisineTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cuisineTypeLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.diningMerchantPhotosViewPager;
      ViewPager diningMerchantPhotosViewPager = ViewBindings.findChildViewById(rootView, id);
      if (diningMerchantPhotosViewPager == null) {
        break missingId;
      }

      id = R.id.directionsButton;
      ImageView directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      id = R.id.distanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.earn_rate_container;
      // Typed as View, because only the nested binding's bind needs the raw child.
      View earn_rate_container = ViewBindings.findChildViewById(rootView, id);
      if (earn_rate_container == null) {
        break missingId;
      }
      // The nested binding is built right after its own null check, before the later lookups. If a
      // later view is missing, this binding is built and then discarded when the exception is
      // thrown.
      ReuseDiningEarnRateHBinding earnRateContainer = ReuseDiningEarnRateHBinding.bind(earn_rate_container);

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.fridayBenefitLabel;
      TextView fridayBenefitLabel = ViewBindings.findChildViewById(rootView, id);
      if (fridayBenefitLabel == null) {
        break missingId;
      }

      id = R.id.goToReviewsButton;
      TextView goToReviewsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToReviewsButton == null) {
        break missingId;
      }

      id = R.id.hoursTitleLabel;
      TextView hoursTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursTitleLabel == null) {
        break missingId;
      }

      id = R.id.hoursTodayLabel;
      TextView hoursTodayLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursTodayLabel == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.mapPinIcon;
      ImageView mapPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPinIcon == null) {
        break missingId;
      }

      id = R.id.miLabel;
      TextView miLabel = ViewBindings.findChildViewById(rootView, id);
      if (miLabel == null) {
        break missingId;
      }

      id = R.id.mondayBenefitLabel;
      TextView mondayBenefitLabel = ViewBindings.findChildViewById(rootView, id);
      if (mondayBenefitLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.neighborhoodLabel;
      TextView neighborhoodLabel = ViewBindings.findChildViewById(rootView, id);
      if (neighborhoodLabel == null) {
        break missingId;
      }

      id = R.id.openHoursContainer;
      // This local keeps the field's name for the raw view, so the wrapped binding below needs a
      // different local name.
      View openHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (openHoursContainer == null) {
        break missingId;
      }
      // The Binding suffix avoids a clash with the View local above. It is this binding, not the
      // raw view, that goes to the constructor.
      ReuseDiningOpenHoursBinding openHoursContainerBinding = ReuseDiningOpenHoursBinding.bind(openHoursContainer);

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.priceRangeTypeLabel;
      TextView priceRangeTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeTypeLabel == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      View ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }
      // Same naming pattern as openHoursContainer: the raw view and its binding need separate
      // local names.
      ReuseDiningRatingBinding ratingContainerBinding = ReuseDiningRatingBinding.bind(ratingContainer);

      id = R.id.ratingCountLabel;
      TextView ratingCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingCountLabel == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.ratingTitleLabel;
      TextView ratingTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Only the reference is stored. Nothing here sets an adapter or layout manager on the list.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saturdayBenefitLabel;
      TextView saturdayBenefitLabel = ViewBindings.findChildViewById(rootView, id);
      if (saturdayBenefitLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Every lookup, including this one, searches from rootView rather than from scrollView.
      // Moving a child in or out of the scroll view does not affect binding, as long as it stays
      // under the root.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.starRatingBackImage;
      ImageView starRatingBackImage = ViewBindings.findChildViewById(rootView, id);
      if (starRatingBackImage == null) {
        break missingId;
      }

      id = R.id.starRatingContainer;
      // Looked up in the same pass as the two star images. Nothing here links the container to
      // those images; the layout decides how they nest.
      RelativeLayout starRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (starRatingContainer == null) {
        break missingId;
      }

      id = R.id.starRatingFrontImage;
      ImageView starRatingFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (starRatingFrontImage == null) {
        break missingId;
      }

      id = R.id.sundayBenefitLabel;
      TextView sundayBenefitLabel = ViewBindings.findChildViewById(rootView, id);
      if (sundayBenefitLabel == null) {
        break missingId;
      }

      id = R.id.thursdayBenefitLabel;
      TextView thursdayBenefitLabel = ViewBindings.findChildViewById(rootView, id);
      if (thursdayBenefitLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.tuesdayBenefitLabel;
      TextView tuesdayBenefitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayBenefitLabel == null) {
        break missingId;
      }

      id = R.id.wednesdayBenefitLabel;
      // Last lookup. Reaching the return below means every required view, nested bindings
      // included, was found.
      TextView wednesdayBenefitLabel = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayBenefitLabel == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many of them are TextViews,
      // so swapping two of them still compiles and silently binds the wrong label. The cast to
      // ConstraintLayout throws a ClassCastException if the layout root is any other type.
      return new ActivityDiningMerchantDetail2Binding((ConstraintLayout) rootView, addressLabel,
          backButton, benefitsCalendarContainer, benefitsCalendarTitleLabel, callButton,
          cityStateLabel, cuisineTypeLabel, descriptionLabel, diningMerchantPhotosViewPager,
          directionsButton, distanceLabel, dots, earnRateContainer, favoriteButton,
          fridayBenefitLabel, goToReviewsButton, hoursTitleLabel, hoursTodayLabel, logoImage,
          mapPinIcon, miLabel, mondayBenefitLabel, nameLabel, neighborhoodLabel,
          openHoursContainerBinding, phoneLabel, priceRangeTypeLabel, ratingContainerBinding,
          ratingCountLabel, ratingLabel, ratingTitleLabel, recyclerView, saturdayBenefitLabel,
          scrollView, starRatingBackImage, starRatingContainer, starRatingFrontImage,
          sundayBenefitLabel, thursdayBenefitLabel, titleLabel, tuesdayBenefitLabel,
          wednesdayBenefitLabel);
    }
    // Reached only through a break, with id naming the first missing view. getResourceName returns
    // the full form package:type/entry, such as ...:id/backButton. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not an Android resource exception, so callers
    // that want to recover from a layout missing required views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

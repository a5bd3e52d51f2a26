/*
 * Binds the views of the activity_dining_merchant_detail layout to typed final fields, so callers
 * can reach them without repeated lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind looks up each required child by id in a fixed order and builds the object
 * only if every lookup succeeds; otherwise it throws with the first missing id. Two entries are
 * included layouts, and each is wrapped in its own binding class rather than stored as a plain
 * view. Once built, the object only holds references and does no further lookups.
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
 * The constructor is private, so an instance exists only after bind has found every view; each
 * public field is therefore non-null for the object's whole life.
 */
public final class ActivityDiningMerchantDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ConstraintLayout only after all child lookups
   * succeed, so a layout with another top element fails with ClassCastException at that late
   * point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView benefitsCalendarRecyclerView;

  @NonNull
  public final TextView benefitsCalendarTitleLabel;

  @NonNull
  public final LinearLayout benefitsColorIndicators;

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
  public final ImageView disclosureIcon;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TabLayout dots;

  /**
   * Holds a nested binding rather than a view, found under the snake_case id
   * R.id.earn_rate_container; the included layout's children are reached through that binding's
   * own fields.
   */
  @NonNull
  public final ReuseDiningEarnRateHBinding earnRateContainer;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView goToReviewsButton;

  @NonNull
  public final TextView hoursTodayLabel;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView mapPinIcon;

  @NonNull
  public final TextView miLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView neighborhoodLabel;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView priceRangeTypeLabel;

  /**
   * Also a nested binding. Inside bind, the local named ratingContainer is the raw View, and
   * ratingContainer1 is the binding that ends up stored here.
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
  public final ScrollView scrollView;

  @NonNull
  public final ImageView starRatingBackImage;

  @NonNull
  public final RelativeLayout starRatingContainer;

  @NonNull
  public final ImageView starRatingFrontImage;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ImageView websiteButton;

  /**
   * Only stores references and checks nothing itself, relying on bind to have found each view
   * first. The argument order must match the call in bind exactly: many parameters share a type,
   * so swapping two TextViews would still compile and wire the wrong views.
   */
  private ActivityDiningMerchantDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressLabel, @NonNull ImageView backButton,
      @NonNull RecyclerView benefitsCalendarRecyclerView,
      @NonNull TextView benefitsCalendarTitleLabel,
      @NonNull LinearLayout benefitsColorIndicators, @NonNull ImageView callButton,
      @NonNull TextView cityStateLabel, @NonNull TextView cuisineTypeLabel,
      @NonNull TextView descriptionLabel, @NonNull ViewPager diningMerchantPhotosViewPager,
      @NonNull ImageView directionsButton, @NonNull ImageView disclosureIcon,
      @NonNull TextView distanceLabel, @NonNull TabLayout dots,
      @NonNull ReuseDiningEarnRateHBinding earnRateContainer, @NonNull ImageView favoriteButton,
      @NonNull TextView goToReviewsButton, @NonNull TextView hoursTodayLabel,
      @NonNull ImageView logoImage, @NonNull ImageView mapPinIcon, @NonNull TextView miLabel,
      @NonNull TextView nameLabel, @NonNull TextView neighborhoodLabel,
      @NonNull TextView phoneLabel, @NonNull TextView priceRangeTypeLabel,
      @NonNull ReuseDiningRatingBinding ratingContainer, @NonNull TextView ratingCountLabel,
      @NonNull TextView ratingLabel, @NonNull TextView ratingTitleLabel,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull ImageView starRatingBackImage, @NonNull RelativeLayout starRatingContainer,
      @NonNull ImageView starRatingFrontImage, @NonNull TextView titleLabel,
      @NonNull ImageView websiteButton) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.backButton = backButton;
    this.benefitsCalendarRecyclerView = benefitsCalendarRecyclerView;
    this.benefitsCalendarTitleLabel = benefitsCalendarTitleLabel;
    this.benefitsColorIndicators = benefitsColorIndicators;
    this.callButton = callButton;
    this.cityStateLabel = cityStateLabel;
    this.cuisineTypeLabel = cuisineTypeLabel;
    this.descriptionLabel = descriptionLabel;
    this.diningMerchantPhotosViewPager = diningMerchantPhotosViewPager;
    this.directionsButton = directionsButton;
    this.disclosureIcon = disclosureIcon;
    this.distanceLabel = distanceLabel;
    this.dots = dots;
    this.earnRateContainer = earnRateContainer;
    this.favoriteButton = favoriteButton;
    this.goToReviewsButton = goToReviewsButton;
    this.hoursTodayLabel = hoursTodayLabel;
    this.logoImage = logoImage;
    this.mapPinIcon = mapPinIcon;
    this.miLabel = miLabel;
    this.nameLabel = nameLabel;
    this.neighborhoodLabel = neighborhoodLabel;
    this.phoneLabel = phoneLabel;
    this.priceRangeTypeLabel = priceRangeTypeLabel;
    this.ratingContainer = ratingContainer;
    this.ratingCountLabel = ratingCountLabel;
    this.ratingLabel = ratingLabel;
    this.ratingTitleLabel = ratingTitleLabel;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.starRatingBackImage = starRatingBackImage;
    this.starRatingContainer = starRatingContainer;
    this.starRatingFrontImage = starRatingFrontImage;
    this.titleLabel = titleLabel;
    this.websiteButton = websiteButton;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params derived from
   * a parent until it is added somewhere.
   */
  @NonNull
  public static ActivityDiningMerchantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiningMerchantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root from it. attachToRoot is
    // always false, so the inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_dining_merchant_detail, parent, false);
    // Attaching is done by hand after inflating. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree that contains the required ids, not only one produced by inflate.
   * Nothing is cached: calling it twice on the same root gives two bindings over the same views.
   */
  @NonNull
  public static ActivityDiningMerchantDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets every failed lookup break out with id already holding the id that
    // failed, so one throw site below serves all the lookups.
    missingId: {
      // Setting id before each lookup is what makes the error name the right view. For example, if
      // addressLabel is found and backButton is absent, the break leaves id equal to
      // R.id.backButton.
      id = R.id.addressLabel;
      // The generic result type is inferred from the local's declared type. A view with this id
      // but of another class therefore fails with ClassCastException here, instead of taking the
      // missing-view path.
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.benefitsCalendarRecyclerView;
      RecyclerView benefitsCalendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (benefitsCalendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.benefitsCalendarTitleLabel;
      TextView benefitsCalendarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitsCalendarTitleLabel == null) {
        break missingId;
      }

      id = R.id.benefitsColorIndicators;
      LinearLayout benefitsColorIndicators = ViewBindings.findChildViewById(rootView, id);
      if (benefitsColorIndicators == null) {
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

      id = R.id.disclosureIcon;
      ImageView disclosureIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIcon == null) {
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

      // Only checks that the included layout's root exists, typed as plain View; its children are
      // resolved by the nested binding below.
      id = R.id.earn_rate_container;
      View earn_rate_container = ViewBindings.findChildViewById(rootView, id);
      if (earn_rate_container == null) {
        break missingId;
      }
      // Hands the included root to that layout's own bind. Anything it throws leaves this method
      // directly and bypasses the missingId message.
      ReuseDiningEarnRateHBinding earnRateContainer = ReuseDiningEarnRateHBinding.bind(earn_rate_container);

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.goToReviewsButton;
      TextView goToReviewsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToReviewsButton == null) {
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
      // Named ratingContainer although it holds the raw View; the binding that wraps it is
      // ratingContainer1, and that binding is what the constructor receives.
      View ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }
      ReuseDiningRatingBinding ratingContainer1 = ReuseDiningRatingBinding.bind(ratingContainer);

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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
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
      RelativeLayout starRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (starRatingContainer == null) {
        break missingId;
      }

      id = R.id.starRatingFrontImage;
      ImageView starRatingFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (starRatingFrontImage == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.websiteButton;
      ImageView websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens here, last of all.
      return new ActivityDiningMerchantDetailBinding((ConstraintLayout) rootView, addressLabel,
          backButton, benefitsCalendarRecyclerView, benefitsCalendarTitleLabel,
          benefitsColorIndicators, callButton, cityStateLabel, cuisineTypeLabel, descriptionLabel,
          diningMerchantPhotosViewPager, directionsButton, disclosureIcon, distanceLabel, dots,
          earnRateContainer, favoriteButton, goToReviewsButton, hoursTodayLabel, logoImage,
          mapPinIcon, miLabel, nameLabel, neighborhoodLabel, phoneLabel, priceRangeTypeLabel,
          ratingContainer1, ratingCountLabel, ratingLabel, ratingTitleLabel, recyclerView,
          scrollView, starRatingBackImage, starRatingContainer, starRatingFrontImage, titleLabel,
          websiteButton);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry (for example
    // ending in id/backButton), so the message names the view rather than a number. Reusing the
    // label's name is allowed because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException, so callers that catch that type also catch a layout
    // lacking a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

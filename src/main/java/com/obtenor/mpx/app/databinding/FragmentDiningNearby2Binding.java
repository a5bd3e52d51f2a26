/*
 * Holds typed, non-null references to the views of the fragment_dining_nearby_2 layout, so callers
 * can reach them without repeated id lookups. Both inflate overloads end in bind. bind looks up
 * each required child in a fixed order and, only when all are found, passes them to the private
 * constructor. The nested header is wrapped in its own ReuseDiningNearbyHeaderBinding. A missing
 * child stops the lookup and is reported by resource name in a NullPointerException, so no
 * instance exists with a null field, and the root is kept privately and returned by getRoot.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obtenor.mpx.app.R;

/**
 * Every public field is final and set once in the constructor, so the references describe the tree
 * as it was when bind ran and are never re-resolved.
 */
public final class FragmentDiningNearby2Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the view it receives to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alertMessageContainer;

  @NonNull
  public final TextView alertMessageText;

  @NonNull
  public final ImageView disclosureIcon;

  @NonNull
  public final TextView earnMore;

  @NonNull
  public final LinearLayout earnMoreContainer;

  /**
   * Holds a nested binding rather than a raw View, so the header's children are reached through
   * it.
   */
  @NonNull
  public final ReuseDiningNearbyHeaderBinding includedHeader;

  @NonNull
  public final ConstraintLayout listViewContainer;

  @NonNull
  public final ConstraintLayout locationContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView locationUpdateButton;

  @NonNull
  public final ConstraintLayout mapViewContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button redoSearchButton;

  /**
   * Typed as ConstraintLayout in this layout, unlike the ProgressBar spinner fields of the sibling
   * bindings; if the view under this id has another type, bind throws ClassCastException at the
   * lookup.
   */
  @NonNull
  public final ConstraintLayout spinner;

  @NonNull
  public final TextView subscribeToEmails;

  /**
   * A plain View, so any view type under this id is accepted and only its absence fails.
   */
  @NonNull
  public final View topRoundedBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private FragmentDiningNearby2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertMessageContainer, @NonNull TextView alertMessageText,
      @NonNull ImageView disclosureIcon, @NonNull TextView earnMore,
      @NonNull LinearLayout earnMoreContainer, @NonNull ReuseDiningNearbyHeaderBinding includedHeader,
      @NonNull ConstraintLayout listViewContainer, @NonNull ConstraintLayout locationContainer,
      @NonNull TextView locationText, @NonNull ImageView locationUpdateButton,
      @NonNull ConstraintLayout mapViewContainer, @NonNull TextView messageText,
      @NonNull RecyclerView recyclerView, @NonNull Button redoSearchButton,
      @NonNull ConstraintLayout spinner, @NonNull TextView subscribeToEmails,
      @NonNull View topRoundedBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.alertMessageContainer = alertMessageContainer;
    this.alertMessageText = alertMessageText;
    this.disclosureIcon = disclosureIcon;
    this.earnMore = earnMore;
    this.earnMoreContainer = earnMoreContainer;
    this.includedHeader = includedHeader;
    this.listViewContainer = listViewContainer;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.locationUpdateButton = locationUpdateButton;
    this.mapViewContainer = mapViewContainer;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.redoSearchButton = redoSearchButton;
    this.spinner = spinner;
    this.subscribeToEmails = subscribeToEmails;
    this.topRoundedBar = topRoundedBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, typed as ConstraintLayout to narrow the View return type of
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentDiningNearby2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere;
    // the caller must place getRoot into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningNearby2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root instead of parent, while a
    // non-null parent still supplies the root's layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_dining_nearby_2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException; the root is added as the last child.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the root is already in
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentDiningNearby2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed and
    // skips all later lookups. For example, if only alertMessageText is absent,
    // alertMessageContainer is found, id becomes R.id.alertMessageText, the break fires and the
    // message names that id.
    missingId: {
      id = R.id.alertMessageContainer;
      // The assignment casts the result to LinearLayout, so a view of another type under this id
      // throws ClassCastException instead of reaching the null check.
      LinearLayout alertMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageContainer == null) {
        break missingId;
      }

      id = R.id.alertMessageText;
      TextView alertMessageText = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageText == null) {
        break missingId;
      }

      id = R.id.disclosureIcon;
      ImageView disclosureIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIcon == null) {
        break missingId;
      }

      id = R.id.earnMore;
      TextView earnMore = ViewBindings.findChildViewById(rootView, id);
      if (earnMore == null) {
        break missingId;
      }

      id = R.id.earnMoreContainer;
      LinearLayout earnMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnMoreContainer == null) {
        break missingId;
      }

      id = R.id.includedHeader;
      // Looked up as a plain View because it is only handed to the nested binding.
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Wrapped right after its null check; any exception from ReuseDiningNearbyHeaderBinding.bind
      // leaves this method before listViewContainer and the later ids are looked up.
      ReuseDiningNearbyHeaderBinding binding_includedHeader = ReuseDiningNearbyHeaderBinding.bind(includedHeader);

      id = R.id.listViewContainer;
      ConstraintLayout listViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listViewContainer == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      ConstraintLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.locationUpdateButton;
      ImageView locationUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (locationUpdateButton == null) {
        break missingId;
      }

      id = R.id.mapViewContainer;
      ConstraintLayout mapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.redoSearchButton;
      Button redoSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (redoSearchButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      ConstraintLayout spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.subscribeToEmails;
      TextView subscribeToEmails = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToEmails == null) {
        break missingId;
      }

      id = R.id.topRoundedBar;
      View topRoundedBar = ViewBindings.findChildViewById(rootView, id);
      if (topRoundedBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; rootView must be a ConstraintLayout or
      // the cast throws ClassCastException here, after the child checks.
      return new FragmentDiningNearby2Binding((ConstraintLayout) rootView, alertMessageContainer,
          alertMessageText, disclosureIcon, earnMore, earnMoreContainer, binding_includedHeader,
          listViewContainer, locationContainer, locationText, locationUpdateButton,
          mapViewContainer, messageText, recyclerView, redoSearchButton, spinner, subscribeToEmails,
          topRoundedBar, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

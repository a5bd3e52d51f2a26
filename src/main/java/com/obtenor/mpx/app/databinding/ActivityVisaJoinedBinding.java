/*
 * Binds the activity_visa_joined layout, whose root is a ScrollView, to typed fields for a button,
 * a banner image, a RecyclerView and four text views. The inflate overloads produce the view tree
 * and delegate to bind. bind resolves the seven children by id in a fixed order and throws on the
 * first one not found. getRoot returns the ScrollView itself, so a caller attaching the screen
 * uses that view rather than any child.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityVisaJoinedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addCardBodyLabel;

  @NonNull
  public final Button addVisaCardButton;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView earningIsEasyLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final TextView youCanManageCardsLabel;

  private ActivityVisaJoinedBinding(@NonNull ScrollView rootView,
      @NonNull TextView addCardBodyLabel, @NonNull Button addVisaCardButton,
      @NonNull ImageView bannerImage, @NonNull TextView earningIsEasyLabel,
      @NonNull RecyclerView recyclerView, @NonNull TextView termsLabel,
      @NonNull TextView youCanManageCardsLabel) {
    this.rootView = rootView;
    this.addCardBodyLabel = addCardBodyLabel;
    this.addVisaCardButton = addVisaCardButton;
    this.bannerImage = bannerImage;
    this.earningIsEasyLabel = earningIsEasyLabel;
    this.recyclerView = recyclerView;
    this.termsLabel = termsLabel;
    this.youCanManageCardsLabel = youCanManageCardsLabel;
  }

  /**
   * Returns the ScrollView type rather than plain View, so callers can use its scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root, not parent, because attach is false; addView then attaches it,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_visa_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaJoinedBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; the code after the block reads it to name the missing
    // view.
    int id;
    missingId: {
      id = R.id.addCardBodyLabel;
      TextView addCardBodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (addCardBodyLabel == null) {
        break missingId;
      }

      id = R.id.addVisaCardButton;
      Button addVisaCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addVisaCardButton == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.earningIsEasyLabel;
      TextView earningIsEasyLabel = ViewBindings.findChildViewById(rootView, id);
      if (earningIsEasyLabel == null) {
        break missingId;
      }

      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.termsLabel;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      id = R.id.youCanManageCardsLabel;
      TextView youCanManageCardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (youCanManageCardsLabel == null) {
        break missingId;
      }

      // The ScrollView cast holds only if the layout's root element is a ScrollView; otherwise
      // ClassCastException is thrown before any instance exists.
      return new ActivityVisaJoinedBinding((ScrollView) rootView, addCardBodyLabel, addVisaCardButton,
          bannerImage, earningIsEasyLabel, recyclerView, termsLabel, youCanManageCardsLabel);
    }
    // Example: with recyclerView absent but every earlier view present, id is R.id.recyclerView
    // and the message ends in :id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

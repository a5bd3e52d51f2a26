/*
 * Binds one calendar day cell: a LinearLayout root holding three TextViews for benefit time, date
 * and day. inflate turns the layout resource into views and passes the root to bind. bind looks up
 * benefitTimeLabel, dateLabel and dayLabel in that order and builds the holder only if all three
 * exist.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class DiningBenefitsCalendarDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benefitTimeLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dayLabel;

  private DiningBenefitsCalendarDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView benefitTimeLabel, @NonNull TextView dateLabel,
      @NonNull TextView dayLabel) {
    this.rootView = rootView;
    this.benefitTimeLabel = benefitTimeLabel;
    this.dateLabel = dateLabel;
    this.dayLabel = dayLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiningBenefitsCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiningBenefitsCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for layout parameters but not attached by the inflater,
    // so addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.dining_benefits_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiningBenefitsCalendarDayBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // If dateLabel is the first view missing, id equals R.id.dateLabel at the break and dayLabel
    // is never searched. The exception text is the fixed prefix followed by that resource name.
    missingId: {
      id = R.id.benefitTimeLabel;
      TextView benefitTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitTimeLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      // All three labels are non-null here, matching the NonNull fields.
      return new DiningBenefitsCalendarDayBinding((LinearLayout) rootView, benefitTimeLabel,
          dateLabel, dayLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

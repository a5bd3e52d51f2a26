/*
 * Binds the activity_mp_legal layout's label, ScrollView, ProgressBar and WebView to typed fields
 * next to its ConstraintLayout root. inflate creates the view tree and hands it to bind. bind
 * looks up the four views in order and throws a NullPointerException naming the first id it cannot
 * find, so a returned instance has no null fields.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityMpLegalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView legalLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final WebView webView;

  /**
   * Private and called only from bind, after every lookup has succeeded.
   */
  private ActivityMpLegalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView legalLabel,
      @NonNull ScrollView scrollView, @NonNull ProgressBar spinner, @NonNull WebView webView) {
    this.rootView = rootView;
    this.legalLabel = legalLabel;
    this.scrollView = scrollView;
    this.spinner = spinner;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root, which bind needs, while a non-null
    // parent still sets its layout parameters.
    View root = inflater.inflate(R.layout.activity_mp_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpLegalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.legalLabel;
      TextView legalLabel = ViewBindings.findChildViewById(rootView, id);
      if (legalLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // webView is looked up last, so it is reported as missing only when the other three views
      // are present.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityMpLegalBinding((ConstraintLayout) rootView, legalLabel, scrollView,
          spinner, webView);
    }
    // getResourceName turns the failing numeric id back into its full resource name, so the
    // message shows the id as it is written in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_overlay_banner, holding the ConstraintLayout root together with cancel and
 * continue Buttons, a ProgressBar spinner and a WebView. Both inflate overloads build the tree and
 * hand it to bind. bind searches for the four views in field order and either returns a fully
 * populated holder or throws naming the first id it cannot resolve.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_overlay_banner.
 */
public final class FragmentOverlayBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Typed as the framework android.webkit.WebView, so the layout element with this id must be that
   * class or a subclass.
   */
  @NonNull
  public final WebView webView;

  private FragmentOverlayBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button continueButton, @NonNull ProgressBar spinner,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.spinner = spinner;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverlayBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverlayBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overlay_banner, parent, false);
    if (attachToParent) {
      // The root is added here rather than by inflate so that inflate returns the root itself; a
      // null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverlayBannerBinding bind(@NonNull View rootView) {
    int id;
    // If cancelButton and continueButton are found but spinner is missing, control breaks out with
    // id equal to R.id.spinner, and webView is never looked up.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentOverlayBannerBinding((ConstraintLayout) rootView, cancelButton,
          continueButton, spinner, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

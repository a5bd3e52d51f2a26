/*
 * Builds a typed holder for the main-screen layout, with its horizontal scroll container, its
 * pager and six tab buttons. Either inflate overload creates the view tree and passes its root to
 * bind. bind can also be called directly on a tree that was inflated elsewhere. bind looks up
 * every required child by ID and either returns a fully populated instance or throws, so a
 * returned binding never holds a null view. The instance only keeps references and never changes
 * the views it holds.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

/**
 * Binding file for Main screen
 */
public final class ActivityMpMainBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the passed root to ConstraintLayout, so
     * a root of any other class fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final MPViewPager mpViewPager;

    @NonNull
    public final Button tabButtonCatalog;

    @NonNull
    public final Button tabButtonContactUs;

    @NonNull
    public final Button tabButtonCreditCards;

    @NonNull
    public final Button tabButtonNearby;

    @NonNull
    public final Button tabButtonPurchases;

    @NonNull
    public final Button tabButtonTransactions;

    /**
     * Private, so bind is the only way to build an instance, and bind has already null-checked
     * every argument it passes.
     */
    private ActivityMpMainBinding(@NonNull ConstraintLayout rootView, @NonNull HorizontalScrollView horizontalScrollView,
        @NonNull MPViewPager mpViewPager, @NonNull Button tabButtonCatalog,
        @NonNull Button tabButtonContactUs, @NonNull Button tabButtonCreditCards,
        @NonNull Button tabButtonNearby, @NonNull Button tabButtonPurchases,
        @NonNull Button tabButtonTransactions) {
        this.rootView = rootView;
        this.horizontalScrollView = horizontalScrollView;
        this.mpViewPager = mpViewPager;
        this.tabButtonCatalog = tabButtonCatalog;
        this.tabButtonContactUs = tabButtonContactUs;
        this.tabButtonCreditCards = tabButtonCreditCards;
        this.tabButtonNearby = tabButtonNearby;
        this.tabButtonPurchases = tabButtonPurchases;
        this.tabButtonTransactions = tabButtonTransactions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMpMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMpMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout parameters for the root.
        // Attaching is done by hand below, and false here keeps the root from being added twice.
        View root = inflater.inflate(R.layout.activity_mp_main, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMpMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its ID in id before searching, so a break out of this labeled block
        // leaves id naming the first view that was not found. Lookups run in field order and stop
        // at the first miss.
        missingId: {
            id = R.id.horizontalScrollView;
            // The result is cast to the declared type, so a view with this ID but a different
            // class fails with a ClassCastException rather than returning null.
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.mpViewPager;
            MPViewPager mpViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mpViewPager == null) {
                break missingId;
            }

            id = R.id.tabButtonCatalog;
            Button tabButtonCatalog = ViewBindings.findChildViewById(rootView, id);
            if (tabButtonCatalog == null) {
                break missingId;
            }

            id = R.id.tabButtonContactUs;
            Button tabButtonContactUs = ViewBindings.findChildViewById(rootView, id);
            if (tabButtonContactUs == null) {
                break missingId;
            }

            id = R.id.tabButtonCreditCards;
            Button tabButtonCreditCards = ViewBindings.findChildViewById(rootView, id);
            if (tabButtonCreditCards == null) {
                break missingId;
            }

            id = R.id.tabButtonNearby;
            Button tabButtonNearby = ViewBindings.findChildViewById(rootView, id);
            if (tabButtonNearby == null) {
                break missingId;
            }

            id = R.id.tabButtonPurchases;
            Button tabButtonPurchases = ViewBindings.findChildViewById(rootView, id);
            if (tabButtonPurchases == null) {
                break missingId;
            }

            id = R.id.tabButtonTransactions;
            Button tabButtonTransactions = ViewBindings.findChildViewById(rootView, id);
            if (tabButtonTransactions == null) {
                break missingId;
            }

            return new ActivityMpMainBinding((ConstraintLayout) rootView, horizontalScrollView,
                mpViewPager, tabButtonCatalog, tabButtonContactUs, tabButtonCreditCards,
                tabButtonNearby, tabButtonPurchases, tabButtonTransactions);
        }
        // Reached only through a break. For example, if tabButtonNearby is missing, this yields a
        // name of the form package:id/tabButtonNearby, which is then placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a ratings layout of thirty views plus its ConstraintLayout root. The views form five
 * groups (cleanliness, food, overall, service, value), and each group has the same six parts: a
 * TextView label, a LinearLayout rating container, a TextView rating label, a RelativeLayout star
 * container, and back and front ImageViews. Both inflate overloads end in bind. bind checks each
 * ID in turn and throws on the first one it cannot find. Otherwise it hands all thirty views to
 * the private constructor, so every public field of a built binding refers to a real view.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * A view binding for the reuse_dining_rating layout file.
 */
public final class ReuseDiningRatingBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, which must be a ConstraintLayout or the cast in bind
     * throws a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Cleanliness group. Its containers are typed as LinearLayout and RelativeLayout rather than
     * View, so methods specific to those classes are available without a cast.
     */
    @NonNull
    public final TextView cleanlinessLabel;

    @NonNull
    public final LinearLayout cleanlinessRatingContainer;

    @NonNull
    public final TextView cleanlinessRatingLabel;

    /**
     * The back and front star images are separate fields, so each can be changed on its own.
     * Neither field implies anything about how the other is drawn.
     */
    @NonNull
    public final ImageView cleanlinessStarRatingBackImage;

    /**
     * Bound by its own ID, like the images; the binding does not rely on how the images are nested
     * in the layout.
     */
    @NonNull
    public final RelativeLayout cleanlinessStarRatingContainer;

    @NonNull
    public final ImageView cleanlinessStarRatingFrontImage;

    /**
     * Food group, made of the same six parts as the cleanliness group and checked in the same
     * order within bind.
     */
    @NonNull
    public final TextView foodLabel;

    @NonNull
    public final LinearLayout foodRatingContainer;

    @NonNull
    public final TextView foodRatingLabel;

    @NonNull
    public final ImageView foodStarRatingBackImage;

    @NonNull
    public final RelativeLayout foodStarRatingContainer;

    @NonNull
    public final ImageView foodStarRatingFrontImage;

    /**
     * Overall group. Its six fields follow the same label, container, rating label, back, star
     * container, front pattern.
     */
    @NonNull
    public final TextView overallLabel;

    @NonNull
    public final LinearLayout overallRatingContainer;

    @NonNull
    public final TextView overallRatingLabel;

    @NonNull
    public final ImageView overallStarRatingBackImage;

    @NonNull
    public final RelativeLayout overallStarRatingContainer;

    @NonNull
    public final ImageView overallStarRatingFrontImage;

    /**
     * Service group. It has the same six view types as every other group, and each view is looked
     * up by its own ID.
     */
    @NonNull
    public final TextView serviceLabel;

    @NonNull
    public final LinearLayout serviceRatingContainer;

    @NonNull
    public final TextView serviceRatingLabel;

    @NonNull
    public final ImageView serviceStarRatingBackImage;

    @NonNull
    public final RelativeLayout serviceStarRatingContainer;

    @NonNull
    public final ImageView serviceStarRatingFrontImage;

    /**
     * Value group, the last checked in bind. Its front image is the final lookup before the
     * binding is built.
     */
    @NonNull
    public final TextView valueLabel;

    @NonNull
    public final LinearLayout valueRatingContainer;

    @NonNull
    public final TextView valueRatingLabel;

    @NonNull
    public final ImageView valueStarRatingBackImage;

    @NonNull
    public final RelativeLayout valueStarRatingContainer;

    @NonNull
    public final ImageView valueStarRatingFrontImage;

    /**
     * Private so that only bind can create instances, and only after all thirty lookups have
     * returned non-null. Several parameters share a type, such as ten TextViews, five ImageView
     * pairs and five containers of each layout class. A reordered argument would compile and
     * silently bind the wrong view, so the order must match the call in bind.
     */
    private ReuseDiningRatingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cleanlinessLabel,
            @NonNull LinearLayout cleanlinessRatingContainer,
            @NonNull TextView cleanlinessRatingLabel,
            @NonNull ImageView cleanlinessStarRatingBackImage,
            @NonNull RelativeLayout cleanlinessStarRatingContainer,
            @NonNull ImageView cleanlinessStarRatingFrontImage, @NonNull TextView foodLabel,
            @NonNull LinearLayout foodRatingContainer, @NonNull TextView foodRatingLabel,
            @NonNull ImageView foodStarRatingBackImage,
            @NonNull RelativeLayout foodStarRatingContainer,
            @NonNull ImageView foodStarRatingFrontImage, @NonNull TextView overallLabel,
            @NonNull LinearLayout overallRatingContainer, @NonNull TextView overallRatingLabel,
            @NonNull ImageView overallStarRatingBackImage,
            @NonNull RelativeLayout overallStarRatingContainer,
            @NonNull ImageView overallStarRatingFrontImage, @NonNull TextView serviceLabel,
            @NonNull LinearLayout serviceRatingContainer, @NonNull TextView serviceRatingLabel,
            @NonNull ImageView serviceStarRatingBackImage,
            @NonNull RelativeLayout serviceStarRatingContainer,
            @NonNull ImageView serviceStarRatingFrontImage, @NonNull TextView valueLabel,
            @NonNull LinearLayout valueRatingContainer, @NonNull TextView valueRatingLabel,
            @NonNull ImageView valueStarRatingBackImage,
            @NonNull RelativeLayout valueStarRatingContainer,
            @NonNull ImageView valueStarRatingFrontImage) {
        this.rootView = rootView;
        this.cleanlinessLabel = cleanlinessLabel;
        this.cleanlinessRatingContainer = cleanlinessRatingContainer;
        this.cleanlinessRatingLabel = cleanlinessRatingLabel;
        this.cleanlinessStarRatingBackImage = cleanlinessStarRatingBackImage;
        this.cleanlinessStarRatingContainer = cleanlinessStarRatingContainer;
        this.cleanlinessStarRatingFrontImage = cleanlinessStarRatingFrontImage;
        this.foodLabel = foodLabel;
        this.foodRatingContainer = foodRatingContainer;
        this.foodRatingLabel = foodRatingLabel;
        this.foodStarRatingBackImage = foodStarRatingBackImage;
        this.foodStarRatingContainer = foodStarRatingContainer;
        this.foodStarRatingFrontImage = foodStarRatingFrontImage;
        this.overallLabel = overallLabel;
        this.overallRatingContainer = overallRatingContainer;
        this.overallRatingLabel = overallRatingLabel;
        this.overallStarRatingBackImage = overallStarRatingBackImage;
        this.overallStarRatingContainer = overallStarRatingContainer;
        this.overallStarRatingFrontImage = overallStarRatingFrontImage;
        this.serviceLabel = serviceLabel;
        this.serviceRatingContainer = serviceRatingContainer;
        this.serviceRatingLabel = serviceRatingLabel;
        this.serviceStarRatingBackImage = serviceStarRatingBackImage;
        this.serviceStarRatingContainer = serviceStarRatingContainer;
        this.serviceStarRatingFrontImage = serviceStarRatingFrontImage;
        this.valueLabel = valueLabel;
        this.valueRatingContainer = valueRatingContainer;
        this.valueRatingLabel = valueRatingLabel;
        this.valueStarRatingBackImage = valueStarRatingBackImage;
        this.valueStarRatingContainer = valueStarRatingContainer;
        this.valueStarRatingFrontImage = valueStarRatingFrontImage;
    }

    /**
     * Returns the view bind received, typed as ConstraintLayout. Callers attach or show this view,
     * since all thirty bound views sit beneath it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams. Whatever
     * container the root is added to later uses its own defaults.
     */
    @NonNull
    public static ReuseDiningRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReuseDiningRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater from returning the parent, so root is always the
        // inflated layout. The parent, when given, still shapes the LayoutParams.
        View root = inflater.inflate(R.layout.reuse_dining_rating, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException, so callers
        // must pair attachToParent with a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the thirty IDs group by group in the order cleanliness, food, overall, service,
     * value, and within each group in alphabetical order of the ID name. If both foodRatingLabel
     * and valueLabel are absent, the exception names foodRatingLabel, because it is reached first.
     */
    @NonNull
    public static ReuseDiningRatingBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // The break skips the return and lands on the throw, and id still holds the ID that
        // failed. The views declared inside go out of scope there, which is why only id is
        // declared outside.
        missingId: {
            id = R.id.cleanlinessLabel;
            // findChildViewById looks among the descendants of rootView and returns null when none
            // carries the ID. In that case the null check below exits the block.
            TextView cleanlinessLabel = ViewBindings.findChildViewById(rootView, id);
            if (cleanlinessLabel == null) {
                break missingId;
            }

            id = R.id.cleanlinessRatingContainer;
            // The result is cast to the declared type at this assignment. A view with this ID but
            // of another class fails with a ClassCastException here, not with the missing-view
            // message.
            LinearLayout cleanlinessRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (cleanlinessRatingContainer == null) {
                break missingId;
            }

            id = R.id.cleanlinessRatingLabel;
            TextView cleanlinessRatingLabel = ViewBindings.findChildViewById(rootView, id);
            if (cleanlinessRatingLabel == null) {
                break missingId;
            }

            id = R.id.cleanlinessStarRatingBackImage;
            // Both star images are required. A layout without them cannot be bound, even though
            // the other groups are present.
            ImageView cleanlinessStarRatingBackImage = ViewBindings.findChildViewById(rootView, id);
            if (cleanlinessStarRatingBackImage == null) {
                break missingId;
            }

            id = R.id.cleanlinessStarRatingContainer;
            RelativeLayout cleanlinessStarRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (cleanlinessStarRatingContainer == null) {
                break missingId;
            }

            id = R.id.cleanlinessStarRatingFrontImage;
            ImageView cleanlinessStarRatingFrontImage = ViewBindings.findChildViewById(rootView, id);
            if (cleanlinessStarRatingFrontImage == null) {
                break missingId;
            }

            // Food group lookups start here, after all six cleanliness views have been found.
            id = R.id.foodLabel;
            TextView foodLabel = ViewBindings.findChildViewById(rootView, id);
            if (foodLabel == null) {
                break missingId;
            }

            id = R.id.foodRatingContainer;
            LinearLayout foodRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (foodRatingContainer == null) {
                break missingId;
            }

            id = R.id.foodRatingLabel;
            TextView foodRatingLabel = ViewBindings.findChildViewById(rootView, id);
            if (foodRatingLabel == null) {
                break missingId;
            }

            id = R.id.foodStarRatingBackImage;
            ImageView foodStarRatingBackImage = ViewBindings.findChildViewById(rootView, id);
            if (foodStarRatingBackImage == null) {
                break missingId;
            }

            id = R.id.foodStarRatingContainer;
            RelativeLayout foodStarRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (foodStarRatingContainer == null) {
                break missingId;
            }

            id = R.id.foodStarRatingFrontImage;
            ImageView foodStarRatingFrontImage = ViewBindings.findChildViewById(rootView, id);
            if (foodStarRatingFrontImage == null) {
                break missingId;
            }

            // Overall group lookups. A failure here means the cleanliness and food groups were
            // complete.
            id = R.id.overallLabel;
            TextView overallLabel = ViewBindings.findChildViewById(rootView, id);
            if (overallLabel == null) {
                break missingId;
            }

            id = R.id.overallRatingContainer;
            LinearLayout overallRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (overallRatingContainer == null) {
                break missingId;
            }

            id = R.id.overallRatingLabel;
            TextView overallRatingLabel = ViewBindings.findChildViewById(rootView, id);
            if (overallRatingLabel == null) {
                break missingId;
            }

            id = R.id.overallStarRatingBackImage;
            ImageView overallStarRatingBackImage = ViewBindings.findChildViewById(rootView, id);
            if (overallStarRatingBackImage == null) {
                break missingId;
            }

            id = R.id.overallStarRatingContainer;
            RelativeLayout overallStarRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (overallStarRatingContainer == null) {
                break missingId;
            }

            id = R.id.overallStarRatingFrontImage;
            ImageView overallStarRatingFrontImage = ViewBindings.findChildViewById(rootView, id);
            if (overallStarRatingFrontImage == null) {
                break missingId;
            }

            // Service group lookups, in the same order as the other groups.
            id = R.id.serviceLabel;
            TextView serviceLabel = ViewBindings.findChildViewById(rootView, id);
            if (serviceLabel == null) {
                break missingId;
            }

            id = R.id.serviceRatingContainer;
            LinearLayout serviceRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (serviceRatingContainer == null) {
                break missingId;
            }

            id = R.id.serviceRatingLabel;
            TextView serviceRatingLabel = ViewBindings.findChildViewById(rootView, id);
            if (serviceRatingLabel == null) {
                break missingId;
            }

            id = R.id.serviceStarRatingBackImage;
            ImageView serviceStarRatingBackImage = ViewBindings.findChildViewById(rootView, id);
            if (serviceStarRatingBackImage == null) {
                break missingId;
            }

            id = R.id.serviceStarRatingContainer;
            RelativeLayout serviceStarRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (serviceStarRatingContainer == null) {
                break missingId;
            }

            id = R.id.serviceStarRatingFrontImage;
            ImageView serviceStarRatingFrontImage = ViewBindings.findChildViewById(rootView, id);
            if (serviceStarRatingFrontImage == null) {
                break missingId;
            }

            // Value group lookups. These are the last checks before the binding is built.
            id = R.id.valueLabel;
            TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel == null) {
                break missingId;
            }

            id = R.id.valueRatingContainer;
            LinearLayout valueRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (valueRatingContainer == null) {
                break missingId;
            }

            id = R.id.valueRatingLabel;
            TextView valueRatingLabel = ViewBindings.findChildViewById(rootView, id);
            if (valueRatingLabel == null) {
                break missingId;
            }

            id = R.id.valueStarRatingBackImage;
            ImageView valueStarRatingBackImage = ViewBindings.findChildViewById(rootView, id);
            if (valueStarRatingBackImage == null) {
                break missingId;
            }

            id = R.id.valueStarRatingContainer;
            RelativeLayout valueStarRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (valueStarRatingContainer == null) {
                break missingId;
            }

            // Last required view. Passing this check means all thirty lookups returned non-null.
            id = R.id.valueStarRatingFrontImage;
            ImageView valueStarRatingFrontImage = ViewBindings.findChildViewById(rootView, id);
            if (valueStarRatingFrontImage == null) {
                break missingId;
            }

            // Arguments go in the same order as the constructor parameters. The root cast succeeds
            // only if rootView is a ConstraintLayout.
            return new ReuseDiningRatingBinding((ConstraintLayout) rootView, cleanlinessLabel,
                    cleanlinessRatingContainer, cleanlinessRatingLabel,
                    cleanlinessStarRatingBackImage, cleanlinessStarRatingContainer,
                    cleanlinessStarRatingFrontImage, foodLabel, foodRatingContainer,
                    foodRatingLabel, foodStarRatingBackImage, foodStarRatingContainer,
                    foodStarRatingFrontImage, overallLabel, overallRatingContainer,
                    overallRatingLabel, overallStarRatingBackImage, overallStarRatingContainer,
                    overallStarRatingFrontImage, serviceLabel, serviceRatingContainer,
                    serviceRatingLabel, serviceStarRatingBackImage, serviceStarRatingContainer,
                    serviceStarRatingFrontImage, valueLabel, valueRatingContainer, valueRatingLabel,
                    valueStarRatingBackImage, valueStarRatingContainer, valueStarRatingFrontImage);
        }
        // getResourceName turns the numeric ID into package:type/entry form. A missing valueLabel
        // therefore gives a message ending in id/valueLabel, which names the view in the layout
        // directly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds one side's views. It is built only through bind, which looks the views up under the given
 * root and fails fast when the layout lacks one.
 */
package com.us.babyeducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.visunia.romanisch.R;

/** One side of a learning card: its text and its indicator. */
public final class FlipSideBinding {
    public final View rootView;
    public final TextView tvTitle;
    public final AppCompatImageView imgIndicator;

    private FlipSideBinding(View rootView, TextView tvTitle, AppCompatImageView imgIndicator) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.imgIndicator = imgIndicator;
    }

    public static FlipSideBinding bind(View rootView) {
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        AppCompatImageView imgIndicator = rootView.findViewById(R.id.imgIndicator);
        // Both views are required, so a missing one throws at bind time rather than later, when it
        // is first used.
        if (tvTitle == null || imgIndicator == null) {
            // Only the first missing view is named: when both are absent, tvTitle is reported.
            int id = tvTitle == null ? R.id.tvTitle : R.id.imgIndicator;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FlipSideBinding(rootView, tvTitle, imgIndicator);
    }
}

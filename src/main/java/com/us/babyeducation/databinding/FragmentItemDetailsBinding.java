/*
 * Plain holder of the card page's views, including the two side bindings. ItemClickListener turns
 * flipView through this binding.
 */
package com.us.babyeducation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.wajahatkarim3.easyflipview.EasyFlipView;

/** The views of a learning card page (fragment_item_details). */
public final class FragmentItemDetailsBinding {
    public final FrameLayout rootView;
    public final FlipSideBinding back;
    public final EasyFlipView flipView;
    public final FlipSideBinding front;
    public final AppCompatImageView imgIndicator;
    public final AppCompatImageView imgItem;
    public final View viewClick;

    /**
     * Nothing is looked up or checked here; the caller passes views and side bindings already
     * made.
     */
    public FragmentItemDetailsBinding(FrameLayout rootView, FlipSideBinding back, EasyFlipView flipView, FlipSideBinding front,
            AppCompatImageView imgIndicator, AppCompatImageView imgItem, View viewClick) {
        this.rootView = rootView;
        this.back = back;
        this.flipView = flipView;
        this.front = front;
        this.imgIndicator = imgIndicator;
        this.imgItem = imgItem;
        this.viewClick = viewClick;
    }
}

/*
 * Keeps the page rather than a view, so the binding is looked up again on each tap.
 */
package com.us.babyeducation.ui.listeners;

import android.view.View;

import com.us.babyeducation.ui.fragments.FragmentItemDetails;

/** A tap on the page turns the card to its other side. */
public final class ItemClickListener implements View.OnClickListener {
    private final FragmentItemDetails fragment;

    public ItemClickListener(FragmentItemDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Reads the binding at tap time, so this listener holds no view reference of its own.
        fragment.getBinding().flipView.flipTheView();
    }
}

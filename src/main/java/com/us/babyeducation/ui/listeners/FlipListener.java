/*
 * Does nothing on either event: the constructor ignores the fragment, and a finished turn to
 * either side has no effect.
 */
package com.us.babyeducation.ui.listeners;

import com.us.babyeducation.ui.fragments.FragmentItemDetails;
import com.wajahatkarim3.easyflipview.EasyFlipView;

/** Told when the card has turned; the page needs nothing more then. */
public final class FlipListener implements EasyFlipView.OnFlipListener {
    public FlipListener(FragmentItemDetails fragment) {
    }

    @Override
    public void onViewFlipCompleted(EasyFlipView view, boolean backShown) {
    }
}

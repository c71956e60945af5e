/*
 * One click handler class serves more than one button of a LearningDetailActivity, with the mode
 * int passed at construction choosing the action. It either advances the page or stops auto-play
 * and swaps the visible play and pause buttons.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.us.babyeducation.ui.activities.LearningDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LearningClickListener implements View.OnClickListener {

    public final LearningDetailActivity activity;

    /**
     * Any int is accepted. Every value other than 0, negatives included, falls to the default
     * branch.
     */
    public LearningClickListener(LearningDetailActivity learningDetailActivity, int i) {
        this.mode = i;
        this.activity = learningDetailActivity;
    }

    @Override
    public void onClick(View view) {
        int i = this.mode;
        LearningDetailActivity learningDetailActivity = this.activity;
        // mode 0 moves to the next page, any other mode stops auto-play
        switch (i)
        {
            case 0:
                LearningDetailActivity.Companion companion = LearningDetailActivity.Companion;
                // checkNotNullParameter throws NullPointerException if the activity is null,
                // before any page change.
                Intrinsics.checkNotNullParameter(learningDetailActivity, "this$0");
                learningDetailActivity.goToNextPage();
                break;

            default:
                LearningDetailActivity.Companion companion2 = LearningDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(learningDetailActivity, "this$0");
                // autoPlay is cleared before the buttons change. btnPlay becomes visible, and
                // btnPause is set to GONE, so it takes no layout space.
                learningDetailActivity.autoPlay = false;
                ((MaterialButton) learningDetailActivity.getBinding().btnPlay).setVisibility(View.VISIBLE);
                ((MaterialButton) learningDetailActivity.getBinding().btnPause).setVisibility(View.GONE);
                break;
        }
    }
    public final int mode;
}

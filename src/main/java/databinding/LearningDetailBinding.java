/*
 * Plain holder of the learning detail screen's views: the pager of cards, plus buttons named left,
 * right, play and pause. All are set once through the constructor.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

/** The views of the learning detail screen (activity_learning_detail). */
public final class LearningDetailBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnLeft;
    public final MaterialButton btnPause;
    public final MaterialButton btnPlay;
    public final MaterialButton btnRight;
    public final ViewPager viewPager;

    /**
     * No lookup or null check happens here; the caller passes views already found.
     */
    public LearningDetailBinding(LinearLayout rootView, MaterialButton btnLeft, MaterialButton btnPause, MaterialButton btnPlay,
            MaterialButton btnRight, ViewPager viewPager) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnPause = btnPause;
        this.btnPlay = btnPlay;
        this.btnRight = btnRight;
        this.viewPager = viewPager;
    }
}

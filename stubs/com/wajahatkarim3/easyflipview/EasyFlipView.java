// Stand-in for the flip view library's EasyFlipView (its package is not served here): a FrameLayout that
// shows its first child (the front) or its second (the back) and turns from one to the other, without the
// animation.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {
    private boolean backShown;
    private OnFlipListener listener;

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    public void setOnFlipListener(OnFlipListener listener) {
        this.listener = listener;
    }

    /** Turns the card to its other side and tells the listener. */
    public void flipTheView() {
        backShown = !backShown;
        showSide();
        if (listener != null) {
            listener.onViewFlipCompleted(this, backShown);
        }
    }

    private void showSide() {
        if (getChildCount() == 2) {
            getChildAt(0).setVisibility(backShown ? View.GONE : View.VISIBLE);
            getChildAt(1).setVisibility(backShown ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnFlipListener {
        void onViewFlipCompleted(EasyFlipView view, boolean backShown);
    }
}

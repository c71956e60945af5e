/*
 * Click listener bound to an activity, which also serves as the context the viewer is launched
 * from. Every kind other than 2 ignores the click.
 */
package clicks;

import android.app.Activity;
import android.view.View;

import com.us.babyeducation.grdp.PdfViewer;

/** Kind 2 opens the terms of use in the PDF viewer. */
public final class SwitchingClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public SwitchingClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            PdfViewer.launch(activity, PdfViewer.TERMS_OF_USE);
        }
    }
}

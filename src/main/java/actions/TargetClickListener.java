/*
 * One click listener whose action depends on kind. target must be a Dialog for kind 2 and a
 * Context for kind 3, because it is cast on each click. Other kinds ignore the click.
 */
package actions;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.us.babyeducation.grdp.PdfViewer;

/** Kind 2 closes the target dialog; kind 3 opens the privacy policy in the PDF viewer from the target context. */
public final class TargetClickListener implements View.OnClickListener {
    /**
     * Held as Object so one listener type serves both a dialog and a context.
     */
    public final Object target;
    public final int kind;

    public TargetClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((Dialog) target).dismiss();
                break;
            case 3:
                PdfViewer.launch((Context) target, PdfViewer.PRIVACY_POLICY);
                break;
            default:
                break;
        }
    }
}

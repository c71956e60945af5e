/*
 * Click listener bound to a fragment whose context launches the viewer. requireContext throws if
 * the fragment is detached at click time. Other kinds do nothing.
 */
package handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.us.babyeducation.grdp.PdfViewer;

/** Kind 3 opens the privacy policy in the PDF viewer. */
public final class ClickHandler implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public ClickHandler(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            PdfViewer.launch(fragment.requireContext(), PdfViewer.PRIVACY_POLICY);
        }
    }
}

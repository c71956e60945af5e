/*
 * One click listener whose action depends on kind. The fragment must be attached at click time,
 * because both actions read its context or resources.
 */
package base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.us.babyeducation.grdp.PdfViewer;
import com.visunia.romanisch.R;

/** Kind 0 starts writing an e-mail to the app's address; kind 1 opens the terms of use in the PDF viewer. */
public final class FragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // A mailto URI with ACTION_SENDTO offers only apps that handle e-mail.
                Uri address = Uri.parse("mailto:" + fragment.getString(R.string.email_address));
                // A chooser with no title lets the user pick the mail app each time.
                fragment.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, address), null));
                break;
            case 1:
                PdfViewer.launch(fragment.requireContext(), PdfViewer.TERMS_OF_USE);
                break;
            default:
                break;
        }
    }
}

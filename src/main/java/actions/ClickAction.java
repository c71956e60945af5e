/*
 * Click listener for a fragment's views. For kind 5 it opens the URL held in the website string
 * resource with a view intent. Every other kind ignores the click.
 */
package actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.visunia.romanisch.R;

/** Kind 5 opens the website in a browser. */
public final class ClickAction implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public ClickAction(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.website))));
        }
    }
}

/*
 * Plain holder of the privacy page's views, set once through the constructor so callers reach each
 * text without repeated lookups. rootView is the page's scrolling root.
 */
package binding;

import android.widget.ScrollView;
import android.widget.TextView;

/** The views of the privacy page (fragment_privacy_policy). */
public final class LearningDetailBinding {
    public final ScrollView rootView;
    public final TextView tvAppVersion;
    public final TextView tvEmail;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfUse;
    public final TextView tvWebsite;

    /**
     * Nothing is looked up or checked for null here; the caller passes views already found.
     */
    public LearningDetailBinding(ScrollView rootView, TextView tvAppVersion, TextView tvEmail, TextView tvPrivacyPolicy,
            TextView tvTermsOfUse, TextView tvWebsite) {
        this.rootView = rootView;
        this.tvAppVersion = tvAppVersion;
        this.tvEmail = tvEmail;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvWebsite = tvWebsite;
    }
}

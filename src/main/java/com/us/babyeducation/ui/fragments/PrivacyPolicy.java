/*
 * Fills an information screen with an app version line and four underlined link texts, each wired
 * to a click listener that gets this fragment and an integer code. onViewCreated first makes sure
 * the shared AudioPlayer exists, then looks up the five text views in order. Once all are found,
 * it wraps them with the ScrollView root in a binding, then styles and wires them through
 * getBinding(). If any text view is missing, the method throws before a binding is stored, so
 * getBinding() stays null.
 */
package com.us.babyeducation.ui.fragments;

import actions.ClickAction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.audio.AudioPlayer;

import base.BaseFragment;
import base.FragmentClickListener;

import binding.LearningDetailBinding;

import com.visunia.romanisch.R;

import handlers.ClickHandler;

import java.util.LinkedHashMap;

import util.Views;

public final class PrivacyPolicy extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shared AudioPlayer, created from the host activity on the first view creation if none exists
     * yet, then reused.
     */
    public AudioPlayer prefs;
    public LearningDetailBinding binding;
    public LinkedHashMap viewCache;

    public PrivacyPolicy() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        if (AudioPlayer.instance == null) {
            AudioPlayer.instance = new AudioPlayer(activity);
        }
        this.prefs = AudioPlayer.instance;
        // As each lookup succeeds, i moves on to the next ID, so the exception names the first
        // text view not found; with tvAppVersion and tvEmail present but tvPrivacyPolicy absent,
        // it names tvPrivacyPolicy.
        int i = R.id.tvAppVersion;
        TextView tvAppVersion = (TextView) Views.findChildViewById(view, R.id.tvAppVersion);
        if (tvAppVersion != null) {
            i = R.id.tvEmail;
            TextView tvEmail = (TextView) Views.findChildViewById(view, R.id.tvEmail);
            if (tvEmail != null) {
                i = R.id.tvPrivacyPolicy;
                TextView tvPrivacyPolicy = (TextView) Views.findChildViewById(view, R.id.tvPrivacyPolicy);
                if (tvPrivacyPolicy != null) {
                    i = R.id.tvTermsOfUse;
                    TextView tvTermsOfUse = (TextView) Views.findChildViewById(view, R.id.tvTermsOfUse);
                    if (tvTermsOfUse != null) {
                        i = R.id.tvWebsite;
                        TextView tvWebsite = (TextView) Views.findChildViewById(view, R.id.tvWebsite);
                        if (tvWebsite != null) {
                            // The layout root must be a ScrollView, or this cast throws
                            // ClassCastException.
                            this.binding = new LearningDetailBinding((ScrollView) view, tvAppVersion, tvEmail, tvPrivacyPolicy, tvTermsOfUse, tvWebsite);
                            // 8 underlines the link texts
                            ((TextView) getBinding().tvWebsite).setPaintFlags(((TextView) getBinding().tvWebsite).getPaintFlags() | 8);
                            getBinding().tvEmail.setPaintFlags(getBinding().tvEmail.getPaintFlags() | 8);
                            getBinding().tvTermsOfUse.setPaintFlags(getBinding().tvTermsOfUse.getPaintFlags() | 8);
                            getBinding().tvPrivacyPolicy.setPaintFlags(getBinding().tvPrivacyPolicy.getPaintFlags() | 8);
                            // The version text is the localized app_version string followed by a
                            // fixed suffix whose leading space separates the two parts.
                            TextView textView = getBinding().tvAppVersion;
                            StringBuilder sb = new StringBuilder();
                            sb.append(getResources().getString(R.string.app_version));
                            sb.append(" 2.2.0 c01");

                            textView.setText(sb.toString());
                            // Each listener gets this fragment and its own integer code; the email
                            // and terms texts share FragmentClickListener and differ only by codes
                            // 0 and 1.
                            getBinding().tvEmail.setOnClickListener(new FragmentClickListener(this, 0));
                            ((TextView) getBinding().tvWebsite).setOnClickListener(new ClickAction(this, 5));
                            getBinding().tvPrivacyPolicy.setOnClickListener(new ClickHandler(this, 3));
                            getBinding().tvTermsOfUse.setOnClickListener(new FragmentClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_privacy_policy, viewGroup, false);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // viewCache is emptied together with the view so nothing from the old view hierarchy stays
        // in it.
        viewCache.clear();
    }

    @Override
    public final void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Null until onViewCreated builds the binding, and it stays null if onViewCreated throws.
     */
    public final LearningDetailBinding getBinding() {
        return this.binding;
    }
}

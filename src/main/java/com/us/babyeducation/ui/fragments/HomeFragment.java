/*
 * Shows a two-column grid with one entry per learning category and opens a detail screen when an
 * entry is tapped. onViewCreated checks the required views, queries the shared Realm for distinct
 * categories into items, and hands them to a CategoryAdapter that reports taps back through
 * onItemClick. A tap on a free item, or on any item while PurchaseConfig.unlocked is true, starts
 * LearningDetailActivity with the category name and a theme number. Otherwise the host is told
 * through LockListener, which it must implement because both onAttach overloads cast it.
 */
package com.us.babyeducation.ui.fragments;

import purchase.PurchaseConfig;

import adapters.CategoryAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.us.babyeducation.ui.activities.LearningDetailActivity;
import com.visunia.romanisch.R;

import util.RealmHolder;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.LinkedHashMap;

import model.LearningItem;

import util.Views;

public final class HomeFragment extends BaseFragment implements CategoryAdapter.OnItemClickListener {
    /**
     * Set in onViewCreated and given to the adapter as well, so an adapter position passed to
     * onItemClick indexes the same list.
     */
    public RealmResults<LearningItem> items;
    /**
     * The host activity, held from attach until onDetach clears it, so a tap after detaching
     * reports nothing.
     */
    public LockListener listener;
    /**
     * Emptied when the view is destroyed and whenever clearViewCache runs.
     */
    public LinkedHashMap viewCache;

    public interface LockListener {
        void onLocked();
    }

    public HomeFragment() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void onAttach(Activity activity) {
        FragmentActivity host = requireActivity();
        super.onAttach(activity);
        // hostActivity gets the host cast to AppCompatActivity, which throws ClassCastException
        // for a host of another type.
        this.hostActivity = (AppCompatActivity) host;
        // Throws ClassCastException if the host does not implement LockListener.
        listener = (LockListener) activity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // i holds the ID of the view being checked, so the exception at the end names the first
        // one missing; with card_view and imgFeatured present but rvGrid absent, i ends as rvGrid.
        int i = R.id.card_view;
        if ((CardView) Views.findChildViewById(view, R.id.card_view) != null) {
            i = R.id.imgFeatured;
            if ((ImageView) Views.findChildViewById(view, R.id.imgFeatured) != null) {
                i = R.id.rvGrid;
                RecyclerView rvGrid = (RecyclerView) Views.findChildViewById(view, R.id.rvGrid);
                if (rvGrid != null) {
                    // The layout's root must be a LinearLayout
                    LinearLayout root = (LinearLayout) view;
                    if (Views.instance == null) {
                        Views.instance = new Views();
                    }
                    // The Realm is opened once and kept in RealmHolder, so later calls reuse that
                    // instance.
                    if (RealmHolder.realm == null) {
                        RealmHolder.realm = Realm.getDefaultInstance();
                    }
                    Realm realm = RealmHolder.realm;
                    // One item per distinct category name
                    this.items = realm.where(LearningItem.class).distinct("categoryName").findAll();
                    Context l10 = getContext();
                    // Without a context no adapter is set and the grid stays empty, yet the method
                    // still returns normally.
                    if (l10 != null) {
                        CategoryAdapter adapter = new CategoryAdapter(requireActivity(), this.items);
                        adapter.listener = this;
                        rvGrid.setAdapter(adapter);
                        rvGrid.setLayoutManager(new GridLayoutManager(l10, 2));
                    }
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onItemClick(int i) {
        RealmResults<LearningItem> results = this.items;
        LearningItem learningItem = results != null ? (LearningItem) results.get(i) : null;
        // Free items always open, and any other item opens only while PurchaseConfig.unlocked is
        // true. A null item while locked still calls onLocked.
        if (!(learningItem != null && learningItem.isFree()) && !PurchaseConfig.unlocked) {
            LockListener lockListener = this.listener;
            if (lockListener != null) {
                lockListener.onLocked();
            }
        } else if (learningItem != null) {
            String d10 = learningItem.getCategoryName();
            // A null category name or a missing context ends the tap with no screen opened.
            if (d10 != null) {
                Context l10 = getContext();
                if (l10 != null) {
                    LearningDetailActivity.Companion companion = LearningDetailActivity.Companion;
                    // The theme runs from 1 to 13 and repeats every 13 positions: position 0 gives
                    // 1, 12 gives 13 and 14 gives 2.
                    int i10 = (i % 13) + 1;
                    Intent intent = new Intent(l10, LearningDetailActivity.class);
                    intent.putExtra("ITEM", d10);
                    intent.putExtra("THEME", i10);
                    l10.startActivity(intent);
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Same cast rule as the Activity overload, but the super call gets requireContext() rather
        // than the given context.
        super.onAttach(requireContext());
        listener = (LockListener) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public final void clearViewCache() {
        viewCache.clear();
    }
}

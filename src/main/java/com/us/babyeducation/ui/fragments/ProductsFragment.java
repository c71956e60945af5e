/*
 * Shows fourteen products, each as a name text and a picture, and opens the store page of
 * whichever one the user taps. onCreateView inflates the layout. onViewCreated then checks that
 * all twenty-nine expected child views exist, builds the binding from the fourteen name texts,
 * underlines those names, and gives every name and picture one shared click listener. The listener
 * turns the clicked view's id into a string resource holding an app id and passes it to
 * openPlayStore. That method tries the market scheme first and falls back to the web store URL.
 * getBinding only works once onViewCreated has assigned the binding.
 */
package com.us.babyeducation.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.visunia.romanisch.R;

import java.util.LinkedHashMap;

import databinding.ProductsBinding;
import kotlin.jvm.internal.Intrinsics;
import util.Views;

public final class ProductsFragment extends Fragment {
    /**
     * Null until onViewCreated assigns it, and replaced with a fresh instance each time the view
     * is created again; read it through getBinding so an early access fails with a named error.
     */
    public ProductsBinding binding;
    // Cache of looked-up views, cleared when the view is destroyed
    public LinkedHashMap viewCache = new LinkedHashMap<>();
    /**
     * A single instance serves all twenty-eight clickable views, because onClick decides what to
     * open from the clicked view's id alone; as an inner class it reaches the fragment through
     * ProductsFragment.this.
     */
    public final ProductClickListener productClickListener = new ProductClickListener();
    public ProductsFragment() {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptied here so no entry outlives the view hierarchy it was looked up from; the next
        // onCreateView produces new views.
        viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The results of these fifteen lookups are discarded; they act only as presence checks, so
        // a layout lacking any of these ids fails here with a message naming it, before any
        // listener is attached.
        requireChildView(view, R.id.img10Product);
        requireChildView(view, R.id.img11Product);
        requireChildView(view, R.id.img12Product);
        requireChildView(view, R.id.img13Product);
        requireChildView(view, R.id.img14Product);
        requireChildView(view, R.id.img1Product);
        requireChildView(view, R.id.img2Product);
        requireChildView(view, R.id.img3Product);
        requireChildView(view, R.id.img4Product);
        requireChildView(view, R.id.img5Product);
        requireChildView(view, R.id.img6Product);
        requireChildView(view, R.id.img7Product);
        requireChildView(view, R.id.img8Product);
        requireChildView(view, R.id.img9Product);
        requireChildView(view, R.id.textView12);
        // Besides the presence check, each cast throws ClassCastException if the view with that id
        // is not a TextView.
        TextView txt10ProductName = (TextView) requireChildView(view, R.id.txt10ProductName);
        TextView txt11ProductName = (TextView) requireChildView(view, R.id.txt11ProductName);
        TextView txt12ProductName = (TextView) requireChildView(view, R.id.txt12ProductName);
        TextView txt13ProductName = (TextView) requireChildView(view, R.id.txt13ProductName);
        TextView txt14ProductName = (TextView) requireChildView(view, R.id.txt14ProductName);
        TextView txt1ProductName = (TextView) requireChildView(view, R.id.txt1ProductName);
        TextView txt2ProductName = (TextView) requireChildView(view, R.id.txt2ProductName);
        TextView txt3ProductName = (TextView) requireChildView(view, R.id.txt3ProductName);
        TextView txt4ProductName = (TextView) requireChildView(view, R.id.txt4ProductName);
        TextView txt5ProductName = (TextView) requireChildView(view, R.id.txt5ProductName);
        TextView txt6ProductName = (TextView) requireChildView(view, R.id.txt6ProductName);
        TextView txt7ProductName = (TextView) requireChildView(view, R.id.txt7ProductName);
        TextView txt8ProductName = (TextView) requireChildView(view, R.id.txt8ProductName);
        TextView txt9ProductName = (TextView) requireChildView(view, R.id.txt9ProductName);
        // The layout root is expected to be a ScrollView
        ScrollView root = (ScrollView) view;
        // Constructor arguments are positional, so this order (10 to 14, then 1 to 9) must match
        // the parameter order of ProductsBinding or the names would land in the wrong fields.
        this.binding = new ProductsBinding(txt10ProductName, txt11ProductName, txt12ProductName, txt13ProductName,
                txt14ProductName, txt1ProductName, txt2ProductName, txt3ProductName, txt4ProductName,
                txt5ProductName, txt6ProductName, txt7ProductName, txt8ProductName, txt9ProductName);
        // ORing with 8 (Paint.UNDERLINE_TEXT_FLAG) adds underlining and keeps the flags already
        // set; for example 0x1 | 8 gives 0x9. Applying it twice changes nothing.
        getBinding().txt1ProductName.setPaintFlags(getBinding().txt1ProductName.getPaintFlags() | 8);
        getBinding().txt2ProductName.setPaintFlags(getBinding().txt2ProductName.getPaintFlags() | 8);
        getBinding().txt3ProductName.setPaintFlags(getBinding().txt3ProductName.getPaintFlags() | 8);
        getBinding().txt4ProductName.setPaintFlags(getBinding().txt4ProductName.getPaintFlags() | 8);
        getBinding().txt5ProductName.setPaintFlags(getBinding().txt5ProductName.getPaintFlags() | 8);
        getBinding().txt6ProductName.setPaintFlags(getBinding().txt6ProductName.getPaintFlags() | 8);
        getBinding().txt7ProductName.setPaintFlags(getBinding().txt7ProductName.getPaintFlags() | 8);
        getBinding().txt8ProductName.setPaintFlags(getBinding().txt8ProductName.getPaintFlags() | 8);
        getBinding().txt9ProductName.setPaintFlags(getBinding().txt9ProductName.getPaintFlags() | 8);
        getBinding().txt10ProductName.setPaintFlags(getBinding().txt10ProductName.getPaintFlags() | 8);
        getBinding().txt11ProductName.setPaintFlags(getBinding().txt11ProductName.getPaintFlags() | 8);
        getBinding().txt12ProductName.setPaintFlags(getBinding().txt12ProductName.getPaintFlags() | 8);
        getBinding().txt13ProductName.setPaintFlags(getBinding().txt13ProductName.getPaintFlags() | 8);
        getBinding().txt14ProductName.setPaintFlags(getBinding().txt14ProductName.getPaintFlags() | 8);
        // Every name gets the same listener instance, and onClick tells them apart by view id.
        getBinding().txt1ProductName.setOnClickListener(productClickListener);
        getBinding().txt2ProductName.setOnClickListener(productClickListener);
        getBinding().txt3ProductName.setOnClickListener(productClickListener);
        getBinding().txt4ProductName.setOnClickListener(productClickListener);
        getBinding().txt5ProductName.setOnClickListener(productClickListener);
        getBinding().txt6ProductName.setOnClickListener(productClickListener);
        getBinding().txt7ProductName.setOnClickListener(productClickListener);
        getBinding().txt8ProductName.setOnClickListener(productClickListener);
        getBinding().txt9ProductName.setOnClickListener(productClickListener);
        getBinding().txt10ProductName.setOnClickListener(productClickListener);
        getBinding().txt11ProductName.setOnClickListener(productClickListener);
        getBinding().txt12ProductName.setOnClickListener(productClickListener);
        getBinding().txt13ProductName.setOnClickListener(productClickListener);
        getBinding().txt14ProductName.setOnClickListener(productClickListener);
        // The pictures open the same store pages as the names.
        for (int imageId : new int[] {R.id.img1Product, R.id.img2Product, R.id.img3Product, R.id.img4Product,
                R.id.img5Product, R.id.img6Product, R.id.img7Product, R.id.img8Product, R.id.img9Product,
                R.id.img10Product, R.id.img11Product, R.id.img12Product, R.id.img13Product, R.id.img14Product}) {
            // findViewById is used without a null check; a layout missing one of these ids has
            // already thrown in requireChildView at the top of this method.
            view.findViewById(imageId).setOnClickListener(productClickListener);
        }
    }

    // Looks up a required child view and fails with its resource name when it is absent
    private static View requireChildView(View root, int id) {
        View child = Views.findChildViewById(root, id);
        if (child == null) {
            // The message carries the full resource name in the form package:id/entry, e.g. ending
            // in id/img1Product. getResourceName itself throws Resources.NotFoundException for an
            // id the resources do not know.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; passing the container still lets its layout parameters apply to the
        // root.
        return layoutInflater.inflate(R.layout.fragment_products, viewGroup, false);
    }

    /**
     * Returns the binding once onViewCreated has set it; otherwise Intrinsics throws
     * UninitializedPropertyAccessException naming "binding".
     */
    public final ProductsBinding getBinding() {
        ProductsBinding productsBinding = this.binding;
        if (productsBinding != null) {
            return productsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Never reached, since the call above always throws; it only gives Java a terminating
        // statement on this path.
        throw null;
    }

    public final void openPlayStore(String str) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str)));
        } catch (ActivityNotFoundException unused) {
            // Runs only when no activity handles the market URI, and opens the same id as a web
            // URL instead. This call sits outside the try, so an ActivityNotFoundException here
            // propagates to the caller.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
        }
    }

    /**
     * Maps each product slot n, from 1 to 14, to the string resource playstore_n_app_id; the name
     * text and the picture of a slot lead to the same page.
     */
    public final class ProductClickListener implements View.OnClickListener {
        public ProductClickListener() {
        }

        @Override
        public final void onClick(View view) {
            ProductsFragment productsFragment = ProductsFragment.this;
            // A null view gives a null id, which matches no branch, so the click does nothing.
            Integer   valueOf = view != null ? Integer.valueOf(view.getId()) : null;
            String string;
            // && binds tighter than ||, so each test reads as name id matched or picture id
            // matched. Tapping img3Product, for instance, fails the first two tests and reaches
            // the third, which loads playstore_3_app_id.
            if (valueOf != null && valueOf.intValue() == R.id.txt1ProductName || valueOf != null && valueOf.intValue() == R.id.img1Product) {
                // getString needs the fragment to be attached; the string must be a bare package
                // id, since openPlayStore puts the prefix in front of it.
                string = productsFragment.getString(R.string.playstore_1_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt2ProductName || valueOf != null && valueOf.intValue() == R.id.img2Product) {
                string = productsFragment.getString(R.string.playstore_2_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt3ProductName || valueOf != null && valueOf.intValue() == R.id.img3Product) {
                string = productsFragment.getString(R.string.playstore_3_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt4ProductName || valueOf != null && valueOf.intValue() == R.id.img4Product) {
                string = productsFragment.getString(R.string.playstore_4_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt5ProductName || valueOf != null && valueOf.intValue() == R.id.img5Product) {
                string = productsFragment.getString(R.string.playstore_5_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt6ProductName || valueOf != null && valueOf.intValue() == R.id.img6Product) {
                string = productsFragment.getString(R.string.playstore_6_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt7ProductName || valueOf != null && valueOf.intValue() == R.id.img7Product) {
                string = productsFragment.getString(R.string.playstore_7_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt8ProductName || valueOf != null && valueOf.intValue() == R.id.img8Product) {
                string = productsFragment.getString(R.string.playstore_8_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt9ProductName || valueOf != null && valueOf.intValue() == R.id.img9Product) {
                string = productsFragment.getString(R.string.playstore_9_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt10ProductName || valueOf != null && valueOf.intValue() == R.id.img10Product) {
                string = productsFragment.getString(R.string.playstore_10_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt11ProductName || valueOf != null && valueOf.intValue() == R.id.img11Product) {
                string = productsFragment.getString(R.string.playstore_11_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt12ProductName || valueOf != null && valueOf.intValue() == R.id.img12Product) {
                string = productsFragment.getString(R.string.playstore_12_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt13ProductName || valueOf != null && valueOf.intValue() == R.id.img13Product) {
                string = productsFragment.getString(R.string.playstore_13_app_id);
                productsFragment.openPlayStore(string);
            } else if (valueOf != null && valueOf.intValue() == R.id.txt14ProductName || valueOf != null && valueOf.intValue() == R.id.img14Product) {
                // There is no final else, so a view whose id matches none of the fourteen slots
                // produces no action.
                string = productsFragment.getString(R.string.playstore_14_app_id);
                productsFragment.openPlayStore(string);
            }
        }
    }
}

/*
 * Builds the app's main screen and its navigation, gates parent-only content, and starts billing.
 * onCreate applies a randomly chosen theme, wires the toolbar, drawer and NavController, paints
 * the drawer header, and shows a consent dialog until preferences hold ACCEPTED. It then connects
 * a BillingManager whose events go to MainMenuBillingListener. onSupportNavigateUp relies on
 * appBarConfiguration having been set in onCreate. onLocked, the HomeFragment.LockListener
 * callback, shows an addition puzzle whose answer is checked by PinKeypadListener, which also
 * receives the dialog.
 */
package com.us.babyeducation.ui.activities;

import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import actions.TargetClickListener;

import app.audio.AudioPlayer;

import app.billing.BillingManager;

import callbacks.Security;

import clicks.CaseClickListener;
import clicks.SwitchingClickListener;

import com.google.android.material.navigation.NavigationView;
import com.us.babyeducation.ui.fragments.HomeFragment;
import com.visunia.romanisch.R;

import compat.BaseCompatActivity;

import drawer.DrawerItemListener;

import app.listeners.MainMenuBillingListener;
import app.listeners.PinKeypadListener;

import navui.ActionBarDestinationListener;
import navui.AppBarConfig;
import navui.NavItemSelectedListener;
import navui.NavViewDestinationListener;

import prefs.AppPreferences;

import purchase.PurchaseConfig;

import support.NavLookup;


import util.RealmHolder;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public final class MainMenuAcitivty extends BaseCompatActivity implements HomeFragment.LockListener {
    public static final int menuDefaultIndex = 0;
    public BillingManager adConfig;

    public AlertDialog gdprDialog;

    public AudioPlayer audioPlayer;

    public AppBarConfig appBarConfiguration;

    public AppPreferences preferences;

    public NavigationView navView;

    @Override
    public final void onCreate(Bundle bundle) {
        // pick one of the styles c1NoActionbar .. c13NoActionbar at random
        StringBuilder sb = new StringBuilder();
        sb.append('c');
        // nextInt(13) gives 0..12, so after the +1 the suffix is 1..13; a draw of 4 yields
        // "c5NoActionbar".
        sb.append(new Random().nextInt(13) + 1);
        sb.append("NoActionbar");
        String themeName = sb.toString();
        Resources resources = getResources();
        Integer num = null;
        if (resources != null) {
            // The style id is resolved by name from this package's resources at runtime, not
            // through a compile-time R constant.
            num = Integer.valueOf(resources.getIdentifier(themeName, "style", getPackageName()));
        }
        if (num != null) {
            int intValue = num.intValue();
            // setTheme has to come before super.onCreate and setContentView, or the layout would
            // be inflated with the default theme's attributes.
            setTheme(intValue);
        }
        // Preferences are created first because the consent check further down reads them.
        this.preferences = new AppPreferences(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_menu_acitivty);
        View foundToolbar = findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) foundToolbar;
        getDelegate().setSupportActionBar(toolbar);
        View foundDrawer = findViewById(R.id.drawer_layout);
        DrawerLayout drawerLayout = (DrawerLayout) foundDrawer;
        View foundNavView = findViewById(R.id.nav_view);
        this.navView = (NavigationView) foundNavView;
        final NavController navController = NavLookup.findNavController(this);
        // The header is the navigation view's first header view; the gradient below becomes its
        // background.
        View header = getNavView().getHeaderView(0);
        try {
            // paint the drawer header with a gradient of the theme colors
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            int primary = typedValue.data;
            getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            int primaryDark = typedValue.data;
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            Paint paint = shapeDrawable.getPaint();
            // The gradient runs vertically from y = 0 down to the header's current height.
            float height = header.getHeight() * 1.0f;
            // Together with the positions, primaryDark fills the top half and fades into primary
            // at the bottom; for a 200 px header, rows 0–100 are solid primaryDark and rows
            // 100–200 blend to primary.
            int[] colors = {primaryDark, primaryDark, primary};
            float[] positions = {0.0f, 0.5f, 1.0f};
            // REPEAT tiles the gradient again past the height used above.
            Shader.TileMode tileMode = Shader.TileMode.REPEAT;
            paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, colors, positions, tileMode));
            header.setBackground(shapeDrawable);
        } catch (Exception e) {
            // Any failure while styling the header is only logged, and setup continues with the
            // header left as it was.
            String message = e.getMessage();
            Log.e("Setting Nav Background", message);
        }
        // These three destinations count as top level; onSupportNavigateUp opens the drawer for
        // them instead of navigating up.
        Integer[] topLevelIds = {R.id.nav_home, R.id.nav_privacy_policy, R.id.nav_products};
        Collection<Integer> collected = new LinkedHashSet<>(RealmHolder.mapCapacity(3));
        for (int i = 0; i < 3; i++) {
            collected.add(topLevelIds[i]);
        }
        // Only membership matters from here on, so the ordered set is copied into a plain HashSet.
        Set<Integer> topLevelSet = new HashSet<>();
        topLevelSet.addAll(collected);
        final AppBarConfig appBarConfig = new AppBarConfig(topLevelSet, drawerLayout, new Security(), null);
        this.appBarConfiguration = appBarConfig;
        // The action bar listener is registered on the controller, so it is informed of each
        // destination change.
        navController.addOnDestinationChangedListener(new ActionBarDestinationListener(this, appBarConfig));
        final NavigationView navView = getNavView();
        navView.setNavigationItemSelectedListener(new NavItemSelectedListener(navController, navView));
        // The destination listener gets the navigation view only through a WeakReference.
        final WeakReference<NavigationView> weakReference = new WeakReference<>(navView);
        navController.addOnDestinationChangedListener(new NavViewDestinationListener(weakReference, navController));
        // NavigationView keeps a single item-selected listener, so this DrawerItemListener
        // replaces the NavItemSelectedListener set just above.
        getNavView().setNavigationItemSelectedListener(new DrawerItemListener(this, navController, drawerLayout));
        AppPreferences appPreferences = this.preferences;
        // A missing ACCEPTED key reads as false, so on first launch the consent dialog is shown.
        if (appPreferences != null && !appPreferences.sharedPreferences.getBoolean("ACCEPTED", false)) {
            // AudioPlayer.instance is a shared static; it is created only the first time and
            // reused after that.
            if (AudioPlayer.instance == null) {
                AudioPlayer.instance = new AudioPlayer(this);
            }
            AudioPlayer player = AudioPlayer.instance;
            this.audioPlayer = player;
            AppPreferences appPreferences2 = this.preferences;
            if (appPreferences2 != null && !appPreferences2.sharedPreferences.getBoolean("ACCEPTED", false)) {
                View view = getLayoutInflater().inflate(R.layout.activity_gdrp, null);
                TextView textView = (TextView) view.findViewById(R.id.tvTerms);
                TextView textView2 = (TextView) view.findViewById(R.id.tvPrivacy);
                View foundAccept = view.findViewById(R.id.btnAccept);
                Button button = (Button) foundAccept;
                // The terms, privacy and accept views each get their own listener, all bound to
                // this activity with a numeric code.
                textView.setOnClickListener(new SwitchingClickListener(this, 2));
                textView2.setOnClickListener(new TargetClickListener(this, 3));
                button.setOnClickListener(new CaseClickListener(this, 2));
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.WideDialog);
                builder.setView(view);
                this.gdprDialog = builder.create();
                AlertDialog dialog = this.gdprDialog;
                if (dialog != null) {
                    // Not cancelable, so back presses and outside touches cannot dismiss it; the
                    // dialog stays open until one of its listeners acts.
                    dialog.setCancelable(false);
                }
                AlertDialog shownDialog = this.gdprDialog;
                if (shownDialog != null) {
                    shownDialog.show();
                }
            }
        }
        PurchaseConfig purchaseConfig = PurchaseConfig.INSTANCE;
        BillingManager billingClientImpl = new BillingManager(this);
        // The ids from PurchaseConfig are handed to the billing manager as its non-consumable
        // product ids.
        billingClientImpl.nonConsumableIds = PurchaseConfig.skuIds;
        billingClientImpl.autoAcknowledge = true;
        billingClientImpl.autoConsume = true;
        billingClientImpl.loggingEnabled = true;
        // The connection is started here, and the resulting manager is kept in adConfig.
        billingClientImpl.connect();
        this.adConfig = billingClientImpl;
        billingClientImpl.listener = new MainMenuBillingListener(this);
        try {
            // When already unlocked, the unlock drawer entry is disabled and unchecked, then
            // passed to setCheckedItem; any exception in this block, such as the item being absent
            // from the menu, is silently ignored.
            if (PurchaseConfig.unlocked) {
                MenuItem unlockItem = getNavView().getMenu().findItem(R.id.nav_unlock);
                unlockItem.setEnabled(false);
                unlockItem.setChecked(false);
                getNavView().setCheckedItem(unlockItem);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything means the toolbar gets no option items.
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = NavLookup.findNavController(this);
        AppBarConfig configuration = this.appBarConfiguration;
        // configuration is dereferenced without a check, so this relies on onCreate having set
        // appBarConfiguration.
        DrawerLayout drawerLayout = configuration.drawerLayout;
        NavDestination current = navController.getCurrentDestination();
        Set<Integer> topLevelIds = configuration.topLevelIds;
        // on a top-level destination the up button opens the drawer
        if (drawerLayout != null && current != null) {
            NavDestination destination = current;
            // Walks up the parent graphs until it reaches a top-level id; for a destination nested
            // in a graph whose id is nav_home, the loop stops at that graph. If no ancestor
            // matches, destination ends up null.
            while (destination != null && !topLevelIds.contains(destination.getId())) {
                destination = destination.getParent();
            }
            if (destination != null) {
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            }
        }
        // Below a top-level destination up pops the back stack, or on its graph's start
        // destination starts the parent's task through a deep link.
        boolean navigatedUp = navController.navigateUp();
        boolean handled;
        if (!navigatedUp) {
            // The fallback is consulted only when the controller could not navigate up.
            AppBarConfig.UpListener fallback = configuration.fallback;
            handled = fallback != null ? fallback.onNavigateUp() : false;
        } else {
            handled = true;
        }
        // The superclass handles up only when neither the controller nor the fallback did.
        return handled || super.onSupportNavigateUp();
    }

    @Override
    public final void onLocked() {
        // Each lock event builds a fresh dialog with a new question.
        showParentCheck();
    }

    public final void showParentCheck() {
        View view = getLayoutInflater().inflate(R.layout.parent_check, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // Unlike the consent dialog, this one can be dismissed with back or an outside tap, as
        // well as with the close image.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        ((ImageView) view.findViewById(R.id.imgClose)).setOnClickListener(new TargetClickListener(dialog, 2));
        // a simple sum the parent has to solve on the keypad
        int first = new Random().nextInt(20) + 1;
        // Each operand is 1..20, so the expected answer is 2..40; drawing 7 and 12 shows "7 + 12 =
        // ?" and expects 19.
        int second = new Random().nextInt(20) + 1;
        TextView textView = (TextView) view.findViewById(R.id.tvQuestion);
        StringBuilder question = new StringBuilder();
        question.append(first);
        question.append(" + ");
        question.append(second);
        question.append(" = ?");
        textView.setText(question.toString());
        View answerView = view.findViewById(R.id.tvAnswer);
        TextView answer = (TextView) answerView;
        View key0 = view.findViewById(R.id.tv0);
        View key1 = view.findViewById(R.id.tv1);
        View key2 = view.findViewById(R.id.tv2);
        View key3 = view.findViewById(R.id.tv3);
        View key4 = view.findViewById(R.id.tv4);
        View key5 = view.findViewById(R.id.tv5);
        View key6 = view.findViewById(R.id.tv6);
        View key7 = view.findViewById(R.id.tv7);
        View key8 = view.findViewById(R.id.tv8);
        View key9 = view.findViewById(R.id.tv9);
        View backspaceKey = view.findViewById(R.id.tvbackspace);
        View doneKey = view.findViewById(R.id.tvDone);
        // One listener serves all twelve keys, so entered digits, backspace and done all act on
        // the same answer view against first + second.
        PinKeypadListener pinKeypadListener = new PinKeypadListener(answer, first + second, this, dialog);
        ((TextView) key0).setOnClickListener(pinKeypadListener);
        ((TextView) key1).setOnClickListener(pinKeypadListener);
        ((TextView) key2).setOnClickListener(pinKeypadListener);
        ((TextView) key3).setOnClickListener(pinKeypadListener);
        ((TextView) key4).setOnClickListener(pinKeypadListener);
        ((TextView) key5).setOnClickListener(pinKeypadListener);
        ((TextView) key6).setOnClickListener(pinKeypadListener);
        ((TextView) key7).setOnClickListener(pinKeypadListener);
        ((TextView) key8).setOnClickListener(pinKeypadListener);
        ((TextView) key9).setOnClickListener(pinKeypadListener);
        ((ImageButton) backspaceKey).setOnClickListener(pinKeypadListener);
        ((ImageButton) doneKey).setOnClickListener(pinKeypadListener);
    }

    /**
     * Returns null until onCreate has assigned navView.
     */
    public final NavigationView getNavView() {
        NavigationView navigationView = this.navView;
        return navigationView;
    }
}

/*
 * Splash activity that runs full screen without a title, checks that the default Realm can be
 * opened, and starts a billing connection whose events are delivered to SplashBillingListener. Its
 * billing setup matches the main menu's, apart from the listener.
 */
package com.us.babyeducation.ui.activities;

import android.os.Bundle;

import app.billing.BillingManager;

import compat.BaseCompatActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import app.listeners.SplashBillingListener;

import purchase.PurchaseConfig;


public final class SplashScreen extends BaseCompatActivity {
    public static final int splashDefaultIndex = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        getWindow().setFlags(1024, 1024);
        // Window features have to be requested before content is attached, which is why this runs
        // ahead of super.onCreate.
        requestWindowFeature(1);
        super.onCreate(bundle);
        try {
            // Opening and immediately closing the default instance is only an open test; if it
            // fails, the store is wiped so later opens start empty.
            Realm.getDefaultInstance().close();
        } catch (Exception e) {
            // the default Realm could not be opened: delete its file
            RealmConfiguration configuration = Realm.getDefaultConfiguration();
            Realm.deleteRealm(configuration);
        }
        PurchaseConfig purchaseConfig = PurchaseConfig.INSTANCE;
        BillingManager billingClientImpl = new BillingManager(this);
        billingClientImpl.nonConsumableIds = PurchaseConfig.skuIds;
        billingClientImpl.autoAcknowledge = true;
        billingClientImpl.autoConsume = true;
        billingClientImpl.loggingEnabled = true;
        billingClientImpl.connect();
        // The listener is assigned after connect has been called.
        billingClientImpl.listener = new SplashBillingListener(this);
    }
}

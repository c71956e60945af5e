package com.us.babyeducation.ui.activities;

import android.os.Bundle;
import android.support.v4.media.b_2;

import billing.BillingClientImpl;

import compat.BaseCompatActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.internal.OsObjectStore;

import app.listeners.SplashBillingListener;

import purchase.PurchaseConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SplashScreen extends BaseCompatActivity {
    public static final int splashDefaultIndex = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        // Window flags and features are set before super.onCreate, because a window feature has to
        // be requested before any content is installed.
        getWindow().setFlags(1024, 1024);
        requestWindowFeature(1);
        super.onCreate(bundle);
        try {
            Realm.h();
        } catch (Exception e) {
            // the default Realm could not be opened: delete its file
            RealmConfiguration configuration;
            // The default configuration is read under Realm's own lock.
            synchronized (Realm.defaultConfigurationLock) {
                configuration = Realm.defaultConfiguration;
            }
            AtomicBoolean deleted = new AtomicBoolean(true);
            // Deletion runs under the file lock. A false result means the Realm is still open
            // somewhere, and an exception is thrown.
            if (!OsObjectStore.callWithLock(configuration, new io.realm.c_2(configuration, deleted))) {
                String message = b_2.i("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: ")
                        .append(configuration.c).toString();
                throw new IllegalStateException(message);
            }
            deleted.get();
        }
        PurchaseConfig purchaseConfig = PurchaseConfig.INSTANCE;
        // The billing client uses the same product ids and flags as the main menu. Its results go
        // to SplashBillingListener.
        BillingClientImpl billingClientImpl = new BillingClientImpl(this);
        billingClientImpl.nonConsumableIds = PurchaseConfig.skuIds;
        billingClientImpl.autoAcknowledge = true;
        billingClientImpl.autoConsume = true;
        billingClientImpl.loggingEnabled = true;
        billingClientImpl.connect();
        billingClientImpl.listener = new SplashBillingListener(this);
    }
}

/*
 * Walks the app from its launcher activity to the screen where it comes to rest. Each started
 * activity is built by reflection from the intent that the previous screen started, and the walk
 * follows these intents until a screen starts none. The last screen, and a dialog if one is
 * showing, are then passed to show(), which prints the texts on screen and, in NATIVE graphics
 * mode only, writes a PNG. printTexts walks the view tree depth-first in child order, so the texts
 * print in layout order.
 */
package com.us.babyeducation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its users would (mvn test -Plaunch, not part of the normal run): launches the manifest's
 * launcher activity under Robolectric on a device that has the app store and Play services, lets each screen
 * open the next one itself, then prints the visible texts of the last screen and of a dialog it shows, and
 * saves PNGs of them (target/screenshots) where Robolectric's graphics are NATIVE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // With both packages present, the billing connection and the payment-service checks see a
        // device that has them.
        for (String packageName : new String[] {"com.android.vending", "com.google.android.gms"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // Resolves the launcher activity declared in the manifest, as the home screen would.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            System.out.println("Starting " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs the activity through create, start and resume, and idling then runs the
            // work it posted, such as a splash delay.
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // This takes the intent from the shadow's queue, so each intent is followed only once.
            // Null ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        // The latest dialog of the whole run may already be closed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show(dialog.getWindow().getDecorView(), "dialog");
        }
    }

    private static void show(View root, String name) throws Exception {
        System.out.println("Visible texts of " + name + ":");
        printTexts(root);
        // In other graphics modes, drawing gives no real pixels, so the texts are still printed
        // but no file is written.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("Graphics mode is not NATIVE: no screenshot");
            return;
        }
        // Uses the laid-out size of the root; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File out = new File("target/screenshots", name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // A text that is fully clipped or off screen has no visible rect and is left out.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

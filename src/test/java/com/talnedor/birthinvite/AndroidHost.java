package com.talnedor.birthinvite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.talnedor.birthinvite.activity.certificate_HomeActivity;
import com.talnedor.birthinvite.activity.certificate_SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

// Plays Android's part for the tests and HomeScreenRun: launches the launcher activity, opens the
// activity that it starts, and answers the storage permission request.
public class AndroidHost {
    public static ActivityController<certificate_HomeActivity> startHome() {
        certificate_SplashActivity splash = Robolectric.buildActivity(certificate_SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(certificate_HomeActivity.class, next).setup();
    }

    // The user's answer to the last permission request.
    public static void answerPermission(certificate_HomeActivity home, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(home).clearNextStartedActivities();
    }

    // Runs the main looper, where Volley delivers its answers, until done or the time is up.
    public static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

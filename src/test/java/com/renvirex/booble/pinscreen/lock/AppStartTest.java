/*
 * Robolectric tests of app start. Launching through the launcher intent shows the splash and then
 * the main screen after 5 s, and pressing back during the splash cancels the pending start. The
 * process ON_START event reaches AppOpenManager.onStart through the generated lifecycle adapter.
 * CountingManager wraps onStart with a counter so the tests can see how often the lifecycle called
 * it.
 */
package com.renvirex.booble.pinscreen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Counts the calls that reach AppOpenManager.onStart; it inherits AppOpenManager's adapter. */
    static class CountingManager extends AppOpenManager {
        /**
         * Incremented before delegating, so the count includes calls where the real method only
         * starts an ad load.
         */
        int starts;

        CountingManager(Application application) {
            super(application);
        }

        @Override
        public void onStart() {
            starts++;
            super.onStart();
        }
    }

    /** Starts the app as the launcher does and prints the activity in front after the splash. */
    @Test
    public void launcherShowsSplashThenMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms the test runs under the manifest's Application, whose onCreate has already
        // created an AppOpenManager.
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolves the launcher activity from the manifest instead of naming it, so the test
        // follows the launcher entry.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof Bubble_Splash_Screen);

        // The two idles bracket the 5 s mark: no activity may have started at 4.9 s, and one must
        // have started by 5.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(4900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        // The started intent is built for real, to check both its target class and that this class
        // comes up.
        Activity front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        assertTrue(front instanceof Bubble_Main_activity);
        System.out.println("Activity in front: " + front.getClass().getName());
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() {
        ActivityController<Bubble_Splash_Screen> splash = Robolectric.buildActivity(Bubble_Splash_Screen.class).setup();
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        // Idling for 6 s runs past the splash delay; no started activity may be recorded
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void processStartReachesAppOpenManagerThroughItsAdapter() {
        // Sets up the lifecycle-process initializer under the app's authority, so
        // ProcessLifecycleOwner is ready before the manager registers with it.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.renvirex.booble.pinscreen.lock.lifecycle-process");
        CountingManager manager = new CountingManager(RuntimeEnvironment.getApplication());
        // Starting one activity moves the process to STARTED, which must reach onStart exactly
        // once.
        Robolectric.buildActivity(Bubble_Main_activity.class).setup();
        assertEquals(1, manager.starts);
    }

    @Test
    public void adapterCallsOnStartOnceUnderALogger() {
        CountingManager manager = new CountingManager(RuntimeEnvironment.getApplication());
        manager.starts = 0; // the process lifecycle may already have started it
        GeneratedAdapter adapter = new AppOpenManager_LifecycleAdapter(manager);
        MethodCallsLogger logger = new MethodCallsLogger();
        // The first call runs onStart and the logger records it. The onAny call, and the repeat
        // under the same logger, must not run it again, and ON_STOP has no handler, so the count
        // stays at 1.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_START, true, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_STOP, false, null);
        assertEquals(1, manager.starts);
    }
}

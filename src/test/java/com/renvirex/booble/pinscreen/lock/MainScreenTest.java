/*
 * Tests of Bubble_Main_activity. With a PIN, switching the lock on writes both stored flags, asks
 * for the overlay permission and starts ScreenLock_serv, and switching it off clears the flags and
 * stops the service. Without a PIN, switching on opens PIN creation and leaves everything off. The
 * tests also check that the switches show stored state and that the buttons open their screens.
 */
package com.renvirex.booble.pinscreen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.renvirex.booble.pinscreen.lock.pinlock_rec.ScreenLock_serv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * settings is the store behind ScreenLock_Preference; pin is the store behind lastpinactivity,
     * sound and the PIN.
     */
    final SharedPreferences settings = app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
    final SharedPreferences pin = app.getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE, Context.MODE_PRIVATE);

    @Test
    public void lockOnStoresBothFlagsAndStartsTheServiceAndOffUndoesIt() {
        // Any lastpinactivity other than 1 counts as an existing PIN, so 2 lets the switch turn
        // the lock on.
        pin.edit().putInt("lastpinactivity", 2).commit();
        // Without the overlay permission, the screen must open the permission settings and still
        // start the service.
        ShadowSettings.setCanDrawOverlays(false);
        Bubble_Main_activity main = Robolectric.buildActivity(Bubble_Main_activity.class).setup().get();
        // With fresh preferences no locker status is stored, so the switch starts unchecked.
        assertFalse(main.lockSwitch.isChecked());

        main.lockSwitch.performClick();
        assertTrue(settings.getBoolean("ScreenLock_Preference", false));
        assertTrue(PreferenceData.getLockerStatus(main));
        // The permission request is the first activity started, and its data names this package.
        Intent permission = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permission.getAction());
        assertEquals("package:" + app.getPackageName(), permission.getDataString());
        assertEquals(ScreenLock_serv.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

        // The second click unchecks the switch; turning off needs no PIN check and stops the same
        // service.
        main.lockSwitch.performClick();
        assertFalse(settings.getBoolean("ScreenLock_Preference", true));
        assertFalse(PreferenceData.getLockerStatus(main));
        assertEquals(ScreenLock_serv.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void lockOnWithoutPinOpensPinCreationAndStaysOff() {
        // lastpinactivity is unset and reads as 1, so the click must open Bubble_Setpincode
        // instead of turning the lock on.
        Bubble_Main_activity main = Robolectric.buildActivity(Bubble_Main_activity.class).setup().get();
        main.lockSwitch.performClick();
        assertEquals(Bubble_Setpincode.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The switch is turned back off, and neither a flag nor a service start is recorded.
        assertFalse(main.lockSwitch.isChecked());
        assertFalse(settings.getBoolean("ScreenLock_Preference", false));
        assertNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void switchesShowStoredStateAndSoundIsWritten() {
        // Only PreferenceData is set, which shows that the switch reads that store and not
        // ScreenLock_Preference.
        PreferenceData.setLockerStatus(app, true);
        Bubble_Main_activity main = Robolectric.buildActivity(Bubble_Main_activity.class).setup().get();
        assertTrue(main.lockSwitch.isChecked());
        // sound is unset and reads false; each click then writes the switch's new state.
        assertFalse(main.soundSwitch.isChecked());
        main.soundSwitch.performClick();
        assertTrue(pin.getBoolean("sound", false));
        main.soundSwitch.performClick();
        assertFalse(pin.getBoolean("sound", true));
    }

    @Test
    public void buttonsOpenPinCreationAndThemes() {
        Bubble_Main_activity main = Robolectric.buildActivity(Bubble_Main_activity.class).setup().get();
        // Each button must start its own screen, read in click order.
        main.findViewById(R.id.set_pin).performClick();
        assertEquals(Bubble_Setpincode.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.themes).performClick();
        assertEquals(Bubble_Theme_Change_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Tests of PIN creation and the theme pickers. Bubble_Setpincode takes a PIN, asks for it again,
 * stores it only when both entries match, and then opens the security-answer screen. The theme
 * menu shows a banner and opens the two pickers. Each picker stores the number of the tapped tile,
 * and the PIN screen or the lock then shows the matching background or clock colour. Helpers click
 * ids, read texts, name the drawable resource a background was made from, and name the next
 * started activity.
 */
package com.renvirex.booble.pinscreen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinAndThemeTest {
    final Application app = RuntimeEnvironment.getApplication();

    SharedPreferences settings() {
        return app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
    }

    static void press(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getCreatedFromResId gives the drawable resource a background came from, so a theme number
     * can be checked against bubble_pin_bg_N.
     */
    static int backgroundOf(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void makePinAsksForConfirmationAndStoresItOnMatch() {
        // bgtheme 6 must give the PIN screen the background bubble_pin_bg_6.
        settings().edit().putInt("bgtheme", 6).commit();
        Bubble_Setpincode screen = Robolectric.buildActivity(Bubble_Setpincode.class).setup().get();
        assertEquals(R.drawable.bubble_pin_bg_6, backgroundOf(screen, R.id.imgBackground));

        // Three digits then ok: ok is ignored and the title stays on creation. The third box shows
        // the pressed drawable and the fourth the unset one.
        press(screen, R.id.one, R.id.two, R.id.three, R.id.ok);
        assertEquals("Create New Pincode", text(screen, R.id.password_title));
        assertEquals(R.drawable.pin_set_pre, backgroundOf(screen, R.id.password03));
        assertEquals(R.drawable.pin_set_un, backgroundOf(screen, R.id.password04));
        // 9 fills the fourth box, cancel removes it, 4 refills it, and 5 on a full PIN is dropped,
        // so box four shows "4" and the PIN is 1234.
        press(screen, R.id.nine, R.id.cancel, R.id.four, R.id.five);
        assertEquals("4", text(screen, R.id.password04));
        // ok on four digits switches to the confirmation step and clears the boxes.
        press(screen, R.id.ok);
        assertEquals("Enter Confirm Pincode", text(screen, R.id.password_title));
        assertEquals("", text(screen, R.id.password01));

        // 1235 against 1234 shows the mismatch and stores nothing.
        press(screen, R.id.one, R.id.two, R.id.three, R.id.five, R.id.ok);
        assertEquals("Pincode not matched", text(screen, R.id.password_title));
        SharedPreferences pin = app.getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE, Context.MODE_PRIVATE);
        assertNull(pin.getString("confirmpassword", null));

        // A matching 1234 is stored, and lastpinactivity moves from 1 to 2, the value
        // Bubble_Main_activity checks before it lets the lock turn on. Then Bubble_Default_code
        // opens and this screen finishes.
        press(screen, R.id.one, R.id.two, R.id.three, R.id.four, R.id.ok);
        assertEquals("1234", pin.getString("confirmpassword", null));
        assertEquals(2, pin.getInt("lastpinactivity", 1));
        assertEquals(Bubble_Default_code.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void themesMenuOpensBothPickersAndHoldsTheBanner() {
        Bubble_Theme_Change_Activity menu = Robolectric.buildActivity(Bubble_Theme_Change_Activity.class).setup().get();
        // Idling runs queued main-thread work, so the banner is in place before the container is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout banner = menu.findViewById(R.id.ad_view_container);
        // The container must hold exactly one child, an AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        press(menu, R.id.wallpapers_theme);
        assertEquals(Bubble_Wallpaper_Theme_Activity.class.getName(), next(menu));
        press(menu, R.id.timedate_theme);
        assertEquals(Bubble_Clock_time_date_thm.class.getName(), next(menu));
    }

    @Test
    public void backgroundTileIsStoredAndShownByThePinScreen() {
        Bubble_Wallpaper_Theme_Activity picker = Robolectric.buildActivity(Bubble_Wallpaper_Theme_Activity.class).setup().get();
        // Tile 7 stores bgtheme 7 and closes the picker; a PIN screen built afterwards must show
        // bubble_pin_bg_7.
        press(picker, R.id.theme7);
        assertEquals(7, settings().getInt("bgtheme", 1));
        assertTrue(picker.isFinishing());
        Bubble_Setpincode screen = Robolectric.buildActivity(Bubble_Setpincode.class).setup().get();
        assertEquals(R.drawable.bubble_pin_bg_7, backgroundOf(screen, R.id.imgBackground));
    }

    @Test
    public void clockTileIsStoredAndColoursTheLockClock() {
        Bubble_Clock_time_date_thm picker = Robolectric.buildActivity(Bubble_Clock_time_date_thm.class).setup().get();
        // Tile 8 stores datetime 8; the lock's clock page must then draw the date in #80cf23.
        press(picker, R.id.colortheme_8);
        assertEquals(8, settings().getInt("datetime", 1));
        assertTrue(picker.isFinishing());
        Starting_Window lock = Robolectric.buildActivity(Starting_Window.class).setup().get();
        ViewPager pager = lock.viewGroup.findViewById(R.id.myViewPager);
        Pinlockslide_Layout clock = (Pinlockslide_Layout) ((Starting_Window.MyPagerAdapter) pager.getAdapter()).views.get(1);
        assertEquals(Color.parseColor("#80cf23"), clock.tvDate.getCurrentTextColor());
    }
}

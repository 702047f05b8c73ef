/*
 * Robolectric tests of the lock. ScreenLock_serv runs in the foreground and keeps a screen on/off
 * receiver registered. Screen-off and boot start Starting_Window only when the lock is on and not
 * already showing. The overlay shows the chosen themes and a ticking clock, the stored PIN unlocks
 * with sound, and back presses and phone calls are handled. Helpers read the lock's pager pages
 * and press Pinlock_Layout keys by view id, and each test writes the preference keys it depends
 * on.
 */
package com.renvirex.booble.pinscreen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renvirex.booble.pinscreen.lock.pinlock_rec.ScreenLock_recv;
import com.renvirex.booble.pinscreen.lock.pinlock_rec.ScreenLock_serv;
import com.renvirex.booble.pinscreen.lock.pinlock_rec.Time_recv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    final Application app = RuntimeEnvironment.getApplication();

    SharedPreferences settings() {
        return app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True only if a ScreenLock_recv is registered with one filter that has both SCREEN_OFF and
     * SCREEN_ON; a receiver for just one of them does not count.
     */
    boolean screenReceiverRegistered() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof ScreenLock_recv && wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)
                    && wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_ON)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The adapter's views list holds the lock's pages in order: index 0 is the PIN pad and index 1
     * is the clock, as the tests below assert.
     */
    static Starting_Window.MyPagerAdapter pages(Starting_Window lock) {
        return (Starting_Window.MyPagerAdapter) ((ViewPager) lock.viewGroup.findViewById(R.id.myViewPager)).getAdapter();
    }

    /**
     * Clicks each view id in turn, like a user tapping keys one after another.
     */
    static void press(Pinlock_Layout pin, int... keys) {
        for (int key : keys) {
            pin.findViewById(key).performClick();
        }
    }

    static String text(Pinlock_Layout pin, int id) {
        return ((TextView) pin.findViewById(id)).getText().toString();
    }

    @Test
    public void serviceRunsInForegroundAndHoldsTheScreenReceiverUntilStopped() {
        // The service is created and given one start so that its foreground notification can be
        // checked; the test expects id 127 and the channel id "my_service_channelid".
        ServiceController<ScreenLock_serv> service = Robolectric.buildService(ScreenLock_serv.class).create().startCommand(0, 1);
        assertEquals(127, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("my_service_channelid", shadowOf(service.get()).getLastForegroundNotification().getChannelId());
        assertTrue(screenReceiverRegistered());
        // Destroying the service must unregister the receiver, so screen events stop reaching
        // ScreenLock_recv once the service is stopped.
        service.destroy();
        assertFalse(screenReceiverRegistered());
    }

    @Test
    public void screenOffAndBootStartTheLockOnlyWhileItIsOn() {
        // Only create is called here; the screen-off broadcasts below still start the lock, so the
        // receiver is in place after create alone.
        ServiceController<ScreenLock_serv> service = Robolectric.buildService(ScreenLock_serv.class).create();
        // With the lock off, neither screen-off nor boot may start anything, not even the service.
        settings().edit().putBoolean("ScreenLock_Preference", false).commit();
        MyApplication.activityVisible = false;
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());

        settings().edit().putBoolean("ScreenLock_Preference", true).commit();
        // Lock on but already visible: a screen-off must not start a second lock.
        MyApplication.activityVisible = true;
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Once the flag is cleared, the same broadcast starts Starting_Window.
        MyApplication.activityVisible = false;
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(Starting_Window.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Boot with the lock on starts both the lock and ScreenLock_serv.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(Starting_Window.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ScreenLock_serv.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service.destroy();
    }

    @Test
    public void lockShowsOverlayInThemeAndKeepsClockCurrent() {
        // Background theme 4 and clock theme 3 are written before the lock is built, so the lock
        // picks them up during setup.
        settings().edit().putInt("bgtheme", 4).putInt("datetime", 3).commit();
        ActivityController<Starting_Window> controller = Robolectric.buildActivity(Starting_Window.class).setup();
        Starting_Window lock = controller.get();
        // The overlay view must be attached to a window while the lock is up; the end of the test
        // checks that destroy detaches it.
        assertTrue(lock.viewGroup.isAttachedToWindow());
        assertEquals(R.drawable.bubble_pin_bg_4, shadowOf(lock.backGround.getBackground()).getCreatedFromResId());
        // The pager opens on page 1, the clock, and the PIN pad is page 0.
        assertEquals(1, ((ViewPager) lock.viewGroup.findViewById(R.id.myViewPager)).getCurrentItem());
        assertTrue(pages(lock).views.get(0) instanceof Pinlock_Layout);
        Pinlockslide_Layout clock = (Pinlockslide_Layout) pages(lock).views.get(1);
        // The test expects #e91e63 as the clock colour for datetime 3.
        assertEquals(Color.parseColor("#e91e63"), clock.tvTime.getCurrentTextColor());
        assertTrue(clock.tvTime.getText().toString().matches("\\d\\d:\\d\\d"));

        // The texts are cleared so the checks below prove that the tick rewrote them, not the
        // first paint.
        clock.tvTime.setText("");
        clock.tvDate.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertTrue(clock.tvTime.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(clock.tvam.getText().toString().matches("AM|PM"));
        // The date must be a capitalised month name, the day, a comma and a four-digit year, with
        // no space after the comma.
        assertTrue(clock.tvDate.getText().toString().matches("[A-Z][a-z]+ \\d+,\\d{4}"));

        // Destroying the activity must also remove the overlay; idle lets any queued main-thread
        // work run before the check.
        controller.pause().stop().destroy();
        idle();
        assertFalse(lock.viewGroup.isAttachedToWindow());
    }

    @Test
    public void storedPinUnlocksWithSoundAndWrongPinIsCleared() {
        // The stored PIN is 2580 and sound is on, so a correct entry must both finish the lock and
        // start the player.
        app.getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putString("confirmpassword", "2580").putBoolean("sound", true).commit();
        // The host's part: Robolectric plays no media it has not been told about.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.opnvoice),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<Starting_Window> controller = Robolectric.buildActivity(Starting_Window.class).setup();
        Starting_Window lock = controller.get();
        Pinlock_Layout pin = (Pinlock_Layout) pages(lock).views.get(0);

        // Four wrong digits: the pad shows the mismatch message, empties every digit box, and the
        // lock stays open.
        press(pin, R.id.one, R.id.two, R.id.three, R.id.four);
        assertEquals("Pincode not matched", text(pin, R.id.tv_passcode));
        assertEquals("", text(pin, R.id.password01));
        assertEquals("", text(pin, R.id.password04));
        assertFalse(lock.isFinishing());

        // cancel removes only the last digit: after 2, 5 and cancel only "2" remains, so 5, 8 and
        // 0 then complete 2580.
        press(pin, R.id.two, R.id.five, R.id.cancel);
        assertEquals("2", text(pin, R.id.password01));
        assertEquals("", text(pin, R.id.password02));
        press(pin, R.id.five, R.id.eight, R.id.zero);
        assertTrue(lock.isFinishing());
        // The player is checked right after the finish, which shows that the sound starts on
        // unlock.
        assertTrue(pin.mediaPlayer.isPlaying());
        controller.pause().stop().destroy();
        idle();
        assertFalse(lock.viewGroup.isAttachedToWindow());

        // The same view inflated from a layout plays the sound too.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with an attribute set, as layout inflation would do, inside a plain Activity; a
        // correct PIN must finish that host activity and play the sound.
        Pinlock_Layout inflated = new Pinlock_Layout(host, Robolectric.buildAttributeSet().build());
        press(inflated, R.id.two, R.id.five, R.id.eight, R.id.zero);
        assertTrue(host.isFinishing());
        assertTrue(inflated.mediaPlayer.isPlaying());
    }

    @Test
    public void clockListensForTicksAndRunsOnlyWhileAttached() {
        // Creating the view alone registers nothing; registration must follow attachment to a
        // window.
        Pinlockslide_Layout clock = new Pinlockslide_Layout(app);
        assertEquals(0, timeReceivers());
        FrameLayout root = Robolectric.buildActivity(Activity.class).setup().get().findViewById(android.R.id.content);
        root.addView(clock);
        assertEquals(1, timeReceivers());
        // Detaching and reattaching must not leave two receivers: the count must return to exactly
        // 1.
        root.removeView(clock);
        root.addView(clock);
        assertEquals(1, timeReceivers());
        root.removeView(clock);
        assertEquals(0, timeReceivers());
        idle();
        // A zero next-task time means nothing is left scheduled on the main looper after the clock
        // is removed.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * Counts the Time_recv registrations across the whole application, whichever view made them.
     */
    int timeReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            count += wrapper.broadcastReceiver instanceof Time_recv ? 1 : 0;
        }
        return count;
    }

    @Test
    public void forgetLinkOpensRecovery() {
        Starting_Window lock = Robolectric.buildActivity(Starting_Window.class).setup().get();
        // The forget link sits on the PIN page, index 0.
        pages(lock).views.get(0).findViewById(R.id.forget).performClick();
        assertEquals(Bubble_Forget_Password.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockHoldsAgainstBackAndReturnsAfterACall() {
        ActivityController<Starting_Window> controller = Robolectric.buildActivity(Starting_Window.class).setup();
        Starting_Window lock = controller.get();
        // Back must not be consumed by onKeyDown and must not close the lock, while message 0 must
        // be pending on Bubble_BlockStatusBar.collapseNotificationHandler.
        assertFalse(lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        assertTrue(Bubble_BlockStatusBar.collapseNotificationHandler.hasMessages(0));

        TelephonyManager telephony = (TelephonyManager) lock.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call must finish the lock. After destroy the pending message must be gone, and
        // when the call goes idle a new Starting_Window must be started.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertTrue(lock.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(Bubble_BlockStatusBar.collapseNotificationHandler.hasMessages(0));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertEquals(Starting_Window.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Only the lock that the next call ends comes back after it, not one closed before it.
        Robolectric.buildActivity(Starting_Window.class).setup().pause().stop().destroy();
        ActivityController<Starting_Window> next = Robolectric.buildActivity(Starting_Window.class).setup();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        next.pause().stop().destroy();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertEquals(Starting_Window.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Tests of the security-answer screens. Bubble_Default_code refuses an empty answer and stores a
 * trimmed one. Bubble_Forget_Password accepts only the stored answer, ignoring case, and then
 * closes the open lock and opens PIN creation. Both tests work on the PIN preferences file that
 * the screens write to.
 */
package com.renvirex.booble.pinscreen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPinTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened through the application, so the test reads what the activities commit to the same
     * file.
     */
    final SharedPreferences pin = app.getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE, Context.MODE_PRIVATE);

    @Test
    public void answerIsStoredAndAnEmptyOneRefused() {
        Bubble_Default_code screen = Robolectric.buildActivity(Bubble_Default_code.class).setup().get();
        // Clicking with the field untouched takes the empty-answer path: the screen stays open,
        // nothing is stored and the toast text is checked.
        screen.findViewById(R.id.save_answer).performClick();
        assertFalse(screen.isFinishing());
        assertNull(pin.getString(Bubble_Default_code.SECURITY_ANSWER, null));
        assertEquals("Please enter an answer", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.answer)).setText(" Oak Hill ");
        screen.findViewById(R.id.save_answer).performClick();
        assertEquals("Oak Hill", pin.getString(Bubble_Default_code.SECURITY_ANSWER, null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyTheStoredAnswerClosesTheLockAndOpensPinCreation() {
        // Seeded directly, so the recovery screen has an answer to compare with without running
        // the answer screen first.
        pin.edit().putString(Bubble_Default_code.SECURITY_ANSWER, "Oak Hill").commit();
        // A lock is built first, so the test can see whether a correct answer finishes it.
        Starting_Window lock = Robolectric.buildActivity(Starting_Window.class).setup().get();
        Bubble_Forget_Password screen = Robolectric.buildActivity(Bubble_Forget_Password.class).setup().get();
        EditText answer = screen.findViewById(R.id.answer);

        // A different answer must show the mismatch toast and leave both the lock and this screen
        // open.
        answer.setText("Elm Road");
        screen.findViewById(R.id.save_answer).performClick();
        assertEquals("Answer not matched", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        assertFalse(screen.isFinishing());

        // The same words in lower case must match because the comparison ignores case. This
        // finishes the lock and this screen and opens Bubble_Setpincode.
        answer.setText("oak hill");
        screen.findViewById(R.id.save_answer).performClick();
        assertTrue(lock.isFinishing());
        assertEquals(Bubble_Setpincode.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}

/*
 * Robolectric test of the login gate. With no account signed in, requireLogin starts the login
 * screen through the "com.mp4mp3.action.login" action and holds back the requested action. Signing
 * in then closes that screen and runs the held action.
 */
package com.torlabex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalmelia.galvalia.base.ui.AccountLoginActivity;
import com.mp4mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Test
    public void loginActionOpensSignInScreenWhichClosesOnSignIn() throws Exception {
        // Clears any account so that requireLogin has to ask for a sign-in.
        account.AccountManager.getInstance().clearAccount();
        // A one-element array so the lambda can record that it ran.
        boolean[] ran = new boolean[1];
        AppContext.getInstance().requireLogin(() -> ran[0] = true);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.mp4mp3.action.login", login.getAction());
        // The action must resolve, through the package manager, to AccountLoginActivity.
        assertEquals(AccountLoginActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(login, 0).activityInfo.name);

        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class, login).setup().get();
        // The click debounce is reset so the tap below is not ignored.
        MusicTestSupport.resetClickDebounce();
        activity.findViewById(R.id.login_guide_btn).performClick();
        // The guide button only shows a toast, and the screen stays open.
        assertEquals("Sign-in is not available in this build", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        MusicTestSupport.signIn("7");
        // Idling the main looper runs the work posted by the sign-in. Only after that is the
        // screen finishing and the held action run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(ran[0]);
    }
}

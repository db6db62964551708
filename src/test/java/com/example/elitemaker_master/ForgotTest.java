/*
 * Tests the forgot-password screen, reached through the login screen's link as a user would. Each
 * test types an email and taps reset. A known email must bring the server's message as a toast and
 * close the screen. An empty email gets a local toast, and an unknown one gets the server's
 * refusal while the screen stays open.
 */
package com.example.elitemaker_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.example.elitemaker_master.ui.ForgotActivity;
import com.example.elitemaker_master.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgotTest extends AppTestBase {
    @Test
    public void knownEmailGetsTheServersMessageAndTheScreenCloses() {
        ForgotActivity forgot = openForgot();
        send(forgot, "shop@example.com");
        waitFor(forgot::isFinishing);
        assertEquals("Password reset link sent to shop@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrUnknownEmailGetsAToastAndTheScreenStays() {
        ForgotActivity forgot = openForgot();
        // This is asserted with no wait, so the empty-field toast must be shown synchronously,
        // before any request.
        send(forgot, "");
        assertEquals("Enter Your Email", ShadowToast.getTextOfLatestToast());
        send(forgot, "nobody@example.com");
        // The server's refusal arrives later on the looper, so this case polls for the toast.
        waitFor(() -> "No shop is registered with this email".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());
    }

    /**
     * Opening through the login link also checks that the link starts ForgotActivity.
     */
    private static ForgotActivity openForgot() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.foretPasswordLabel).performClick();
        return opened(login, ForgotActivity.class);
    }

    private static void send(ForgotActivity forgot, String email) {
        ((EditText) forgot.findViewById(R.id.emailEt)).setText(email);
        forgot.findViewById(R.id.resetBtn).performClick();
    }
}

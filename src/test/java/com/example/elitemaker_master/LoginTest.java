package com.example.elitemaker_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.EditText;

import com.example.elitemaker_master.ui.LoginActivity;
import com.example.elitemaker_master.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {
    @Test
    public void approvedShopLogsInAndHomeOpens() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobileEt)).setText("5550001");
        ((EditText) login.findViewById(R.id.passwordEt)).setText("secret123");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        // USERID "1" under ORDER is the same saved login that loggedInAsShop1 writes for other
        // tests.
        assertEquals("1", context().getSharedPreferences("ORDER", Context.MODE_PRIVATE).getString("USERID", null));
        opened(login, MainActivity.class);
    }

    @Test
    public void firstEmptyFieldGetsTheErrorAndNothingIsSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "", "");
        assertEquals("Mobile Number required!", field(login, R.id.mobileEt).getError().toString());
        // The password shows no error while the mobile is empty, so validation stops at the first
        // empty field.
        assertNull(field(login, R.id.passwordEt).getError());
        submit(login, "5550001", "");
        assertEquals("Password Required!", field(login, R.id.passwordEt).getError().toString());
        // An empty dialogText means no dialog is showing, which fits no request having been sent.
        assertEquals("", dialogText());
    }

    @Test
    public void refusedLoginsShowErrorDialogsAndSaveNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "5550002", "secret456");
        waitForDialog("not approved");
        // Dismissing each dialog stops the next waitForDialog from matching the previous,
        // still-showing one.
        clickDialogButton();
        submit(login, "5550001", "wrong");
        waitForDialog("Invalid credentials");
        clickDialogButton();
        // With nothing listening on the port, the next attempt fails to connect.
        server.stop();
        submit(login, "5550001", "secret123");
        waitForDialog("Server not responding");
        clickDialogButton();
        // Now the port answers, but with HTTP 500, and the screen must show the same message as
        // when no server is there.
        serverFails();
        submit(login, "5550001", "secret123");
        waitForDialog("Server not responding");
        // After all four refusals, no USERID was saved and the login screen is still open.
        assertNull(context().getSharedPreferences("ORDER", Context.MODE_PRIVATE).getString("USERID", null));
        assertFalse(login.isFinishing());
    }

    private static EditText field(LoginActivity login, int id) {
        return login.findViewById(id);
    }

    private static void submit(LoginActivity login, String mobile, String password) {
        field(login, R.id.mobileEt).setText(mobile);
        field(login, R.id.passwordEt).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
    }
}

package com.example.elitemaker_master;

import static org.junit.Assert.assertEquals;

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
        assertEquals("1", context().getSharedPreferences("ORDER", Context.MODE_PRIVATE).getString("USERID", null));
        opened(login, MainActivity.class);
    }
}

/*
 * With nobody logged in, checks that the splash screen starts MainActivity after two seconds of
 * main-looper time, and that MainActivity then starts LoginActivity.
 */
package com.example.elitemaker_master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.elitemaker_master.ui.LoginActivity;
import com.example.elitemaker_master.ui.MainActivity;
import com.example.elitemaker_master.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StartTest extends AppTestBase {
    @Test
    public void splashLeadsToLoginWhenNobodyIsLoggedIn() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the paused main looper's clock, running the tasks the splash posted up to two
        // seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is built from the splash's own intent, so it starts just as the app would.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

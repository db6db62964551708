/*
 * Tests the home screen both as shop 1 and logged out. The first test waits for the profile reply
 * to save the wallet, for the ad slider to fill and for its timer thread to start. It then checks
 * the drawer header, opens the drawer and tries chat, and destroys the screen, expecting that
 * thread to end. The second test checks that each guarded button, with no saved id, toasts and
 * opens login. The third walks the drawer's pages and both answers of the logout dialog.
 */
package com.example.elitemaker_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.elitemaker_master.ui.ContactUsActivity;
import com.example.elitemaker_master.ui.FAQs;
import com.example.elitemaker_master.ui.LoginActivity;
import com.example.elitemaker_master.ui.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeTest extends AppTestBase {
    @Test
    public void homeShowsProfileAdsDrawerAndChat() {
        loggedInAsShop1();
        // Counting Timer threads before launch makes the later checks measure only the thread this
        // screen adds, whatever other Timer threads the JVM already runs.
        long timers = timerThreads();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // The wallet value saved in ORDER prefs shows the profile reply has arrived. 250 is shop
        // 1's wallet, the same figure the header must show.
        waitFor(() -> "250".equals(context().getSharedPreferences("ORDER", Context.MODE_PRIVATE).getString("WALLET", null)));
        RecyclerView slider = home.findViewById(R.id.home_slider);
        waitFor(() -> slider.getAdapter() != null);
        assertEquals(3, slider.getAdapter().getItemCount());
        // Exactly one new Timer thread is expected: the slider's auto-scroll.
        assertEquals(timers + 1, timerThreads());
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        // texts() joins every TextView in the header, each followed by a newline: name, then id,
        // then wallet.
        assertEquals("Approved Shop\nID: 1\nWallet: 250\n", texts(header));

        home.findViewById(R.id.btn_tool_menu).performClick();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Advances looper time by a second so the drawer's timed open steps can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // what a drawn frame does; Robolectric draws none
        waitFor(() -> drawer.isDrawerOpen(Gravity.LEFT));
        home.findViewById(R.id.btn_tool_chat).performClick();
        // No WhatsApp is installed under Robolectric, so the chat button takes its fallback toast.
        assertEquals("Please install whatsapp first!", ShadowToast.getTextOfLatestToast());
        // Driving the lifecycle through destroy must cancel the slider's timer, so the thread
        // count falls back to the starting value.
        controller.pause().stop().destroy();
        waitFor(() -> timerThreads() == timers);
    }

    /** The slider's auto-scroll runs on a java.util.Timer thread. */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void homeButtonsNeedLogin() {
        // No loggedInAsShop1 here, so the screen starts with no saved id.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.home_btn_my_reffered_client, R.id.home_btn_my_account, R.id.home_btn_qr_code}) {
            // getNextStartedActivity removes the intent it returns. Looping until null empties the
            // queue, so opened() below sees only the intent from this click.
            while (shadowOf(home).getNextStartedActivity() != null) {
                // drops the logins that the logged-out start itself opened
            }
            // Resetting stops a toast from an earlier button from satisfying this button's assert.
            ShadowToast.reset();
            home.findViewById(id).performClick();
            assertEquals("Please Login, Before Going Forward!", ShadowToast.getTextOfLatestToast());
            // opened() fails unless this click started LoginActivity.
            opened(home, LoginActivity.class);
        }
    }

    @Test
    public void drawerOpensPagesAndLogsOut() {
        loggedInAsShop1();
        // The drawer needs no server; without one no late profile answer re-saves a login.
        server.stop();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // The listener is called directly rather than by tapping menu items, so the drawer never
        // has to open.
        home.onNavigationItemSelected(menu.findItem(R.id.nav_contact));
        Activity page = opened(home, ContactUsActivity.class);
        page.findViewById(R.id.backImage).performClick();
        assertTrue(page.isFinishing());
        home.onNavigationItemSelected(menu.findItem(R.id.nav_faqs));
        page = opened(home, FAQs.class);
        page.findViewById(R.id.backImage).performClick();
        assertTrue(page.isFinishing());

        assertEquals("Logout", menu.findItem(R.id.nav_login).getTitle());
        home.onNavigationItemSelected(menu.findItem(R.id.nav_login));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("Are you sure to Logout"));
        // The negative answer must leave both the menu title and the saved USERID unchanged.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs any work posted by the dismissal before the two checks read state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Logout", menu.findItem(R.id.nav_login).getTitle());
        assertEquals("1", context().getSharedPreferences("ORDER", Context.MODE_PRIVATE).getString("USERID", null));

        home.onNavigationItemSelected(menu.findItem(R.id.nav_login));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive answer must clear every ORDER pref. Polling gives that clearing time to
        // land.
        waitFor(() -> context().getSharedPreferences("ORDER", Context.MODE_PRIVATE).getAll().isEmpty());
        // Logout restarts home, and the restarted screen, now without a login, opens the login
        // screen itself.
        MainActivity restarted = opened(home, MainActivity.class);
        opened(restarted, LoginActivity.class);
    }
}

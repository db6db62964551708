package com.example.elitemaker_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.elitemaker_master.ui.MainActivity;
import com.example.elitemaker_master.ui.MyAccountActivity;
import com.example.elitemaker_master.ui.PendingAmountDetailActivity;
import com.example.elitemaker_master.ui.RecivedAmountDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppTestBase {
    @Test
    public void accountShowsTotalsAndItsDetailScreens() {
        loggedInAsShop1();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_btn_my_account).performClick();
        MyAccountActivity account = opened(main, MyAccountActivity.class);
        // Totals arrive asynchronously on the main looper. Once the referred count shows, the two
        // asserts below expect the received and pending totals to be set as well.
        waitFor(() -> text(account, R.id.total_reffered_count).equals("3"));
        assertEquals("47", text(account, R.id.total_recived_count));
        assertEquals("250", text(account, R.id.total_pending_count));

        account.findViewById(R.id.total_recived_count).performClick();
        Activity received = opened(account, RecivedAmountDetailActivity.class);
        received.findViewById(R.id.okBtn).performClick();
        assertTrue(received.isFinishing());
        account.findViewById(R.id.total_pending_count).performClick();
        Activity pending = opened(account, PendingAmountDetailActivity.class);
        pending.findViewById(R.id.okBtn).performClick();
        assertTrue(pending.isFinishing());
        account.findViewById(R.id.okBtn).performClick();
        assertTrue(account.isFinishing());
    }

    @Test
    public void noServerShowsFailureDialog() {
        loggedInAsShop1();
        server.stop();
        Robolectric.buildActivity(MyAccountActivity.class).setup();
        waitForDialog("Data Fetching Failed");
    }
}

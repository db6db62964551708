/*
 * Logs in as shop 1, opens the referred-clients screen from the home button and checks its three
 * list rows. It then reads the COUNT preferences the screen wrote, and checks that the OK button
 * closes the screen.
 */
package com.example.elitemaker_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.example.elitemaker_master.ui.MainActivity;
import com.example.elitemaker_master.ui.MyRefferedClient;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReferredClientsTest extends AppTestBase {
    @Test
    public void oneRowPerPackageAndCountsSaved() {
        loggedInAsShop1();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_btn_my_reffered_client).performClick();
        MyRefferedClient clients = opened(main, MyRefferedClient.class);
        RecyclerView list = clients.findViewById(R.id.recycleview);
        // The adapter is only set once the list has been loaded, so the test polls for it before
        // counting rows.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // The row text is each text view of the bound row, one per line in view order.
        assertEquals("1\n1001\n2024-05-01\n150\n", row(list, 0));
        assertEquals("3\n1003\n2024-05-15\n200\n", row(list, 2));

        SharedPreferences count = context().getSharedPreferences("COUNT", Context.MODE_PRIVATE);
        assertEquals(3, count.getInt("Coount", 0));
        // 47 is ten percent of the 470 total asserted below.
        assertEquals(47, count.getInt("TEN_PERCENT", 0));
        assertEquals(470, count.getInt("TOTAL_AMOUNT", 0));
        clients.findViewById(R.id.okBtn).performClick();
        assertTrue(clients.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static String row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return texts(holder.itemView);
    }
}

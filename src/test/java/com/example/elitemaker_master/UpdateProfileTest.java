/*
 * Drives the profile screen for shop 1 in three tests. First, the profile loaded from the server
 * is renamed, given a new image and saved, and the new name and image file name must appear in the
 * ORDER preferences. Next, validation is checked by clicking update with one field emptied at a
 * time, followed by a stopped-server failure. Last, an unknown shop id or a stopped server shows a
 * dialog whose button closes the screen.
 */
package com.example.elitemaker_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.example.elitemaker_master.ui.MainActivity;
import com.example.elitemaker_master.ui.UpdateProfile;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

public class UpdateProfileTest extends AppTestBase {
    /**
     * Order in which the update screen is expected to report empty fields.
     */
    private static final int[] FIELDS = {R.id.nameEt, R.id.emailEt, R.id.contactEt, R.id.addressEt,
            R.id.cityEt, R.id.countryEt};

    @Test
    public void profileFromServerIsEditedWithNewImage() throws IOException {
        loggedInAsShop1();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Calls the navigation handler directly with the profile menu item instead of opening the
        // drawer.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_profile));
        UpdateProfile profile = opened(main, UpdateProfile.class);
        TextView name = profile.findViewById(R.id.nameEt);
        // "Approved Shop" is shop 1's name as the server sends it, so its arrival means the
        // profile has loaded.
        waitFor(() -> name.getText().toString().equals("Approved Shop"));
        name.setText("Renamed Shop");
        File image = pickImage(profile, R.id.profileImageUpdate);
        profile.findViewById(R.id.updateBtn).performClick();
        waitForDialog("User Profile Updated Successfully!");
        SharedPreferences prefs = context().getSharedPreferences("ORDER", Context.MODE_PRIVATE);
        assertEquals("Renamed Shop", prefs.getString("USER_NAME", null));
        // Only the picked file's name is stored, not its path.
        assertEquals(image.getName(), prefs.getString("PROFILE_IMAGE", null));
        clickDialogButton();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void fieldsAreCheckedInOrderThenNoServerFails() {
        loggedInAsShop1();
        UpdateProfile profile = Robolectric.buildActivity(UpdateProfile.class).setup().get();
        // Waits for the loaded country, so the copied values come from the server's profile and
        // not from empty fields.
        waitFor(() -> text(profile, R.id.countryEt).equals("Pakistan"));
        String[] values = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = text(profile, FIELDS[i]);
            ((TextView) profile.findViewById(FIELDS[i])).setText("");
        }
        for (int i = 0; i < FIELDS.length; i++) {
            for (int id : FIELDS) {
                ((TextView) profile.findViewById(id)).setError(null);
            }
            profile.findViewById(R.id.updateBtn).performClick();
            for (int id : FIELDS) {
                // Exactly one field, FIELDS[i], may carry an error at step i.
                assertEquals("step " + i, id == FIELDS[i], ((TextView) profile.findViewById(id)).getError() != null);
            }
            ((TextView) profile.findViewById(FIELDS[i])).setText(values[i]);
        }
        server.stop();
        profile.findViewById(R.id.updateBtn).performClick();
        waitForDialog("Something went wrong");
    }

    @Test
    public void unknownShopOrNoServerClosesTheScreen() {
        // No stored shop has id 99, so the server answers code 0 with null data.
        context().getSharedPreferences("ORDER", Context.MODE_PRIVATE).edit().putString("USERID", "99").commit();
        UpdateProfile profile = Robolectric.buildActivity(UpdateProfile.class).setup().get();
        waitForDialog("Shop doesn't exist");
        clickDialogButton();
        assertTrue(profile.isFinishing());
        // A second screen started with the server stopped must also close after its dialog.
        server.stop();
        UpdateProfile offline = Robolectric.buildActivity(UpdateProfile.class).setup().get();
        waitForDialog("Server not responding");
        clickDialogButton();
        assertTrue(offline.isFinishing());
    }
}

/*
 * Drives the registration screen through two tests. One fills every field, replaces the typed city
 * with one picked from the city dialog, adds an image and signs up. It then confirms with the
 * server that the shop was stored, and shows that the same details are refused a second time. The
 * other clicks sign-up after each field is filled in turn, checking that exactly the expected
 * field shows the expected error. It then stops the server to get the failure dialog. FIELDS and
 * VALUES run in parallel, and fill writes their first n pairs.
 */
package com.example.elitemaker_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.elitemaker_master.api.RetroInteterface;
import com.example.elitemaker_master.api.RetrofitClient;
import com.example.elitemaker_master.data.Shop;
import com.example.elitemaker_master.ui.LoginActivity;
import com.example.elitemaker_master.ui.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RegisterTest extends AppTestBase {
    /**
     * The password field is listed twice and the confirm field three times, so the field-by-field
     * test gives each of them a second or third bad value. A full fill therefore ends with both
     * fields set to "secret999".
     */
    private static final int[] FIELDS = {R.id.nameEt, R.id.emailEt, R.id.contactEt, R.id.addressEt,
            R.id.cityEt, R.id.countryEt, R.id.passwordEt, R.id.passwordEt, R.id.confirmpasswordEt,
            R.id.confirmpasswordEt, R.id.confirmpasswordEt};
    /**
     * Trace: "short" triggers the length error on password; "secret999" then fixes it. On confirm,
     * "short" gives length, "secret998" gives mismatch, and "secret999" matches.
     */
    private static final String[] VALUES = {"New Shop", "new@example.com", "5550009", "9 Mall Road",
            "Multan", "Pakistan", "short", "secret999", "short", "secret998", "secret999"};

    @Test
    public void signUpWithCityFromDialogThenSameEmailIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signupBtn).performClick();
        RegisterActivity register = opened(login, RegisterActivity.class);
        fill(register, FIELDS.length);
        // Clicking the city field opens the city dialog; the field already holds "Multan" from
        // fill.
        register.findViewById(R.id.cityEt).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        RecyclerView list = cities.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // Without a measure and layout pass the RecyclerView creates no child rows, and
        // getChildAt(1) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("Lahore\nKarachi\nIslamabad\nMultan\n", texts(list));
        // Child 1 is the second city in the list, Karachi.
        list.getChildAt(1).performClick();
        assertEquals("Karachi", text(register, R.id.cityEt));
        assertFalse(cities.isShowing());
        pickImage(register, R.id.profileImage);
        register.findViewById(R.id.signupBtn).performClick();
        waitForDialog("Thank you for registration");
        clickDialogButton();
        assertTrue(register.isFinishing());
        // A successful sign-up clears the form before the screen closes.
        assertEquals("", text(register, R.id.nameEt));
        // The server numbers a new shop one above the highest stored id, which here is 4. It keeps
        // a file part's name as profile_image.
        Shop shop = RetrofitClient.getClientRetro().create(RetroInteterface.class).shopProfile("4").execute().body();
        assertEquals("new-logo.png", shop.getData().getProfileImage());

        login = opened(register, LoginActivity.class);
        login.findViewById(R.id.signupBtn).performClick();
        register = opened(login, RegisterActivity.class);
        fill(register, FIELDS.length);
        // Same email and contact as the shop just registered, so the server refuses it.
        register.findViewById(R.id.signupBtn).performClick();
        waitForDialog("User Already exist");
    }

    @Test
    public void fieldsAreCheckedInOrderThenNoServerFails() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String[] errors = {"Enter name", "Enter Email", "Enter Contact", "Enter Address", "Select City",
                "Enter Country", "Enter Password", "length", "Enter Confirm", "length", "Mismatch"};
        for (int i = 0; i < FIELDS.length; i++) {
            for (int id : FIELDS) {
                ((TextView) register.findViewById(id)).setError(null);
            }
            register.findViewById(R.id.signupBtn).performClick();
            for (int id : FIELDS) {
                CharSequence error = ((TextView) register.findViewById(id)).getError();
                // Each step expects an error only on FIELDS[i]; a field listed twice expects it at
                // both of its indices.
                assertEquals(errors[i], id == FIELDS[i], error != null && error.toString().contains(errors[i]));
            }
            fill(register, i + 1);
        }
        // With the server stopped, a fully valid form reaches the network and fails there.
        server.stop();
        register.findViewById(R.id.signupBtn).performClick();
        waitForDialog("Server not responding");
    }

    /** Types the first n values; a field listed twice keeps its later value. */
    private static void fill(Activity activity, int n) {
        for (int i = 0; i < n; i++) {
            ((TextView) activity.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
    }
}

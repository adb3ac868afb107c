/*
 * Robolectric tests of the profile, add-payment and withdraw fragments inside HomeActivity. Each
 * test starts with a stored login answer and a fresh HomeActivity. Opening a tab clicks its button
 * and idles the looper, and each submit reads back the latest toast. Withdrawals are checked
 * against the stored points, at 100 points for each unit of amount.
 */
package com.pelnotra.mobibazzar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnotra.mobibazzar.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private SessionManager session;
    private HomeActivity home;

    @Before
    public void logIn() {
        session = new SessionManager(RuntimeEnvironment.getApplication());
        // JSON in the shape UserDto parses, as a login would leave it.
        session.createLoginSession("{\"status\":true,\"message\":\"ok\","
                + "\"user\":{\"name\":\"Asha\",\"mobile\":\"9876543210\",\"email\":\"asha@example.com\"}}");
        home = Robolectric.setupActivity(HomeActivity.class);
    }

    @Test
    public void profileShowsTheUserAndTheSavedPaymentMethod() {
        open(R.id.btnProfile);
        assertEquals("Asha", text(R.id.tvName));
        assertEquals("9876543210", text(R.id.tvMobile));
        assertEquals("asha@example.com", text(R.id.tvEmail));

        session.savePMDetails("Paytm", "9876543210@paytm");
        // Reopened so that a new fragment reads the method saved just before.
        open(R.id.btnProfile);
        assertEquals("Paytm", text(R.id.tvPM));
        assertEquals("9876543210@paytm", text(R.id.tvPMADDRESS));
    }

    @Test
    public void addPaymentNeedsATypeAndAnAddress() {
        open(R.id.btnAddPayment);
        submitShows("Please select Payment method type.");
        home.findViewById(R.id.rbPaypal).performClick();
        ((EditText) home.findViewById(R.id.etPMAdd)).setText("  ");
        // An address made only of spaces counts as empty.
        submitShows("Please Enter Payment Address.");
        ((EditText) home.findViewById(R.id.etPMAdd)).setText("asha@example.com");
        submitShows("Added successfully..");
        assertEquals("PayPal", session.getUserPMDetails());
        assertEquals("asha@example.com", session.getUserPMADetails());
    }

    @Test
    public void withdrawNeedsAPaymentMethodAndTakesACoveredAmountOfAtLeast350() {
        session.savePoints(40000);
        open(R.id.btnWithdraw);
        // With no saved method, the screen shows the prompt in place of a method.
        assertEquals("Please add payment details first to make withdrawal", text(R.id.tvPMName));
        withdrawShows("350", "Please add payment details first to make withdrawal");
        assertEquals(40000, session.getUserPoints());
        session.savePMDetails("PayPal", "asha@example.com");
        open(R.id.btnWithdraw);
        // Shown as the address followed by the method in brackets.
        assertEquals("asha@example.com(PayPal)", text(R.id.tvPMName));

        withdrawShows("", "Please enter valid Amount");
        // 401 × 100 = 40,100 points, more than the 40,000 held.
        withdrawShows("401", "Please enter valid Amount");
        withdrawShows("21474837", "Please enter valid Amount"); // 100 times it is past int's range
        // One more than Integer.MAX_VALUE, so the amount does not fit an int at all.
        withdrawShows("2147483648", "Please enter valid Amount");
        withdrawShows("349", "Minimum withdrawal limit is 350$");
        // None of the refused requests changed the points.
        assertEquals(40000, session.getUserPoints());
        withdrawShows("350", "Your request has been submitted.It will take 5-7 days to credit your money in your payment method.");
        // 40,000 − 350 × 100 = 5,000.
        assertEquals(5000, session.getUserPoints());
    }

    private void open(int button) {
        home.findViewById(button).performClick();
        // commit only schedules the fragment transaction, so the looper is idled to run it before
        // the views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void withdrawShows(String amount, String message) {
        ((EditText) home.findViewById(R.id.etAmount)).setText(amount);
        submitShows(message);
    }

    private void submitShows(String message) {
        // The add and withdraw fragments both use btn_submit, so this serves either one.
        home.findViewById(R.id.btn_submit).performClick();
        // Feedback here is a toast, read from Robolectric's record of the latest one.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}

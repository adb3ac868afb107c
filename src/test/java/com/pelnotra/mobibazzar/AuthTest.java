/*
 * Robolectric tests of the login and sign-up screens against an ApiServer running inside the test.
 * Each test starts its own server and points BASE_URL at it, so ApiCalling's background requests
 * reach it, and stops the server afterwards. Checks that need no reply idle the main looper once
 * and read the last text on screen. Checks that wait on the server poll with Screens.await.
 */
package com.pelnotra.mobibazzar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.androidnetworking.custom.ApiEndPoint;
import com.google.gson.Gson;
import com.pelnotra.mobibazzar.models.UserDto;
import com.pelnotra.mobibazzar.utils.SessionManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobibazaarapi.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    private ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = new ApiServer(0);
        ApiEndPoint.BASE_URL = api.baseUrl();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void launcherOpensLoginWhoseSignUpButtonOpensSignUp() {
        // Uses the manifest's launcher intent, so the test also proves that LoginActivity is the
        // entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelnotra.mobibazzar");
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // getNextStartedActivity returns the recorded intent; Robolectric does not start that
        // activity.
        login.findViewById(R.id.btn_signUp).performClick();
        assertEquals(SignUpActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpValidatesThenRegistersOnceAndOpensHome() throws Exception {
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        // Checks run in order: empty email, then empty password, then email format. Each case
        // fills all five fields through signUpAs, so the confirm field always matches.
        assertSignUpShows(signUp, "", "", "Enter Email Id");
        assertSignUpShows(signUp, "asha@example.com", "", "Enter Password");
        assertSignUpShows(signUp, "asha-at-example", "secret", "Enter Valid Email Id");
        // The email field still holds the invalid address from the line before, so this expects
        // the mismatch check to run before the format check.
        fill(signUp, R.id.cpassword, "other");
        click(signUp, R.id.btn_login);
        assertShows(signUp, "Password and Confirm did not same.");

        signUpAs(signUp, "asha@example.com", "secret");
        // The registration reply arrives on ApiCalling's thread, so the test waits for the
        // activity to finish rather than checking at once.
        Screens.await(signUp::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        // The session holds the server's JSON answer, and the name and mobile in it are the ones
        // signUpAs typed.
        UserDto stored = new Gson().fromJson(new SessionManager(signUp).getUserDetails(), UserDto.class);
        assertEquals("Asha", stored.getUser().getName());
        assertEquals("9876543210", stored.getUser().getMobile());

        // A fresh screen with the same email. The server's rejection comes after a round trip,
        // hence awaitShows.
        SignUpActivity again = Robolectric.setupActivity(SignUpActivity.class);
        signUpAs(again, "asha@example.com", "secret");
        awaitShows(again, "This email id is already registered.");
    }

    @Test
    public void logInValidatesThenOpensHomeOnlyForTheRightPassword() throws Exception {
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        // Creates the account that the login steps below use.
        signUpAs(signUp, "ravi@example.com", "secret");
        Screens.await(signUp::isFinishing);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Login checks run in order: empty email, then format, then empty password.
        assertLoginShows(login, "", "secret", "Enter Email Id");
        assertLoginShows(login, "ravi.example.com", "secret", "Enter Valid Email Id");
        assertLoginShows(login, "ravi@example.com", "", "Enter Password");
        // Only the password changes; the email field keeps the valid address from the previous
        // step.
        fill(login, R.id.password, "wrong");
        click(login, R.id.btn_login);
        awaitShows(login, "Invalid email or password.");

        // This is the sign-up password, so the login finishes and starts HomeActivity.
        fill(login, R.id.password, "secret");
        click(login, R.id.btn_login);
        Screens.await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static void signUpAs(SignUpActivity signUp, String email, String password) {
        fill(signUp, R.id.name, "Asha");
        fill(signUp, R.id.email, email);
        fill(signUp, R.id.mobile, "9876543210");
        fill(signUp, R.id.password, password);
        fill(signUp, R.id.cpassword, password);
        click(signUp, R.id.btn_login);
    }

    private static void assertSignUpShows(SignUpActivity signUp, String email, String password, String message) {
        signUpAs(signUp, email, password);
        assertShows(signUp, message);
    }

    private static void assertLoginShows(LoginActivity login, String email, String password, String message) {
        fill(login, R.id.username, email);
        fill(login, R.id.password, password);
        click(login, R.id.btn_login);
        assertShows(login, message);
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Idles once so that posted UI work, such as a snackbar, shows; it does not wait for a network
     * reply. The expected message must be the last text in tree order.
     */
    private static void assertShows(Activity activity, String message) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.texts(activity.getWindow().getDecorView());
        assertEquals(message, texts.get(texts.size() - 1));
    }

    /**
     * Matches the message anywhere on screen, not only in last place.
     */
    private static void awaitShows(Activity activity, String message) throws InterruptedException {
        Screens.await(() -> Screens.texts(activity.getWindow().getDecorView()).contains(message));
    }
}

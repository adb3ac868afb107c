package com.pelnotra.mobibazzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.androidnetworking.custom.ApiEndPoint;
import com.google.gson.Gson;
import com.pelnotra.mobibazzar.models.UserDto;
import com.pelnotra.mobibazzar.utils.SessionManager;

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
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelnotra.mobibazzar");
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        login.findViewById(R.id.btn_signUp).performClick();
        assertEquals(SignUpActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}

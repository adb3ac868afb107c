/*
 * Registration screen that follows the same flow as login. A click passes the five raw field
 * values to signupApiCall, which validates them and hands name, email, mobile and password to
 * signUpWithEmail. signUpWithEmail posts these to the "register" endpoint, along with the device
 * type, fixed coordinates and the Firebase instance-ID token. The reply arrives in onTaskComplete,
 * keyed by SIGNUP_API_CALL. A reply with status true is stored as the login session, HomeActivity
 * opens and this screen closes; any other reply shows the server's message in a snackbar.
 */
package com.pelnotra.mobibazzar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.androidnetworking.custom.ApiCalling;
import com.androidnetworking.custom.ApiEndPoint;
import com.androidnetworking.custom.OnTaskCompleteListener;
import com.androidnetworking.error.ANError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.pelnotra.mobibazzar.models.UserDto;
import com.pelnotra.mobibazzar.utils.CommonUtils;
import com.pelnotra.mobibazzar.utils.SessionManager;

import java.util.HashMap;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener, OnTaskCompleteListener {

    private EditText name, email, mobile, password, cpassword;
    private Button btn_login;

    private UserDto userDto;
    /**
     * Having the same value as LOGIN_API_CALL causes no clash, because each activity passes itself
     * as the listener and so only receives its own calls.
     */
    private final int SIGNUP_API_CALL = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        init();
    }

    private void init() {

        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        cpassword = findViewById(R.id.cpassword);
        btn_login = findViewById(R.id.btn_login);

        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Unlike login, the values are not trimmed, so a name made only of spaces passes
                // the empty check and is sent as is.
                signupApiCall(
                        name.getText().toString(),
                        email.getText().toString(),
                        mobile.getText().toString(),
                        password.getText().toString(),
                        cpassword.getText().toString());
                break;
        }
    }

    public void signupApiCall(String name, String emailId, String mobileNo, String passwordStr, String cpasswordStr) {
        // The first failing check wins, in this order: each empty field, then password match, then
        // email format. For example, password "abc" with confirm "abd" shows the mismatch message
        // even when the email is malformed.
        if (name.isEmpty())
            CommonUtils.showSncakBar(this, "Enter Full Name");
        else if (emailId.isEmpty())
            CommonUtils.showSncakBar(this, "Enter Email Id");
        else if (mobileNo.isEmpty())
            CommonUtils.showSncakBar(this, "Enter Mobile No.");
        else if (passwordStr.isEmpty())
            CommonUtils.showSncakBar(this, "Enter Password");
        else if (cpasswordStr.isEmpty())
            CommonUtils.showSncakBar(this, "Enter Confirm Password");
        else if (!cpasswordStr.equals(passwordStr))
            CommonUtils.showSncakBar(this, "Password and Confirm did not same.");
        else if (CommonUtils.isValidEmail(emailId)) {
            if (passwordStr.isEmpty()) {
                CommonUtils.showSncakBar(this, "Enter Password");
            } else {
                signUpWithEmail(name, emailId, mobileNo, passwordStr);
            }
        } else {
            CommonUtils.showSncakBar(this, "Enter Valid Email Id");
        }
    }

    private void signUpWithEmail(String name, String email, String mobile, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("password", password);
        params.put("mobile", mobile);
        params.put("device", "android");
        // Latitude and longitude are always sent as the fixed string "1.1", not as a location read
        // from the device.
        params.put("lat", "1.1");
        params.put("lng", "1.1");
        params.put("device_id", FirebaseInstanceId.getInstance().getToken());

        ApiCalling.OnPostApiCalling(this, ApiEndPoint.BASE_URL + "register", params, this,SIGNUP_API_CALL);
    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        switch (taskId) {
            case SIGNUP_API_CALL:
                System.out.println("SIGNUP_API_CALL:-"+result);
                userDto = new Gson().fromJson(result, UserDto.class);
                if (userDto.isStatus()) {
                    SessionManager sessionManager = new SessionManager(this);
                    // As in login, the raw JSON reply is what gets stored as the session.
                    sessionManager.createLoginSession(result);
                    startActivity(new Intent(SignUpActivity.this, HomeActivity.class));
                    finish();
                } else {
                    CommonUtils.showSncakBar(this, userDto.getMessage());
                }
                break;
        }
    }

    @Override
    public void onReceived(long bytesUploaded, long totalBytes, long elapsedSeconds, boolean statusUpload, int uploadCode) {

    }

    @Override
    public void onError(ANError anError, int errorCode) {
        switch (errorCode) {
            case SIGNUP_API_CALL:
                System.out.println("SIGNUP_API_CALL:-"+anError.getErrorBody());
                break;
        }
    }
}

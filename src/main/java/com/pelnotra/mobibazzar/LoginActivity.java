/*
 * Email and password login screen. A login click trims both fields and passes them to
 * handleOnLoginButton for validation. loginWithEmail then posts them to the "login" endpoint
 * through ApiCalling, along with the device type and the Firebase instance-ID token. The reply
 * comes back asynchronously through the OnTaskCompleteListener methods, keyed by LOGIN_API_CALL. A
 * reply with status true is saved as the session, HomeActivity opens and this screen closes; any
 * other reply shows the server's message in a snackbar.
 */
package com.pelnotra.mobibazzar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.androidnetworking.custom.ApiCalling;
import com.androidnetworking.custom.ApiEndPoint;
import com.androidnetworking.custom.OnTaskCompleteListener;
import com.androidnetworking.error.ANError;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.pelnotra.mobibazzar.models.UserDto;
import com.pelnotra.mobibazzar.utils.CommonUtils;
import com.pelnotra.mobibazzar.utils.SessionManager;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, OnTaskCompleteListener {

    private EditText etEmail, etPassword;
    private TextView tvForgotPassword;
    private Button btn_login, btn_google_plus, btn_signUp;

    private UserDto userDto;
    /**
     * Request code passed to ApiCalling and matched in onTaskComplete and onError to tell which
     * call the reply belongs to.
     */
    private final int LOGIN_API_CALL = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // FirebaseApp must be initialized before FirebaseInstanceId is used. The token read here
        // is not kept; loginWithEmail reads it again when it builds the request.
        FirebaseApp.initializeApp(this);
        FirebaseInstanceId.getInstance().getToken();

        init();
    }

    private void init() {

        etEmail = findViewById(R.id.username);
        etPassword = findViewById(R.id.password);
        tvForgotPassword = findViewById(R.id.tvForgotPassword);
        btn_login = findViewById(R.id.btn_login);
        btn_google_plus = findViewById(R.id.btn_google_plus);
        btn_signUp = findViewById(R.id.btn_signUp);

        btn_login.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        btn_signUp.setOnClickListener(this);
        btn_google_plus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                handleOnLoginButton(etEmail.getText().toString().trim(), etPassword.getText().toString().trim());
                break;
            case R.id.btn_signUp:
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                break;
        }
    }

    /**
     * Checks run in a fixed order: empty email, then email format through
     * CommonUtils.isValidEmail, then empty password. The first failure shows its snackbar and
     * stops the rest, so an empty email and an empty password produce only "Enter Email Id".
     */
    public void handleOnLoginButton(String email, String password) {
        if (email.isEmpty())
            CommonUtils.showSncakBar(this, "Enter Email Id");
        else {
            if (CommonUtils.isValidEmail(email)) {
                if (password.isEmpty()) {
                    CommonUtils.showSncakBar(this, "Enter Password");
                } else {
                    loginWithEmail(email, password);
                }
            } else {
                CommonUtils.showSncakBar(this, "Enter Valid Email Id");
            }
        }
    }

    private void loginWithEmail(String email, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("device", "android");
        String token = FirebaseInstanceId.getInstance().getToken();
        params.put("device_id",token);

        // The call returns at once; the result arrives later in onTaskComplete or onError with
        // LOGIN_API_CALL as the code.
        ApiCalling.OnPostApiCalling(this, ApiEndPoint.BASE_URL + "login", params, this,LOGIN_API_CALL);
    }

    @Override
    public void onTaskComplete(String result, int taskCode) {
        switch (taskCode) {
            case LOGIN_API_CALL:
                System.out.println("LOGIN_API_CALL:-" + result);
                // The status flag parsed into UserDto decides the outcome, but on success the raw
                // JSON string, not the parsed object, is handed to SessionManager.
                userDto = new Gson().fromJson(result, UserDto.class);
                if (userDto.isStatus()) {
                    SessionManager sessionManager = new SessionManager(this);
                    sessionManager.createLoginSession(result);
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    // finish removes the login screen, so pressing back from HomeActivity does not
                    // return here.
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
            case LOGIN_API_CALL:
                System.out.println("LOGIN_API_CALL:-"+anError.getErrorBody());
                break;
        }
    }

}

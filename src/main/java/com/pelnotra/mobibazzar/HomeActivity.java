/*
 * The main screen: a toolbar showing the stored points and four buttons, each of which swaps a new
 * fragment into frame_container. The count is read from SessionManager at start and again whenever
 * the points broadcast arrives. The receiver lives from onCreate to onDestroy.
 */
package com.pelnotra.mobibazzar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.mobibazzar.fragments.AddPaymentFragment;
import com.pelnotra.mobibazzar.fragments.DashboardFragment;
import com.pelnotra.mobibazzar.fragments.ProfileFragment;
import com.pelnotra.mobibazzar.fragments.WithdrawPaymentFragment;
import com.pelnotra.mobibazzar.utils.SessionManager;

/**
 * Hosts DashboardFragment first and, from the buttons below it, Profile, Add payment method and
 * Withdraw. The toolbar's count shows the stored points and is refreshed when YoutubeVideoPlayer
 * announces new ones.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in setToolbar. Both showPoints and the receiver write to it, so setToolbar must run
     * before either of them.
     */
    private TextView toolbarCount;

    /**
     * Any broadcast with the filtered action only triggers a reread of the stored points; the
     * intent's extras are ignored.
     */
    private final BroadcastReceiver pointsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPoints();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setToolbar();
        findViewById(R.id.btnHome).setOnClickListener(this);
        findViewById(R.id.btnProfile).setOnClickListener(this);
        findViewById(R.id.btnAddPayment).setOnClickListener(this);
        findViewById(R.id.btnWithdraw).setOnClickListener(this);
        // Paired with unregisterReceiver in onDestroy. Moving one without the other leaves the
        // receiver registered, or unregisters one that never was, and that throws.
        registerReceiver(pointsReceiver, new IntentFilter("com.pelnotra.android.A_CUSTOM_INTENT"));
        // After a recreation the fragment manager restores the last shown fragment, so the
        // dashboard is added only on a first start.
        if (savedInstanceState == null) {
            loadFragment(new DashboardFragment());
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView menu = toolbar.findViewById(R.id.imageView3);
        toolbarCount = toolbar.findViewById(R.id.count);
        Typeface myCustomFont = Typeface.createFromAsset(getApplication().getAssets(), "fonts/toolbar_fonts_bold.ttf");
        toolbar.setTitle("");
        // The menu icon acts as Back.
        menu.setOnClickListener(view -> onBackPressed());
        toolbarTitle.setText(R.string.app_name);
        toolbarTitle.setTypeface(myCustomFont);
        toolbarCount.setVisibility(View.VISIBLE);
        showPoints();
    }

    private void showPoints() {
        // A new SessionManager reads the shared preferences directly, so points saved by another
        // screen show at once. Points that were never saved read as 0.
        toolbarCount.setText(String.valueOf(new SessionManager(this).getUserPoints()));
    }

    @Override
    public void onClick(View v) {
        // Each button builds a fresh fragment, so pressing the shown one again reloads it. Other
        // ids change nothing.
        switch (v.getId()) {
            case R.id.btnHome:
                loadFragment(new DashboardFragment());
                break;
            case R.id.btnProfile:
                loadFragment(new ProfileFragment());
                break;
            case R.id.btnAddPayment:
                loadFragment(new AddPaymentFragment());
                break;
            case R.id.btnWithdraw:
                loadFragment(new WithdrawPaymentFragment());
                break;
        }
    }

    private void loadFragment(Fragment fragment) {
        // replace drops the fragment that held the container, and nothing is added to the back
        // stack. commit schedules the change on the main thread rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(pointsReceiver);
        super.onDestroy();
    }
}

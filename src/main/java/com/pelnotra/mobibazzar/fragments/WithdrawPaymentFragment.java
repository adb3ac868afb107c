/*
 * Drives a withdrawal screen that shows the stored payment-method details, hosts a banner ad, and
 * turns a typed whole-number amount into a points deduction. onViewCreated finds the views, starts
 * the first banner load and wires the submit button, whose handler reads and writes the points
 * balance through SessionManager. BannerAds calls back into this fragment, and a failed load gets
 * one retry with a second ad unit, limited by isAdRetried. onResume, onPause and onDestroy forward
 * to mBannerAds, which is only assigned in onViewCreated, so they depend on that having run first.
 */
package com.pelnotra.mobibazzar.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.pelnotra.mobibazzar.R;
import com.pelnotra.mobibazzar.googleAds.BannerAdListener;
import com.pelnotra.mobibazzar.googleAds.BannerAds;
import com.pelnotra.mobibazzar.googleAds.GoogleAdsConstants;
import com.pelnotra.mobibazzar.utils.SessionManager;

public class WithdrawPaymentFragment extends Fragment implements BannerAdListener {
    private TextView tvPMName;
    private EditText etAmount;
    private Button btn_submit;
    private BannerAds mBannerAds;
    private View adContainer;
    private View view;
    /**
     * Set on the first load failure so the fallback ad unit is tried at most once per fragment
     * instance.
     */
    private boolean isAdRetried;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.payment_withdraw_layout, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvPMName = view.findViewById(R.id.tvPMName);
        etAmount = view.findViewById(R.id.etAmount);
        btn_submit = view.findViewById(R.id.btn_submit);
        adContainer = view.findViewById(R.id.adMobView);
        mBannerAds = new BannerAds(getContext(), this);
        // BannerAds casts this container to RelativeLayout, so the layout's adMobView must be one.
        mBannerAds.loadBannerAds(AdSize.SMART_BANNER, GoogleAdsConstants.VIDEO_CONTENT_DETAILS_BANNER_ADS_ID_01, adContainer);

        // Shows getUserPMADetails followed by getUserPMDetails in parentheses, but only when
        // getUserPMDetails is non-null.
        if (new SessionManager(getActivity()).getUserPMDetails() != null) {

            tvPMName.setText(new SessionManager(getActivity()).getUserPMADetails() + "(" + new SessionManager(getActivity()).getUserPMDetails() + ")");
        } else {
            tvPMName.setText("Please add payment details first to make withdrawal");
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new SessionManager(getContext()).getUserPMDetails() == null) {
                    Toast.makeText(getContext(),"Please add payment details first to make withdrawal" ,Toast.LENGTH_LONG).show();
                } else if (etAmount.getText().toString().matches("\\d{1,9}") && new SessionManager(getContext()).getUserPoints() >= Integer.parseInt(etAmount.getText().toString())*100L){
                    // The 350 minimum is checked only after the balance check, so a small balance
                    // with a small amount reports an invalid amount instead.
                    if (Integer.parseInt(etAmount.getText().toString())>=350){
                        // Example: balance 50,000 and amount 400 leave 50,000 - 40,000 = 10,000,
                        // which is passed to savePoints.
                        long total=new SessionManager(getContext()).getUserPoints()-Integer.parseInt(etAmount.getText().toString())*100L;
                        etAmount.setText("");
                        new SessionManager(getContext()).savePoints(total);
                        Toast.makeText(getContext(),"Your request has been submitted.It will take 5-7 days to credit your money in your payment method." ,Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(getContext(),"Minimum withdrawal limit is 350$" ,Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(getContext(),"Please enter valid Amount" ,Toast.LENGTH_LONG).show();

                }

            }
        });
    }

    public void onResume() {
        super.onResume();
        mBannerAds.onAdResume();
    }

    public void onPause() {
        super.onPause();
        mBannerAds.onAdPause();
    }

    public void onDestroy() {
        super.onDestroy();
        mBannerAds.onAdDestroy();

    }

    @Override
    public void onBannerAdClosed() {

    }

    @Override
    public void onBannerAdFailedToLoad(int errorCode) {

        System.out.println("Stage-4" + errorCode);
        // A second failure, including one on the fallback unit, ends the retries.
        if (isAdRetried) {
            return;
        }
        isAdRetried = true;
        // Loads into the same container, and BannerAds hides it after this call returns; a
        // successful fallback load makes it visible again.
        mBannerAds.loadBannerAds(AdSize.SMART_BANNER, GoogleAdsConstants.DASHBOARD_BANNER_ADS_ID, adContainer);
    }

    @Override
    public void onBannerAdLeftApplication() {

    }

    @Override
    public void onBannerAdLoaded() {

    }

    @Override
    public void onBannerAdOpened() {

    }
}

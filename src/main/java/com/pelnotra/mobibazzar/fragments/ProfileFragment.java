/*
 * Shows the user's name, mobile number and email from the user JSON held by SessionManager, plus
 * the saved payment method and address when one exists. onViewCreated parses that JSON into
 * userDto before calling init, which needs it to fill the text views. A banner is requested in
 * init, with one fallback request through onBannerAdFailedToLoad. The ad helper follows the
 * fragment's resume, pause and destroy.
 */
package com.pelnotra.mobibazzar.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.pelnotra.mobibazzar.R;
import com.pelnotra.mobibazzar.googleAds.BannerAdListener;
import com.pelnotra.mobibazzar.googleAds.BannerAds;
import com.pelnotra.mobibazzar.models.UserDto;
import com.pelnotra.mobibazzar.utils.SessionManager;

public class ProfileFragment extends Fragment implements BannerAdListener {
    private View view, adContainer;
    private TextView tvName, TvMobile,TvEmail,tvPMethodAddress,tvPM;
    private RelativeLayout layoutPM;
    private BannerAds mBannerAds;
    /**
     * Set on the first load failure and never cleared, so the fallback unit is tried once per
     * fragment instance.
     */
    private boolean isAdRetried;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.profile_layout,container,false);
        return view;
    }

    private UserDto userDto;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parsed on each view creation, so details saved through SessionManager show the next time
        // the view is built.
        userDto= new Gson().fromJson(new SessionManager(getContext()).getUserDetails(),UserDto.class);
        init();
    }

    private void init() {
        adContainer=view.findViewById(R.id.adMobView);
        // Created with this fragment as listener, so load failures arrive at
        // onBannerAdFailedToLoad below.
        mBannerAds=new BannerAds(getContext(),this);
        tvName=view.findViewById(R.id.tvName);
        TvMobile=view.findViewById(R.id.tvMobile);
        TvEmail=view.findViewById(R.id.tvEmail);
        tvPMethodAddress=view.findViewById(R.id.tvPMADDRESS);
        layoutPM=view.findViewById(R.id.layoutPM);
        tvPM=view.findViewById(R.id.tvPM);
        mBannerAds.loadBannerAds(AdSize.SMART_BANNER,"ca-app-pub-0000000000000000/1111111111",adContainer);

        tvName.setText(userDto.getUser().getName());
        TvMobile.setText(userDto.getUser().getMobile());
        TvEmail.setText(userDto.getUser().getEmail());
        // Only the address is tested. When it is set, both address and method are shown; otherwise
        // both text views keep the text from the layout.
        if(new SessionManager(getActivity()).getUserPMADetails()!=null){
            tvPMethodAddress.setText(new SessionManager(getActivity()).getUserPMADetails());
            tvPM.setText(new SessionManager(getActivity()).getUserPMDetails());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerAds.onAdResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerAds.onAdPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBannerAds.onAdDestroy();
    }

    @Override
    public void onBannerAdLoaded() {

    }

    /**
     * Requests a banner from the second ad unit into the same container after the first failure.
     */
    @Override
    public void onBannerAdFailedToLoad(int errorCode) {
        // Prints the code directly after "Stage-4", with no separator.
        System.out.println("Stage-4"+errorCode);
        if (isAdRetried) {
            return;
        }
        isAdRetried = true;
        mBannerAds.loadBannerAds(AdSize.SMART_BANNER,"ca-app-pub-0000000000000000/2222222222",adContainer);
    }

    @Override
    public void onBannerAdOpened() {

    }

    @Override
    public void onBannerAdLeftApplication() {

    }

    @Override
    public void onBannerAdClosed() {

    }
}

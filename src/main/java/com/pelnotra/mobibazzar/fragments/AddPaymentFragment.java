/*
 * Collects a payment method type from a radio group and a payment address from a text field, and
 * stores both through SessionManager when the submit button is tapped. The layout is inflated in
 * onCreateView and kept in the view field, which init later searches for its widgets. A banner ad
 * is requested once the view exists. If that first request fails, the listener callback asks once
 * for a different size and unit. The ad helper's resume, pause and destroy calls follow the
 * fragment's lifecycle.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.pelnotra.mobibazzar.R;
import com.pelnotra.mobibazzar.googleAds.BannerAdListener;
import com.pelnotra.mobibazzar.googleAds.BannerAds;
import com.pelnotra.mobibazzar.utils.SessionManager;

public class AddPaymentFragment extends Fragment implements BannerAdListener{
    private View view;
    private RadioButton rb;
    private RadioGroup radioGroup;
    private EditText etPMAdd;
    private Button btn_submit;
    private View adContainer;
    private BannerAds mBannerAds;
    /**
     * Set by the first load failure and never cleared, so at most one fallback request is made per
     * fragment instance, even if the view is recreated.
     */
    private boolean isAdRetried;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.add_payment_layout,container,false);
        return view;

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adContainer=view.findViewById(R.id.adMobView);
        mBannerAds=new BannerAds(getContext(),this);
        // The ad is requested before init wires up the form, and this fragment is passed as
        // listener so failures reach onBannerAdFailedToLoad.
        mBannerAds.loadBannerAds(AdSize.MEDIUM_RECTANGLE,"ca-app-pub-0000000000000000/1111111111",adContainer);
        init();
    }

    private void init() {
        radioGroup=view.findViewById(R.id.rGroup);
        etPMAdd=view.findViewById(R.id.etPMAdd);
        btn_submit=view.findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns -1 when no button is checked; findViewById then yields null, which sends
                // the tap to the "select Payment method type" message.
                int selectedId=radioGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                rb=view.findViewById(selectedId);

                if (rb!=null && rb.getText().toString()!=null) {
                    // The trim is used only for this test, so an address of spaces alone is
                    // rejected, but the value saved below keeps any surrounding spaces as typed.
                    if (etPMAdd.getText().toString().trim().length()>0){
                        // save pm
                        new SessionManager(getContext()).savePMDetails(rb.getText().toString(),etPMAdd.getText().toString());
                        Toast.makeText(getContext(), "Added successfully..", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getContext(), "Please Enter Payment Address.", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    Toast.makeText(getContext(), "Please select Payment method type.", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // mBannerAds is assigned in onViewCreated, which the framework runs before onResume, so it
        // is set when this forwarding call runs.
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

    /**
     * Loads a smart banner from the second ad unit into the same container, in place of the medium
     * rectangle that failed, once.
     */
    @Override
    public void onBannerAdFailedToLoad(int errorCode) {
        // Prints the code with no separator, so error code 3 shows as "Stage-43".
        System.out.println("Stage-4"+errorCode);
        if (isAdRetried) {
            return;
        }
        isAdRetried = true;
        mBannerAds.loadBannerAds(AdSize.SMART_BANNER,"ca-app-pub-0000000000000000/2222222222",adContainer);
    }

    @Override
    public void onBannerAdLoaded() {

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

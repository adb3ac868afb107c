/*
 * Detail page for one video, received as the Serializable "video_data" extra. onCreate creates the
 * banner and interstitial helpers, then sets up the toolbar, views, data and ads, in that order.
 * The order matters because setData fills views found in init, and loadAds uses the commonUtils
 * that init creates. BannerAds fills three ad slots and reports back through the BannerAdListener
 * methods; the first failed load retries all three. Skip, Next and Play each open a confirmation
 * dialog, and dialogOnClick then either goes back or starts YoutubeVideoPlayer with the video URL
 * and earning points.
 */
package com.pelnotra.mobibazzar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdSize;
import com.pelnotra.mobibazzar.googleAds.BannerAdListener;
import com.pelnotra.mobibazzar.googleAds.BannerAds;
import com.pelnotra.mobibazzar.googleAds.InterstitialsAds;
import com.pelnotra.mobibazzar.models.FeatureItems;
import com.pelnotra.mobibazzar.utils.CommonUtils;

public class VideoContentDetails extends AppCompatActivity implements BannerAdListener,View.OnClickListener, CommonUtils.DialogBoxClick {

    private Toolbar toolbar;
    private BannerAds mBannerAds;
    private View adContainer;
    private View adContainer1;
    private View adContainer2;
    private Button btnNext,btnSkip,btnPlay;
    private ImageView ivThumb;
    private TextView tvChannelName;
    private TextView tvTitle;
    private TextView tvIntroDetails;
    private CommonUtils commonUtils;
    /**
     * Set on every button click before the dialog opens, and read in dialogOnClick to choose
     * between leaving and playing.
     */
    private boolean isSkipButtonTouched;
    private FeatureItems featureItems;
    private Intent play_intent;
    private InterstitialsAds interstitialsAds;
    /**
     * Lets onBannerAdFailedToLoad rerun loadAds only once, so an ad that keeps failing cannot
     * trigger reloads without end.
     */
    private boolean isAdRetried;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_content_view);

        mBannerAds=new BannerAds(this, this);
        interstitialsAds=new InterstitialsAds(this);
        setToolbar();
        init();
        setData();
        loadAds();
    }


    /**
     * Also initializes the confirmation dialog, which must be ready before any button calls
     * openDialog. A retry therefore initializes the dialog again as well.
     */
    private void loadAds() {
        adContainer = findViewById(R.id.adMobView);
        adContainer1 = findViewById(R.id.adMobView1);
        adContainer2 = findViewById(R.id.adMobView2);

        // Each slot has its own ad unit. SMART_BANNER adapts to the screen width, while BANNER is
        // the fixed 320x50 size.
        mBannerAds.loadBannerAds(AdSize.SMART_BANNER,"ca-app-pub-0000000000000000/0000000002", adContainer);
        mBannerAds.loadBannerAds(AdSize.BANNER,"ca-app-pub-0000000000000000/0000000003", adContainer1);
        mBannerAds.loadBannerAds(AdSize.SMART_BANNER,"ca-app-pub-0000000000000000/0000000004", adContainer2);
        commonUtils.initializeDialog(this, this);
    }

    private void init() {
        commonUtils = new CommonUtils();
        ivThumb = findViewById(R.id.ivThumb);
        tvTitle = findViewById(R.id.tvTitle);
        tvChannelName = findViewById(R.id.tvChannelName);
        tvIntroDetails = findViewById(R.id.tvIntroDetails);
        btnNext = findViewById(R.id.btnNext);
        btnSkip = findViewById(R.id.btnSkip);
        btnPlay = findViewById(R.id.btnPlay);

        btnNext.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
    }

    private void setData() {
        // A missing extra or one of another type makes this line or the calls after it throw,
        // because nothing is checked before the getters run.
        featureItems=(FeatureItems)getIntent().getSerializableExtra("video_data");
        Glide.with(this)
                .load(featureItems.getThumbUrl())
                .apply(new RequestOptions().placeholder(R.drawable.dummy))
                .into(ivThumb);
        tvTitle.setText(featureItems.getmTitle());
        tvIntroDetails.setText(featureItems.getmDescription());
        tvChannelName.setText(featureItems.getChannelName());
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView menu = toolbar.findViewById(R.id.imageView3);
        Typeface myCustomFont = Typeface.createFromAsset(getApplication().getAssets(), "fonts/toolbar_fonts_bold.ttf");
        toolbar.setTitle("");
        menu.setOnClickListener(view -> onBackPressed());
        toolbarTitle.setTypeface(myCustomFont);
    }

    /**
     * The lifecycle methods forward resume, pause and destroy to the banners so the ads follow the
     * activity's state.
     */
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
        setData();
    }

    @Override
    public void onBannerAdFailedToLoad(int errorCode) {
        System.out.println("Stage-4"+errorCode);
        // Only the first failure reloads all three banners. For example, if one slot fails, every
        // slot is requested again; any later failure, including another from the first round, just
        // returns.
        if (isAdRetried) {
            return;
        }
        isAdRetried = true;
        loadAds();
    }

    @Override
    public void onBannerAdOpened() {
        setData();
    }

    @Override
    public void onBannerAdClosed() {

    }

    @Override
    public void onBannerAdLeftApplication() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSkip:
                isSkipButtonTouched=true;
                commonUtils.openDialog("Are you sure you want to skip?");
                break;
            case R.id.btnNext:
                isSkipButtonTouched=false;
                commonUtils.openDialog("Do you want to play this video?");
                break;
            case R.id.btnPlay:
                isSkipButtonTouched=false;
                commonUtils.openDialog("Do you want to play this video?");
                break;
        }
    }

    @Override
    public void dialogOnClick() {
        if (isSkipButtonTouched) {
           onBackPressed();
        }else {
            // An interstitial is requested just before the player starts, and the player receives
            // the URL as "mUrl" and the points as "points".
            interstitialsAds.loadInterstitialAds("ca-app-pub-0000000000000000/0000000001");
            play_intent=new Intent(VideoContentDetails.this,YoutubeVideoPlayer.class);
            play_intent.putExtra("mUrl",featureItems.getmUrl());
            play_intent.putExtra("points",featureItems.getEarningPoints());
            startActivity(play_intent);
        }
    }
}

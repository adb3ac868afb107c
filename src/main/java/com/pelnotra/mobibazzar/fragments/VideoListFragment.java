/*
 * Shows a two-column grid of video entries read from a bundled JSON asset, together with a banner
 * ad. onViewCreated calls init, which requests the banner and sets up the grid and its adapter. It
 * then calls prepareFeaturedData to fill the list and hide the progress bar. The list, adapter and
 * fill logic match the featured grid on the dashboard screen, including a filler entry at every
 * fifth index. Banner calls follow the fragment's resume, pause and destroy, and a failed banner
 * is only logged.
 */
package com.pelnotra.mobibazzar.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnotra.mobibazzar.R;
import com.pelnotra.mobibazzar.adapters.FeaturedAdapter;
import com.pelnotra.mobibazzar.googleAds.BannerAdListener;
import com.pelnotra.mobibazzar.googleAds.BannerAds;
import com.pelnotra.mobibazzar.models.FeatureItems;
import com.pelnotra.mobibazzar.utils.CommonUtils;
import com.pelnotra.mobibazzar.utils.MySpanSizeLookup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends Fragment implements BannerAdListener {
    private View view, adContainer;
    private RecyclerView rv_recent;
    private FeaturedAdapter featuredAdapter;
    /**
     * The list belongs to the fragment instance, not its view. Each init() refills it through
     * prepareFeaturedData, which clears it first.
     */
    private List<FeatureItems> mFeaturedList = new ArrayList<>();
    private BannerAds mBannerAds;
    private ProgressBar progressBar;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_list_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        mBannerAds=new BannerAds(getContext(),this);
        adContainer=view.findViewById(R.id.adMobView);
        progressBar=view.findViewById(R.id.progressBar);
        // Shown here and hidden at the end of prepareFeaturedData, which runs synchronously in
        // this same call, so both changes happen before the next draw.
        progressBar.setVisibility(View.VISIBLE);
        mBannerAds.loadBannerAds(AdSize.SMART_BANNER,"ca-app-pub-0000000000000000/2222222222",adContainer);
        rv_recent = view.findViewById(R.id.rv_recent);
        // The fourth argument, a NativeAdsManager in the dashboard's call, is null here.
        featuredAdapter = new FeaturedAdapter(getContext(), mBannerAds, mFeaturedList, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new MySpanSizeLookup(5, 1, 2));
        rv_recent.setLayoutManager(gridLayoutManager);
        rv_recent.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before prepareFeaturedData runs, because that method calls
        // notifyDataSetChanged on featuredAdapter.
        rv_recent.setAdapter(featuredAdapter);
        rv_recent.setNestedScrollingEnabled(false);
        prepareFeaturedData();
    }

    private void prepareFeaturedData() {
        mFeaturedList.clear();
        String jsonData= CommonUtils.loadJSONFromAsset(getActivity());
        Type listType = new TypeToken<FeatureItems>() {}.getType();
        // The token names a single FeatureItems; the asset is read as one object, and its youtube
        // list supplies the entries.
        FeatureItems mYoutubeItems=new Gson().fromJson(jsonData,listType);
        for(int i=0;i<mYoutubeItems.getYoutube_list().size();i++){
            // A nonzero multiple of 5 gets a filler entry with id i and empty text, and the source
            // item at that index is not copied. With 7 source items the list holds items 0 to 4,
            // then a filler with id 5, then item 6.
            if(i!=0 && i%5==0){

                FeatureItems mData = new FeatureItems(i,"","","","","",10,0,false);
                mFeaturedList.add(mData);

            }else {
                FeatureItems mData = new FeatureItems(mYoutubeItems.getYoutube_list().get(i).getId(),mYoutubeItems.getYoutube_list().get(i).getmTitle(),
                        mYoutubeItems.getYoutube_list().get(i).getmDescription(),mYoutubeItems.getYoutube_list().get(i).getChannelName(),
                        mYoutubeItems.getYoutube_list().get(i).getmUrl(),mYoutubeItems.getYoutube_list().get(i).getThumbUrl(),
                        mYoutubeItems.getYoutube_list().get(i).getEarningPoints(),mYoutubeItems.getYoutube_list().get(i).getTimeDuration(),mYoutubeItems.getYoutube_list().get(i).isWatched());
                mFeaturedList.add(mData);
            }

        }
        featuredAdapter.notifyDataSetChanged();
        // Hidden only after the list is filled and the adapter notified; if parsing throws above,
        // this line is not reached and the bar stays visible.
        progressBar.setVisibility(View.GONE);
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

    @Override
    public void onBannerAdFailedToLoad(int errorCode) {
        // Only prints; no fallback unit is requested here.
        System.out.println("Stage-4"+errorCode);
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

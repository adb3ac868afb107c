/*
 * Shows a dashboard with a horizontal row of category tabs, a two-column grid of video entries
 * read from a bundled JSON asset, and a banner ad. The view inflated in onCreateView is kept in
 * the view field. onViewCreated calls init, which requests the ad and then calls loadFragmentData;
 * that method sets up each list's adapter before filling the list. Tapping a tab comes back
 * through OnTabClick, which opens CategoryFragmentContainerActivity with the tab's position.
 * Banner lifecycle calls follow the fragment's resume, pause and destroy.
 */
package com.pelnotra.mobibazzar.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnotra.mobibazzar.CategoryFragmentContainerActivity;
import com.pelnotra.mobibazzar.R;
import com.pelnotra.mobibazzar.adapters.FeaturedAdapter;
import com.pelnotra.mobibazzar.adapters.ToolbarCategoryAdapter;
import com.pelnotra.mobibazzar.googleAds.BannerAdListener;
import com.pelnotra.mobibazzar.googleAds.BannerAds;
import com.pelnotra.mobibazzar.listiners.TabCategoryClickListener;
import com.pelnotra.mobibazzar.models.FeatureItems;
import com.pelnotra.mobibazzar.models.ToolbarCategory;
import com.pelnotra.mobibazzar.utils.CommonUtils;
import com.pelnotra.mobibazzar.utils.MySpanSizeLookup;
import com.pelnotra.mobibazzar.utils.RecyclerViewMargin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment implements BannerAdListener,TabCategoryClickListener {
    private View view,adContainer;
    private RecyclerView recyclerView, rv_recent;
    private ToolbarCategoryAdapter mAdapter;
    private FeaturedAdapter featuredAdapter;
    /**
     * Never assigned in this class, so FeaturedAdapter receives null for it.
     */
    private NativeAdsManager mNativeAdsManager;
    private BannerAds mBannerAds;
    /**
     * Both lists belong to the fragment instance, not its view. The prepare methods clear and refill
     * them each time the view is created. The adapters hold these same list objects, so adding
     * items and then notifying the adapter updates the screen.
     */
    private List<ToolbarCategory> mCategoryList =new ArrayList<>();
    private List<FeatureItems> mFeaturedList =new ArrayList<>();
    private LinearLayout mainLayout;
    private ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.dashboard_fragment,container,false);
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
        mainLayout=view.findViewById(R.id.mainLayout);
        progressBar=view.findViewById(R.id.progressBar);
        // The progress bar is shown and the content hidden here, but loadFragmentData below
        // reverses both within this same call, before the screen is drawn again.
        progressBar.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        // This is the same BannerAds object later handed to FeaturedAdapter, so it is created
        // before loadFragmentData runs.
        mBannerAds.loadBannerAds(AdSize.SMART_BANNER,"ca-app-pub-0000000000000000/2222222222",adContainer);
        loadFragmentData();
    }


    /**
     * The adapter forwards each tab's list position, not these ids, as the "position" extra in
     * OnTabClick.
     */
    private void prepareCategoryData() {
        // Clearing first keeps the tab row at five entries when the view is recreated and this
        // runs again on the same list.
        mCategoryList.clear();
        ToolbarCategory mCategory = new ToolbarCategory(1,"YouTube");
        mCategoryList.add(mCategory);
        mCategory = new ToolbarCategory(2,"Apps");
        mCategoryList.add(mCategory);
        mCategory = new ToolbarCategory(3,"Website");
        mCategoryList.add(mCategory);
        mCategory = new ToolbarCategory(0,"News");
        mCategoryList.add(mCategory);
        mCategory = new ToolbarCategory(5,"More");
        // Insertion order is tab order: positions 0 to 4 are YouTube, Apps, Website, News and
        // More, and that position is what OnTabClick receives.
        mCategoryList.add(mCategory);

        mAdapter.notifyDataSetChanged();
    }

    private void prepareFeaturedData() {
        mFeaturedList.clear();

        String jsonData= CommonUtils.loadJSONFromAsset(getActivity());
        // The token is for a single FeatureItems, not a list: the asset is read as one object
        // whose youtube list holds the entries.
        Type listType = new TypeToken<FeatureItems>() {}.getType();
        FeatureItems mYoutubeItems=new Gson().fromJson(jsonData,listType);

        for(int i=0;i<mYoutubeItems.getYoutube_list().size();i++){
            // Every index that is a nonzero multiple of 5 gets a filler entry with id i and empty
            // text, and the source item at that index is dropped. With 12 source items, indices 5
            // and 10 become fillers, giving 12 entries of which 10 are real.
            if(i!=0 && i%5==0){

                FeatureItems mData = new FeatureItems(i,"","","","","",10,0,false);
                mFeaturedList.add(mData);

            }else {
                // Copies each field of the parsed item into a new FeatureItems, so the adapter
                // gets fresh objects rather than those from the parsed tree.
                FeatureItems mData = new FeatureItems(mYoutubeItems.getYoutube_list().get(i).getId(),mYoutubeItems.getYoutube_list().get(i).getmTitle(),
                        mYoutubeItems.getYoutube_list().get(i).getmDescription(),mYoutubeItems.getYoutube_list().get(i).getChannelName(),
                        mYoutubeItems.getYoutube_list().get(i).getmUrl(),mYoutubeItems.getYoutube_list().get(i).getThumbUrl(),
                        mYoutubeItems.getYoutube_list().get(i).getEarningPoints(),mYoutubeItems.getYoutube_list().get(i).getTimeDuration(),mYoutubeItems.getYoutube_list().get(i).isWatched());
                mFeaturedList.add(mData);
            }

        }
        featuredAdapter.notifyDataSetChanged();
    }

    private void loadFragmentData() {
        progressBar.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        recyclerView = view.findViewById(R.id.recycler_view);
        rv_recent=view.findViewById(R.id.rv_recent);
        // Each adapter is created and attached before its prepare method runs, because the prepare
        // methods call notifyDataSetChanged on the adapter fields and would fail if those were
        // still null.
        mAdapter = new ToolbarCategoryAdapter(getContext(), mCategoryList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewMargin decoration = new RecyclerViewMargin(30, 5);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        prepareCategoryData();

        featuredAdapter = new FeaturedAdapter(getContext(), mBannerAds, mFeaturedList,mNativeAdsManager);
        // Two columns; the span lookup decides for each position how many of the two it takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new MySpanSizeLookup(5, 1, 2));
        rv_recent.setLayoutManager(gridLayoutManager);
        rv_recent.setItemAnimator(new DefaultItemAnimator());
        rv_recent.setAdapter(featuredAdapter);
        rv_recent.setNestedScrollingEnabled(false);
        prepareFeaturedData();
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
        // Only prints the code; unlike the profile and add-payment screens, no second request is
        // made.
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

    /**
     * Forwards the tapped tab's list position unchanged as "position".
     */
    @Override
    public void OnTabClick(int position) {
        Intent mIntent = new Intent(getContext(), CategoryFragmentContainerActivity.class);
        mIntent.putExtra("position",position);
        startActivity(mIntent);
    }
}

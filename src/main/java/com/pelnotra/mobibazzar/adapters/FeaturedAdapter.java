/*
 * Binds a list of FeatureItems into a RecyclerView, turning every fifth row after the first into a
 * banner-ad row. getItemViewType picks the row kind by position, and onCreateViewHolder inflates
 * the matching layout into a MyViewHolder or an AdHolder. onBindViewHolder then fills the row:
 * content rows show a title, points and a Glide thumbnail and open VideoContentDetails on tap,
 * while ad rows ask BannerAds to load a smart banner. The row count is the list size, so each ad
 * row takes the place of the list entry at its position.
 */
package com.pelnotra.mobibazzar.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdSize;
import com.pelnotra.mobibazzar.R;
import com.pelnotra.mobibazzar.VideoContentDetails;
import com.pelnotra.mobibazzar.googleAds.BannerAds;
import com.pelnotra.mobibazzar.models.FeatureItems;

import java.util.List;

public class FeaturedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that getItemViewType returns and that row creation and binding switch on.
     */
    private final int CONTANT_VIEW = 1;
    private final int ADS_VIEW = 2;
    private List<FeatureItems> featuredList;
    private Context mContext;
    private BannerAds mbannerAds;
    private NativeAdsManager mNativeAdsManager;

    public FeaturedAdapter(Context mContext, BannerAds bannerAds, List<FeatureItems> featuredList, NativeAdsManager mNativeAdsManager) {
        this.featuredList = featuredList;
        this.mbannerAds = bannerAds;
        this.mContext = mContext;
        this.mNativeAdsManager = mNativeAdsManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case CONTANT_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_post_row, parent, false);
                return new MyViewHolder(view);
            case ADS_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_post_ads_row, parent, false);
                return new AdHolder(view);
        }

        // Reached only for a view type other than the two codes, and getItemViewType never returns
        // another.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case CONTANT_VIEW:
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                // Final so that both click listeners can capture this row's item.
                final FeatureItems featureItems = featuredList.get(position);
                myViewHolder.title.setText(featureItems.getmTitle());
                myViewHolder.count.setText("points: " + featureItems.getEarningPoints());
                Glide.with(mContext)
                        .load(featureItems.getThumbUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.dummy))
                        .into(myViewHolder.thumbnail);

                // The card and the thumbnail open the same screen. The item travels as the
                // "video_data" extra, so FeatureItems must be Serializable or Parcelable for
                // putExtra to compile.
                myViewHolder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VideoContentDetails.class);
                        intent.putExtra("video_data", featureItems);
                        mContext.startActivity(intent);
                    }
                });
                myViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VideoContentDetails.class);
                        intent.putExtra("video_data", featureItems);
                        mContext.startActivity(intent);
                    }
                });

                break;

            case ADS_VIEW:
                AdHolder adHolder = (AdHolder) holder;
                // A new banner is requested on every bind, including when a recycled ad row
                // scrolls back into view.
                mbannerAds.loadBannerAds(AdSize.SMART_BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adHolder.adContainer);
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 and any position not divisible by 5 are content rows, while 5, 10, 15 and so
        // on are ad rows. For example, a list of 12 gives ads at rows 5 and 10, and the other ten
        // rows show their items.
        if (position == 0 || position % 5 != 0) {
            return CONTANT_VIEW;
        }
        return ADS_VIEW;
    }

    @Override
    public int getItemCount() {
        return featuredList.size();
    }

    private static class AdHolder extends RecyclerView.ViewHolder {
        private View adContainer;

        AdHolder(View itemView) {
            super(itemView);
            // The ad container is looked up once per holder, so each bind can hand it straight to
            // BannerAds.
            adContainer = itemView.findViewById(R.id.adMobView);
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        private ImageView thumbnail;
        private CardView card_view;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
            count = view.findViewById(R.id.count);
            card_view = view.findViewById(R.id.card_view);
        }
    }
}

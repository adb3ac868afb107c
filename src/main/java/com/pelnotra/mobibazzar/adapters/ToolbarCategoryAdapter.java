/*
 * Shows the toolbar categories in a RecyclerView. Each row displays its title in the bundled bold
 * toolbar font and an icon chosen by the row's position. Tapping a row's icon reports that row's
 * position to the TabCategoryClickListener given to the constructor.
 */
package com.pelnotra.mobibazzar.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.mobibazzar.HomeActivity;
import com.pelnotra.mobibazzar.R;
import com.pelnotra.mobibazzar.listiners.TabCategoryClickListener;
import com.pelnotra.mobibazzar.models.ToolbarCategory;

import java.util.List;

public class ToolbarCategoryAdapter extends RecyclerView.Adapter<ToolbarCategoryAdapter.MyViewHolder> {

    private List<ToolbarCategory> categoryList;
    private Context mContext;
    private TabCategoryClickListener listener;

    /**
     * mContext must be a HomeActivity, because onBindViewHolder casts it to reach the application
     * assets; any other Context throws ClassCastException there.
     */
    public ToolbarCategoryAdapter(Context mContext, List<ToolbarCategory> categoryList, TabCategoryClickListener listener) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View list = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_list_row, parent, false);
        return new MyViewHolder(list);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
        ToolbarCategory category = categoryList.get(position);
        viewHolder.title.setText(category.getmTitle());
        // The typeface is loaded from assets again on every bind.
        Typeface myTypeface = Typeface.createFromAsset(((HomeActivity) mContext).getApplication().getAssets(), "fonts/toolbar_fonts_bold.ttf");
        viewHolder.title.setTypeface(myTypeface);
        setImageOnIcon(viewHolder.iv_icon, position);
        viewHolder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when the row was last bound, not one looked up at
                // click time.
                listener.OnTabClick(position);
            }
        });
    }

    private void setImageOnIcon(ImageView iv_icon, int position) {

        // Icons are tied to positions, not to the category data: 0 gets you_tube, 1 android_apps,
        // 2 website, 3 news and 4 more_items. A sixth or later row gets null, which clears any
        // icon left on a recycled row.
        Drawable drawable = position == 0 ? mContext.getResources().getDrawable(R.drawable.you_tube) :
                position == 1 ? mContext.getResources().getDrawable(R.drawable.android_apps)
                        : position == 2 ? mContext.getResources().getDrawable(R.drawable.website)
                        : position == 3 ? mContext.getResources().getDrawable(R.drawable.news) :
                        position == 4 ? mContext.getResources().getDrawable(R.drawable.more_items) : null;
        iv_icon.setImageDrawable(drawable);

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        private ImageView iv_icon;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvtittle);
            iv_icon = view.findViewById(R.id.iv_icon);
        }
    }
}

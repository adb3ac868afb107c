/*
 * Shows one category screen, chosen by the "position" intent extra, under a custom toolbar.
 * onCreate creates the interstitial helper, reads the position (default 0), sets a blank title,
 * then calls setData, which requests an interstitial ad and picks the title for that position.
 * Only position 0 also places a VideoListFragment into frame_container; positions 1 to 4 change
 * only the title, and any other value keeps the blank one. The toolbar's image view works as a
 * back button.
 */
package com.pelnotra.mobibazzar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.mobibazzar.fragments.VideoListFragment;
import com.pelnotra.mobibazzar.googleAds.InterstitialsAds;

public class CategoryFragmentContainerActivity extends AppCompatActivity  {

    Toolbar toolbar;
    private int pos=0;
    private FragmentManager fm;
    private InterstitialsAds interstitialsAds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_activity);
        interstitialsAds=new InterstitialsAds(this);
        pos=getIntent().getIntExtra("position",0);
        // Runs before setData so the back button and font are set up even when the position
        // matches no case in the switch.
        setToolbar(" ");
        setData(pos);
    }

    private void setData(int position) {
        // The ad request comes before the switch, so it is made for every position.
        interstitialsAds.loadInterstitialAds("ca-app-pub-0000000000000000/0000000001");
        switch (position){
            case 0:
                setToolbar("Video List");
                loadFragment(new VideoListFragment());
                break;
            case 1:
                setToolbar("Apps List");
                break;
            case 2:
                setToolbar("Website List");
                break;
            case 3:
                setToolbar("News List");
                break;
            case 4:
                setToolbar("More Option");
                break;
        }
    }

    /**
     * Looks up the views and loads the font asset again on every call, so positions 0 to 4 do this
     * twice during onCreate.
     */
    private void setToolbar(String para) {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView menu = toolbar.findViewById(R.id.imageView3);
        Typeface myCustomFont = Typeface.createFromAsset(getApplication().getAssets(), "fonts/toolbar_fonts_bold.ttf");
        // Clears the built-in title so that only the custom TextView shows text.
        toolbar.setTitle("");
        menu.setOnClickListener(view -> onBackPressed());
        toolbarTitle.setText(para);
        toolbarTitle.setTypeface(myCustomFont);
    }

    public void loadFragment(Fragment fragment){
        fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fm.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container,fragment);
        // A null name with the inclusive flag pops every back-stack entry. Because the replace is
        // not added to the back stack, the new fragment becomes the root, and back leaves the
        // activity.
        fm.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.commit();
    }
}

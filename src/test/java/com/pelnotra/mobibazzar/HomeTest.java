/*
 * Robolectric checks of the home screen: the toolbar points, the five category icons, and the
 * video grid read from the bundled asset. They also check that the first two icons open
 * CategoryFragmentContainerActivity with the matching title. assertVideoGrid is shared by the
 * dashboard and the YouTube category screen, since both show the same grid.
 */
package com.pelnotra.mobibazzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.mobibazzar.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsPointsCategoriesAndTheVideoGridWithFullWidthAdRows() {
        // Saved before the activity starts, because onCreate reads the points into the toolbar.
        new SessionManager(RuntimeEnvironment.getApplication()).savePoints(40);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals("40", ((TextView) home.findViewById(R.id.count)).getText().toString());

        RecyclerView categories = home.findViewById(R.id.recycler_view);
        // Screens.texts collects in tree order, so this also checks the order of the labels.
        assertEquals(Arrays.asList("YouTube", "Apps", "Website", "News", "More"), Screens.texts(categories));
        for (int i = 0; i < 5; i++) {
            assertNotNull(((ImageView) categories.getChildAt(i).findViewById(R.id.iv_icon)).getDrawable());
        }
        assertVideoGrid(home.findViewById(R.id.rv_recent));
    }

    @Test
    public void categoryIconsOpenTheirScreenAndBackReturns() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView categories = home.findViewById(R.id.recycler_view);

        // The click only records an intent, which the test then turns into the target activity by
        // hand.
        categories.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        Intent youTube = shadowOf(home).getNextStartedActivity();
        CategoryFragmentContainerActivity videos =
                Robolectric.buildActivity(CategoryFragmentContainerActivity.class, youTube).setup().get();
        assertEquals("Video List", ((TextView) videos.findViewById(R.id.toolbar_title)).getText().toString());
        assertVideoGrid(videos.findViewById(R.id.rv_recent));

        categories.getChildAt(1).findViewById(R.id.iv_icon).performClick();
        CategoryFragmentContainerActivity apps = Robolectric.buildActivity(
                CategoryFragmentContainerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Apps List", ((TextView) apps.findViewById(R.id.toolbar_title)).getText().toString());

        // The toolbar's menu icon, which the test expects to finish the screen.
        apps.findViewById(R.id.imageView3).performClick();
        assertTrue(apps.isFinishing());
    }

    /** The asset's 12 entries, with full-width ad rows in place of positions 5 and 10. */
    private static void assertVideoGrid(RecyclerView grid) {
        assertEquals(12, grid.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so all 12
        // rows must be on screen for the loop below.
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Arrays.asList("Cooking basics", "points: 15"), Screens.texts(first));
        for (int position = 0; position < 12; position++) {
            RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(position);
            boolean ad = position == 5 || position == 10;
            // The span is read from each row's layout params, so it is what the grid's span lookup
            // returned for that position.
            assertEquals(ad ? 2 : 1, ((GridLayoutManager.LayoutParams) row.itemView.getLayoutParams()).getSpanSize());
            assertEquals(ad, row.itemView.findViewById(R.id.card_view) == null);
        }
    }
}

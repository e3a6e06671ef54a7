/*
 * Launches the app and walks the three tabs, checking that each selection puts the expected
 * fragment in R.id.container. It also checks the default language labels and that the banner
 * container stays visible with exactly one AdView after a pause and resume and after each tab
 * change.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.galrivia.tablayoutview.R;
import com.galrivia.translatecnen.fragment.HistoryFragment;
import com.galrivia.translatecnen.fragment.HomeFragment;
import com.galrivia.translatecnen.fragment.SettingsFragment;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class AppTest extends AppTestBase {

    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() {
        launch();
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("Chinese (Simplified)", text(R.id.tv_sourcelan));
        assertEquals("English", text(R.id.tv_targetlan));
        // The banner check that follows confirms that a pause and resume of the activity leaves
        // the ad in place.
        controller.pause().resume();
        banner();
        tab(1);
        assertTrue(shown() instanceof HistoryFragment);
        banner();
        tab(2);
        assertTrue(shown() instanceof SettingsFragment);
        banner();
        tab(0);
        assertTrue(shown() instanceof HomeFragment);
    }

    /**
     * Reads the fragment currently held in the container; because tab() idles the looper, this
     * reflects the transaction the tab selection committed.
     */
    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    private void banner() {
        ViewGroup ads = activity.findViewById(R.id.ad_view_container);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }
}

/*
 * Hosts the three tabs and swaps a new fragment into R.id.container whenever a tab is chosen,
 * passing it the tab's title. It also creates the billing helper in onCreate and keeps it in a
 * static field for other classes. When the purchase with sku "cn_all_removeid" succeeds, it saves
 * a "removeid" flag and rebuilds the fragment of the tab on screen.
 */
package com.galrivia.translatecnen;

import android.app.Fragment;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galrivia.stubs.GoogleBillingUtil;
import com.galrivia.tablayoutview.R;
import com.galrivia.translatecnen.fragment.HistoryFragment;
import com.galrivia.translatecnen.fragment.HomeFragment;
import com.galrivia.translatecnen.fragment.SettingsFragment;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.google.android.material.tabs.TabLayout;

/**
 * The three tabs, Home, History and Settings; a tab's fragment is made anew each time it is chosen.
 */
public class MainActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, GoogleBillingUtil.OnPurchaseFinishedListener {
    /**
     * Static, so it outlives this activity; it is null until the first onCreate and is replaced on
     * each onCreate.
     */
    private static GoogleBillingUtil googleBillingUtil;
    private TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before any caller uses getGoogleBillingUtil.
        googleBillingUtil = new GoogleBillingUtil(this);
        mTabLayout = findViewById(R.id.tab_layout);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_home));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_history));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_settings));
        mTabLayout.addOnTabSelectedListener(this);
        // The first added tab is selected before the listener is attached, so onTabSelected never
        // fires for it; this call shows its fragment.
        showFragment(0);
    }

    public static GoogleBillingUtil getGoogleBillingUtil() {
        return googleBillingUtil;
    }

    private void showFragment(int position) {
        // The title comes from the tab's text string resource and is passed to the fragment's
        // newInstance.
        String title = mTabLayout.getTabAt(position).getText().toString();
        Fragment fragment;
        if (position == 0) {
            // Any position other than 0 or 1 falls through to Settings.
            fragment = HomeFragment.newInstance(title);
        } else if (position == 1) {
            fragment = HistoryFragment.newInstance(title);
        } else {
            fragment = SettingsFragment.newInstance(title);
        }
        // replace drops the previous fragment, so a tab's state is not kept between visits.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showFragment(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The only place that stores "removeid"; the tab shown is made anew so that its ads go.
     */
    @Override
    public void onPurchaseSuccess(String sku) {
        // Any other sku is ignored.
        if ("cn_all_removeid".equals(sku)) {
            // put stores a Boolean with putBoolean in the "data" preferences file.
            new SharedPreferencesHelper(this, "data").put("removeid", true);
            showFragment(mTabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public void onPurchaseFail(String sku) {
    }
}

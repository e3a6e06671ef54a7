/*
 * Settings screen whose rows each route through one onClick switch to share, rate, contact,
 * privacy policy, help, purchase, background colour, auto-voice toggle or voice-speed choice.
 * Choices persist in the "data" preference file under "auto", "index" and "voicespeed", which
 * other screens read later. The "removeid" flag is read only in onCreateView; it decides both
 * whether the banner ad loads and whether the remove-ads row is visible, so a change takes effect
 * when the view is rebuilt. The background is applied when the view is created and again after
 * each colour pick.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galrivia.tablayoutview.R;
import com.galrivia.translatecnen.MainActivity;
import com.galrivia.translatecnen.activity.HelpActivity;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.AnimatedColorPickerDialog;

/**
 * Registers itself as the click listener for every setting row and dispatches on the clicked
 * view's id.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    private Activity mActivity;
    private static String TAG = "gucdxj";
    private ScrollView mScrollView;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private CheckBox mAutoVoice;
    private AdView adView;
    private FrameLayout adContainerView;


    /**
     * Reset to -1 each time the speed dialog opens, then set to the index the user taps.
     */
    int yourChoice;


    public static SettingsFragment newInstance(String param1) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();

        args.putString("agrs1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.setting, container, false);
        RelativeLayout share_layout = view.findViewById(R.id.share_layout);
        RelativeLayout rate_layout = view.findViewById(R.id.rate_layout);
        RelativeLayout contact_layout = view.findViewById(R.id.contact_layout);
        RelativeLayout about_layout = view.findViewById(R.id.about_layout);
        RelativeLayout setBgLayout = view.findViewById(R.id.set_bg_layout);
        RelativeLayout unitLayout = view.findViewById(R.id.unit_layout);

        RelativeLayout help_layout = view.findViewById(R.id.help_layout);
        RelativeLayout remove_id_layout = view.findViewById(R.id.remove_id_layout);

        RelativeLayout voiceSpeedLayout = view.findViewById(R.id.voice_speed_layout);

        adContainerView = view.findViewById(R.id.ad_view_container);

        // Looks up the checkbox by an id from the appcompat library's R class rather than the
        // app's own.
        mAutoVoice = view.findViewById(androidx.appcompat.R.id.checkbox);
        mScrollView = view.findViewById(R.id.scroll_view);

        share_layout.setOnClickListener(this);
        rate_layout.setOnClickListener(this);
        contact_layout.setOnClickListener(this);
        about_layout.setOnClickListener(this);
        setBgLayout.setOnClickListener(this);
        unitLayout.setOnClickListener(this);
        help_layout.setOnClickListener(this);
        remove_id_layout.setOnClickListener(this);
        voiceSpeedLayout.setOnClickListener(this);

        sharedPreferencesHelper = new SharedPreferencesHelper(mActivity, "data");

        // getAutoVoice defaults to "on", so the box starts checked before anything has been saved.
        if (getAutoVoice().equals("on")) {
            mAutoVoice.setChecked(true);
        } else {
            mAutoVoice.setChecked(false);
        }

        // The voice-speed row is offered only on API 23 (M) and later; on older versions it is
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            voiceSpeedLayout.setVisibility(View.VISIBLE);
        } else {
            voiceSpeedLayout.setVisibility(View.GONE);
        }


        ToolsHelper.setBackGround(mScrollView, sharedPreferencesHelper, mActivity);//设置背景


        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = new AdView(mActivity);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);
        // When ads are not removed, both the banner and the purchase row show; otherwise both are
        // hidden.
        if (!sharedPreferencesHelper.getBoolean("removeid", false)) {
            loadBanner();
            adContainerView.setVisibility(View.VISIBLE);
            remove_id_layout.setVisibility(View.VISIBLE);
            Log.e(TAG, "no paid");
        } else {
            remove_id_layout.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);
            Log.e(TAG, "paid");

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the banner created in onCreateView.
        adView.destroy();
        super.onDestroyView();
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().build();


        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);


        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Same conversion as in HistoryFragment: 1440 px at density 3.5 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_layout:
                // The shared message is the app name followed by the store listing address built
                // from this package's name.
                ToolsHelper.shareText(mActivity, mActivity.getResources().getString(R.string.app_name), mActivity.getResources().getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + mActivity.getPackageName());
                break;
            case R.id.rate_layout:
                ToolsHelper.goToAppStore(mActivity.getApplicationContext(), mActivity.getPackageName());
                break;
            case R.id.contact_layout:
                ToolsHelper.setEmailToUs(mActivity, mActivity.getResources().getString(R.string.app_name));
                break;
            case R.id.about_layout:
                ToolsHelper.goToPrivacyPolicy(mActivity);
                break;
            case R.id.set_bg_layout:
                setBgView();
                break;
            case R.id.help_layout:
                Intent intent_help = new Intent(mActivity, HelpActivity.class);
                mActivity.startActivity(intent_help);
                break;

            case R.id.remove_id_layout:
                Log.e(TAG, "remove click");
                // Starts the in-app purchase of product "cn_all_removeid" through the billing
                // helper held by MainActivity.
                MainActivity.getGoogleBillingUtil().purchaseInApp(mActivity, "cn_all_removeid");
                break;

            // This row toggles the auto-voice setting and its checkbox.
            case R.id.unit_layout:
                setAutoVoiceView();

                break;
            case R.id.voice_speed_layout:
                showSingleChoiceDialog();
                break;

        }
    }

    private void setBgView() {
        // The palette has ten entries. The colour int that the user taps is stored as-is under
        // "index", and setBackGround is then called again so the screen updates at once.
        new AnimatedColorPickerDialog.Builder(mActivity)
                .setTitle(mActivity.getResources().getString(R.string.select_bg))
                .setColors(new int[]{0xFFCCDB37, 0xFF4491DF, 0xFFBE3522, 0xFF0A9341, 0xFF00BFFF, 0xFF0A9341, 0xFF27408B, 0xFFCD6600, 0xFF53868B, 0xFFA020F0})
                .setOnColorClickListener(new AnimatedColorPickerDialog.ColorClickListener() {
                    @Override
                    public void onColorClick(int color) {

                        setBackgroundIndex(color);//设置背景
                        Log.e(TAG, "color=" + color);
                        ToolsHelper.setBackGround(mScrollView, sharedPreferencesHelper, mActivity);//设置背景

                    }
                })
                .create().show();
    }

    /**
     * Any stored value other than "on" is treated as off, so the toggle always writes "on" or
     * "off".
     */
    public void setAutoVoiceView() {
        if (getAutoVoice().equals("on")) {
            setAutoVoice("off");//如果是on则将其更改为off并且设置checkbox为false
            mAutoVoice.setChecked(false);
        } else {
            setAutoVoice("on");//反之如果是off则将其更改为on并且设置checkbox为true
            mAutoVoice.setChecked(true);
        }
    }

    /**
     * 获取 是否自动播放状态
     */
    public String getAutoVoice() {
        // Defaults to "on" when the key has never been written.
        return sharedPreferencesHelper.getString("auto", "on");
    }

    /**
     * 设置 是否自动播放状态（保存到 SharedPreferences中）
     */
    public void setAutoVoice(String autoVoice) {
        sharedPreferencesHelper.put("auto", autoVoice);
    }

    /**
     * 设置背景文件下标
     */
    public void setBackgroundIndex(int index) {
        sharedPreferencesHelper.put("index", index);
    }

    /**
     * 获取背景当前显示的文件下标
     */
    public int getBackgroundIndex() {
        // Defaults to 1 when no background has been chosen.
        return sharedPreferencesHelper.getInt("index", 1);
    }

    /**
     * 播放语速对话框
     */
    private void showSingleChoiceDialog() {
        // The four labels map to indexes 0–3, and the saved "voicespeed" value (default 2, the
        // third item) is preselected. Tapping an item saves that index at once and closes the
        // dialog, so no confirm step is needed. The button only closes the dialog without saving.
        final String[] items = new String[]{mActivity.getResources().getString(R.string.voice_speed1), mActivity.getResources().getString(R.string.voice_speed2), mActivity.getResources().getString(R.string.voice_speed3), mActivity.getResources().getString(R.string.voice_speed4)};
        yourChoice = -1;
        int voiceSpeed = sharedPreferencesHelper.getInt("voicespeed", 2);

        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(mActivity);
        singleChoiceDialog.setTitle(mActivity.getResources().getString(R.string.voice_speed_title));
        // 第二个参数是默认选项
        singleChoiceDialog.setSingleChoiceItems(items, voiceSpeed,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        yourChoice = which;

                        sharedPreferencesHelper.put("voicespeed", yourChoice);


                        dialog.dismiss();
                    }
                });
        singleChoiceDialog.setPositiveButton(mActivity.getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        singleChoiceDialog.show();
    }
}

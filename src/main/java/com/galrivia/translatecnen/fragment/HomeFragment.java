/*
 * Runs a two-pane translation screen: the user types or dictates text in a source box and the
 * result lands in a target box, with the two languages held as indices into a list loaded from
 * BeanArray and stored in a preferences file named "data". Clicks all go through onClick; a
 * translation runs on a worker thread that calls Google.translate, which reports back through
 * mhandler by message code. The handler fills the opposite box, may speak it, saves the pair as
 * history and, on every third result, may show an interstitial ad. onCreateView must call
 * findView, setListener, initData and initView in that order, because initView reads the list and
 * preferences that initData loads, and onResume reloads the banner and interstitial ads each time.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrivia.globaltranslate.activity.SecondSelectLanguageActivity;
import com.galrivia.globaltranslate.activity.SelectLanguageActivity;
import com.galrivia.globaltranslate.data.Bean;
import com.galrivia.globaltranslate.data.BeanArray;
import com.galrivia.tablayoutview.R;
import com.galrivia.translatecnen.Entity.TranslatedData;
import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnen.http.Google;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.KyLoadingBuilder;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener, TextWatcher {

    private static final String TAG = "gucdxj";

    /**
     * Posted by playTTS when ToolsHelper.play reports the language as unsupported; mhandler turns
     * it into a toast.
     */
    private static final int LANGUAGE_NOT_SUPPORT = 404;

    /**
     * These fields are static, so they are shared by every instance of the fragment and outlive
     * any one of them. initData, saveSelectLanguagePreference and changeLanguage overwrite the
     * starting value, and speakSource uses it as the speech-recognition language.
     */
    private static String mSourceLanguage = ToolsHelper.getChineseType(MyApplication.getContext());
    private static String mTargetLanguage = "en";
    /**
     * List of language entries loaded by initData; mFirstIndex and mSecondIndex are positions in
     * it, so each must be below its size or every get call here throws.
     */
    private static List<Bean> mDatas;
    /**
     * The source position is persisted under "select" (default 103) and the target position under
     * "secondselect" (default 99).
     */
    private static int mFirstIndex;
    private static int mSecondIndex;
    private TextToSpeech textToSpeech;
    /**
     * 值:0&1
     */
    private static int mSwapValue = 1;
    /**
     * Request codes that onActivityResult switches on: two for speech results and two for the
     * language pickers. They must stay distinct.
     */
    private static final int RESULT_SPEECH_SOURCE = 1;
    private static final int RESULT_SPEECH_TARGET = 2;
    private static final int FIRST_LANGUAGE_CODE = 100;
    private static final int SECOND_LANGUAGE_CODE = 101;
    private TextView mSourceCountry;
    private TextView mTargetCountry;
    private TextView mSwapCountry;

    private EditText mSourceText;
    private TextView mTargetText;

    private ImageView mSourcePaste;
    private ImageView mSourceSpeaker;
    private ImageView mSourceVoice;
    private ImageView mDeleteText;

    private FloatingActionButton mTranslateButton;

    private ImageView mTargetPaste;
    private ImageView mTargetShare;
    private ImageView mTargetSpeaker;
    private ImageView mTargetVoice;

    private LinearLayout mLinearLayoutBg;

    /**
     * Application object whose DAO stores history rows in addTranslatedData.
     */
    private MyApplication instance;
    /**
     * Created fresh by each showLoadingView call and dismissed by mhandler or by playTTS.
     */
    private KyLoadingBuilder mLoadingView;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Activity mActivity;

    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Stays null until the load callback in onResume sets it, and goes back to null once the ad is
     * shown or fails to load. mhandler only shows it when it is non-null.
     */
    private InterstitialAd mInterstitialAd;

    private RelativeLayout mSourceRel;
    private RelativeLayout mTargetRel;

    /**
     * Stores the argument under the key "agrs1"; nothing in this class reads it back.
     */
    public static HomeFragment newInstance(String param1) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept as the Context for toasts, ads, the clipboard, preferences and
        // starting other activities, so those calls need the fragment to be attached.
        this.mActivity = activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);


        // The order matters: the listeners need the views, and initView needs the list and
        // preferences loaded by initData.
        findView(view);
        setListener();
        initData();
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Relabels the languages and reapplies the background each time the screen returns, for
        // example after a language picker or a settings screen closes.
        initView();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Asks for a new interstitial on every resume; a successful load replaces mInterstitialAd
        // and attaches the callbacks below.
        InterstitialAd.load(mActivity, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the reference keeps mhandler from trying to show an ad that
                        // failed to load.
                        mInterstitialAd = null;
                    }
                });


        // Create a new ad view in place of the one the last resume added.
        if (adView != null) {
            adContainerView.removeView(adView);
            adView.destroy();
        }
        adView = new AdView(mActivity);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        loadBanner();

        // When the "removeid" flag is true the banner container is hidden; otherwise it is shown.
        if (!sharedPreferencesHelper.getBoolean("removeid", false)) {
            loadBanner();
            adContainerView.setVisibility(View.VISIBLE);
            Log.e(TAG, "no paid");
        } else {
            adContainerView.setVisibility(View.GONE);
            Log.e(TAG, "paid");
        }

    }

    @Override
    public void onDestroyView() {
        // Releases the banner when the view is torn down; onResume builds a new one the next time.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * The size must be set on adView before loadAd, and adView must already exist, which onResume
     * ensures before calling this.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        adView.loadAd(adRequest);
    }

    /**
     * Works out the banner width in density-independent pixels as screen pixels divided by
     * density, truncated by the int cast. For example, 1080 px at density 2.625 gives 411.43, so
     * 411; 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }

    /**
     * Looks up every view by id in the home_fragment layout; it must run before setListener and
     * before anything reads these fields.
     */
    private void findView(View view) {

        mSourceCountry = view.findViewById(R.id.tv_sourcelan);
        mTargetCountry = view.findViewById(R.id.tv_targetlan);
        mSwapCountry = view.findViewById(R.id.btnSwap);

        mSourceText = view.findViewById(R.id.txtBox_sentence);
        mTargetText = view.findViewById(R.id.tv_translation);

        mSourcePaste = view.findViewById(R.id.btn_paste);
        mSourceSpeaker = view.findViewById(R.id.btn_mic);
        mSourceVoice = view.findViewById(R.id.btn_speak_word);
        mDeleteText = view.findViewById(R.id.btn_clear);
        mTranslateButton = view.findViewById(R.id.btn_translate);

        mTargetPaste = view.findViewById(R.id.btn_copy);
        mTargetShare = view.findViewById(R.id.btn_share);
        mTargetSpeaker = view.findViewById(R.id.btn_speak_target);
        mTargetVoice = view.findViewById(R.id.btn_speak_translation);

        mLinearLayoutBg = view.findViewById(R.id.line_bg);

        adContainerView = view.findViewById(R.id.ad_view_container);

        mSourceRel = view.findViewById(R.id.source_rel);
        mTargetRel = view.findViewById(R.id.target_rel);


    }

    /**
     * Sends every button and both language rows to onClick, and watches the source box so
     * onTextChanged can toggle its buttons.
     */
    private void setListener() {

        mSwapCountry.setOnClickListener(this);
        mSourcePaste.setOnClickListener(this);
        mSourceSpeaker.setOnClickListener(this);
        mSourceVoice.setOnClickListener(this);
        mDeleteText.setOnClickListener(this);
        mTranslateButton.setOnClickListener(this);
        mTargetPaste.setOnClickListener(this);
        mTargetShare.setOnClickListener(this);
        mTargetSpeaker.setOnClickListener(this);
        mTargetVoice.setOnClickListener(this);

        mSourceText.addTextChangedListener(this);
        mSourceRel.setOnClickListener(this);
        mTargetRel.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id; the Intent is used only by the two language-picker
     * cases.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // swapLanguage flips mSwapValue and sets fixed labels. swapView then exchanges the
            // indices, saves them and relabels from the list, replacing the labels swapLanguage
            // just set.
            case R.id.btnSwap:
                swapLanguage();
                swapView();
                break;
            case R.id.btn_paste:
                //复制原文
                ClipboardManager mCopy1 = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only non-empty text; with an empty box the clipboard keeps whatever it
                // held.
                if (!mSourceText.getText().toString().equals("")) {
                    mCopy1.setText(mSourceText.getText().toString());
                }
                break;
            case R.id.btn_clear:
                //清空文本
                ToolsHelper.deleteEditTextStr(mSourceText);
                ToolsHelper.deleteTextViewStr(mTargetText);
                updateTargetView();
                break;
            case R.id.btn_translate:
                //翻译
                translateStr(true);
                break;
            case R.id.btn_share:
                //分享
                ToolsHelper.shareText(mActivity, mActivity.getResources().getString(R.string.app_name), mTargetText.getText().toString());
                break;
            case R.id.btn_copy:
                //复制译文
                ClipboardManager mCopy = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (!mTargetText.getText().toString().equals("")) {
                    mCopy.setText(mTargetText.getText().toString());
                }
                break;
            case R.id.btn_mic:
                speakSource();
                break;
            case R.id.btn_speak_target:
                speakTarget();
                break;
            case R.id.btn_speak_word:

                // Speaks the source text in the language of the entry at mFirstIndex.
                playTTS(mSourceText.getText().toString(), mDatas.get(mFirstIndex).getLan());
                break;
            case R.id.source_rel:

                // The chosen index comes back in onActivityResult under FIRST_LANGUAGE_CODE; the
                // target picker below returns under SECOND_LANGUAGE_CODE.
                intent.setClass(mActivity, SelectLanguageActivity.class);
                startActivityForResult(intent, FIRST_LANGUAGE_CODE);
                break;
            case R.id.target_rel:
                intent.setClass(mActivity, SecondSelectLanguageActivity.class);
                startActivityForResult(intent, SECOND_LANGUAGE_CODE);
                break;
            case R.id.btn_speak_translation:
                playTTS(mTargetText.getText().toString(), mDatas.get(mSecondIndex).getLan());
                break;
            default:
                break;
        }
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment. The worker threads in translateStr and playTTS post their results here, so the
     * views are updated on that thread.
     */
    private final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // A source result goes into the target box, then the pair is saved to history and
                // the ad counter advances.
                case Google.SOURCE_RESULT:
                    // Dismisses the spinner that translateStr showed before the request started.
                    mLoadingView.dismiss();
                    mTargetText.setText(msg.getData().getString("result"));

                    // When auto voice is on, the result is spoken in the target language, the one
                    // at mSecondIndex.
                    if (ToolsHelper.autoVoiceIsOn(sharedPreferencesHelper)) {
                        playTTS(msg.getData().getString("result"), mDatas.get(mSecondIndex).getLan());
                    }

                    updateTargetView();
                    // History is saved only after the result is in the box, because
                    // addTranslatedData reads both boxes.
                    addTranslatedData();

                    // The counter starts at 1 and is checked before it goes up, so an ad is
                    // offered on the 3rd, 6th, 9th result and so on. For example, a stored 3
                    // triggers an ad and then becomes 4. Both result cases share this counter.
                    int showcount = sharedPreferencesHelper.getInt("showcount", 1);
                    if (showcount % 3 == 0) {
                        boolean permission = sharedPreferencesHelper.getBoolean("removeid", false);
                        if (!permission) {

                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(mActivity);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }

                            Log.e(TAG, "no paid");
                        } else {
                            Log.e(TAG, "paid");
                        }
                    }

                    // The counter advances whether or not an ad was due or shown, and whether or
                    // not the paid flag is set.
                    showcount++;

                    sharedPreferencesHelper.putInt("showcount", showcount);


                    break;
                // A target result goes back into the source box after a reverse translation.
                // The cursor is placed at its end.
                case Google.TARGET_RESULT:
                    mLoadingView.dismiss();
                    mSourceText.setText(msg.getData().getString("result"));
                    // Moves the cursor to the end of the new text; this reads the "result"
                    // string's length, so that string must be present.
                    mSourceText.setSelection(msg.getData().getString("result").length());

                    updateTargetView();
                    if (ToolsHelper.autoVoiceIsOn(sharedPreferencesHelper)) {
                        // In this direction the spoken language is the source one, at mFirstIndex.
                        playTTS(msg.getData().getString("result"), mDatas.get(mFirstIndex).getLan());
                    }
                    addTranslatedData();

                    // Same "showcount" rule as the source case: an ad is offered when the stored
                    // value is a multiple of 3.
                    int i = sharedPreferencesHelper.getInt("showcount", 1);
                    if (i % 3 == 0) {
                        boolean permission = sharedPreferencesHelper.getBoolean("removeid", false);
                        if (!permission) {

                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(mActivity);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }

                            Log.e(TAG, "弹插屏");
                        } else {
                            Log.e(TAG, "不弹插屏");
                        }
                    }

                    i++;

                    sharedPreferencesHelper.putInt("showcount", i);

                    break;
                case Google.FAIL:

                    // On failure the spinner is closed and a toast is shown; neither box is
                    // changed.
                    mLoadingView.dismiss();
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.translate_fail), Toast.LENGTH_SHORT).show();
                    break;
                case LANGUAGE_NOT_SUPPORT:
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.voice_not_support), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * With mSource true this sends the source box text; with false it sends the target box text
     * for a reverse translation. It stops early with a toast when there is no network or when the
     * text to send is empty.
     */
    private void translateStr(final boolean mSource) {
        //判断网络链接
        if (!checkNetwork(mActivity)) {
            return;
        }
        // The request is refused when the box whose text would be sent is empty.
        if (TextUtils.isEmpty(mSource ? mSourceText.getText() : mTargetText.getText())) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.translate_str_null), Toast.LENGTH_SHORT).show();
            return;
        }
        //加载中
        showLoadingView();

        // The network call runs off the UI thread. It receives the handler, the swap value, the
        // direction flag and both language codes, and posts its result to mhandler, which picks
        // the box to fill.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (mSource) {
                    Google.translate(mSourceText.getText().toString(), mhandler, mSwapValue, mSource, mDatas.get(mFirstIndex).getLan(), mDatas.get(mSecondIndex).getLan());
                } else {
                    Google.translate(mTargetText.getText().toString(), mhandler, mSwapValue, mSource, mDatas.get(mFirstIndex).getLan(), mDatas.get(mSecondIndex).getLan());
                }
            }
        }).start();
    }

    /**
     * Returns false and shows a toast only when ToolsHelper reports no connection; otherwise it
     * returns true.
     */
    private boolean checkNetwork(Activity mContext) {
        if (!ToolsHelper.isNetworkConnected(mContext) && mContext != null) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.network_not_connect), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Needs initData to have run, since it reads mDatas at both indices and the preferences
     * helper.
     */
    private void initView() {
        mSourceCountry.setText(mDatas.get(mFirstIndex).getCountry());
        mTargetCountry.setText(mDatas.get(mSecondIndex).getCountry());
        ToolsHelper.setBackGround(mLinearLayoutBg, sharedPreferencesHelper, mActivity);
        updateTargetView();
    }

    /**
     * Loads the preferences, the swap value, the language list and both indices. With the defaults
     * of 103 and 99, the list needs at least 104 entries.
     */
    private void initData() {
        instance = MyApplication.getInstances();
        sharedPreferencesHelper = new SharedPreferencesHelper(mActivity, "data");
        mSwapValue = sharedPreferencesHelper.getInt("swap", 1);

        mDatas = BeanArray.getBeanArray(mActivity);
        mFirstIndex = sharedPreferencesHelper.getInt("select", 103);
        mSecondIndex = sharedPreferencesHelper.getInt("secondselect", 99);

        // Caches the language codes that the speech recognizer uses.
        mSourceLanguage = mDatas.get(mFirstIndex).getLan();
        mTargetLanguage = mDatas.get(mSecondIndex).getLan();

    }

    /**
     * Toggles between 1 and 0, sets fixed labels and saves the new value under "swap". For
     * example, 1 becomes 0 and the source label becomes the English string.
     */
    private void swapLanguage() {
        if (mSwapValue == 1) {
            mSwapValue = 0;
            mSourceCountry.setText(R.string.english);
            mTargetCountry.setText(R.string.chinese);
            sharedPreferencesHelper.put("swap", 0);
        } else {
            mSwapValue = 1;
            mSourceCountry.setText(R.string.chinese);
            mTargetCountry.setText(R.string.english);
            sharedPreferencesHelper.put("swap", 1);
        }
    }

    /**
     * The order matters: displaySetFlag reads the indices back from preferences, so they must be
     * saved first.
     */
    private void swapView() {
        swapTranslateCountry();
        saveSelectLanguagePreference();
        displaySetFlag();
    }

    /**
     * Reads back the indices that were just saved. getLanguage's value goes through String.valueOf
     * and Integer.parseInt to become an int resource id for setText, so its text form must be a
     * decimal integer or parseInt throws.
     */
    private void displaySetFlag() {
        mFirstIndex = sharedPreferencesHelper.getInt("select", 103);
        mSecondIndex = sharedPreferencesHelper.getInt("secondselect", 99);
        mSourceCountry.setText(Integer.parseInt(String.valueOf(mDatas.get(mFirstIndex).getLanguage())));
        mTargetCountry.setText(Integer.parseInt(String.valueOf(mDatas.get(mSecondIndex).getLanguage())));
    }

    /**
     * Persists both indices and refreshes the cached language codes from the list.
     */
    private void saveSelectLanguagePreference() {
        sharedPreferencesHelper.putInt("select", mFirstIndex);
        sharedPreferencesHelper.putInt("secondselect", mSecondIndex);
        mSourceLanguage = mDatas.get(mFirstIndex).getLan();
        mTargetLanguage = mDatas.get(mSecondIndex).getLan();
    }

    private void swapTranslateCountry() {
        // The local copy holds the old first index while the two statics trade values. For
        // example, 103 and 99 become 99 and 103.
        int firstIndex = mFirstIndex;
        mFirstIndex = mSecondIndex;
        mSecondIndex = firstIndex;
    }

    /**
     * Starts the system speech recognizer in the source language, asking for one free-form result
     * that arrives under RESULT_SPEECH_SOURCE. When no activity can handle the intent, a toast is
     * shown instead.
     */
    private void speakSource() {
        if (!checkNetwork(mActivity)) {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mSourceLanguage);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, mSourceLanguage);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Record");
        try {
            startActivityForResult(intent, RESULT_SPEECH_SOURCE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.tts_not_support), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as speakSource but with the target language, and the result comes back under
     * RESULT_SPEECH_TARGET.
     */
    private void speakTarget() {
        if (!checkNetwork(mActivity)) {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mTargetLanguage);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, mTargetLanguage);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Record");
        try {
            startActivityForResult(intent, RESULT_SPEECH_TARGET);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.tts_not_support), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Routes speech results into a box and starts a translation, and applies a picked language to
     * an index and its label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode) {
            case RESULT_SPEECH_SOURCE: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // Only the first recognized phrase is used, since speakSource asked for at
                    // most one. It fills the source box, puts the cursor at the end and translates
                    // forward.
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (text.get(0) != null && text.get(0) != "") {
                        mSourceText.setText(text.get(0));
                        mSourceText.setSelection(text.get(0).length());
                        translateStr(true);
                    }
                }
                break;
            }
            case RESULT_SPEECH_TARGET: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (text.get(0) != null && text.get(0) != "") {
                        // The dictated phrase goes into the target box and is translated in
                        // reverse, which fills the source box through TARGET_RESULT.
                        mTargetText.setText(text.get(0));
                        translateStr(false);
                    }
                }
                break;
            }
            case FIRST_LANGUAGE_CODE:
                if (data != null) {

                    // Uses 1 when the picker sent no "index" extra. It updates the index and its
                    // label, then refreshes the cached language codes used by the speech
                    // recognizer.
                    int index = data.getIntExtra("index", 1);
                    mFirstIndex = index;
                    mSourceCountry.setText(mDatas.get(index).getCountry());

                    changeLanguage();
                }
                break;
            case SECOND_LANGUAGE_CODE:

                if (data != null) {
                    int index = data.getIntExtra("index", 1);
                    mSecondIndex = index;
                    mTargetCountry.setText(mDatas.get(index).getCountry());

                    changeLanguage();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Saves a history row only when both boxes hold text, storing each language index with its
     * text.
     */
    private void addTranslatedData() {
        if (!mSourceText.getText().toString().equals("") && !mTargetText.getText().toString().equals("")) {
            TranslatedData data = new TranslatedData(null, mFirstIndex, mSourceText.getText().toString(), mSecondIndex, mTargetText.getText().toString());
            instance.getTranslatedDataDao().insert(data);
        }
    }

    /**
     * Builds a new loading dialog with an icon and text on each call and shows it right away.
     */
    public void showLoadingView() {
        // 创建KyLoadingBuilder对象
        mLoadingView = new KyLoadingBuilder(mActivity);
        // 设置加载动画资源
        mLoadingView.setIcon(R.drawable.pic_loading);
        // 设置提示文字
        mLoadingView.setText(mActivity.getResources().getString(R.string.loading));
        // 显示加载动画
        mLoadingView.show();
    }

    /**
     * ToolsHelper.play runs on a worker thread and reports whether the language is supported. If
     * it is, the audio plays at the saved "voicespeed" (default 2). If not, the toast is raised
     * through mhandler instead of from this thread.
     */
    private void playTTS(final String str, final String lan) {
        new Thread(new Runnable() {

            @Override
            public void run() {

                boolean isLanSupport = ToolsHelper.play(str, lan, mActivity);
                if (mLoadingView != null) {
                    mLoadingView.dismiss();
                }
                if (isLanSupport) {
                    ToolsHelper.playAudio(mActivity, sharedPreferencesHelper.getInt("voicespeed", 2));
                } else {
                    Message msg = Message.obtain();
                    msg.what = LANGUAGE_NOT_SUPPORT;
                    mhandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Called after a picker result so the speech recognizer uses the newly chosen languages.
     */
    private void changeLanguage() {
        mSourceLanguage = mDatas.get(mFirstIndex).getLan();
        mTargetLanguage = mDatas.get(mSecondIndex).getLan();
    }

    /**
     * Shows share, speak and copy for the target only when it has text; INVISIBLE keeps their
     * layout space when hidden.
     */
    private void updateTargetView() {
        if (mTargetText.getText().toString().length() > 0) {
            mTargetShare.setVisibility(View.VISIBLE);
            mTargetVoice.setVisibility(View.VISIBLE);
            mTargetPaste.setVisibility(View.VISIBLE);
        } else {
            mTargetShare.setVisibility(View.INVISIBLE);
            mTargetVoice.setVisibility(View.INVISIBLE);
            mTargetPaste.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Hides the clear and speak buttons when the source box is empty, then rechecks the
     * target-side buttons.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            mDeleteText.setVisibility(View.INVISIBLE);
            mSourceVoice.setVisibility(View.INVISIBLE);

        } else {
            mDeleteText.setVisibility(View.VISIBLE);
            mSourceVoice.setVisibility(View.VISIBLE);

        }
        updateTargetView();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Shows the saved translation history newest first and lets the user copy, delete or hear each
 * entry. On every resume, initData opens a fresh database cursor and adapter, and initView
 * switches between the empty and content layouts by row count. The adapter calls click() with
 * views whose tags carry the row key, both texts and indexes into the language list. Speech runs
 * on a worker thread and reports an unsupported language through a main-thread Handler that shows
 * a Toast. A banner ad is built in onCreateView and loaded only when the "removeid" preference is
 * false.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galrivia.globaltranslate.data.Bean;
import com.galrivia.globaltranslate.data.BeanArray;
import com.galrivia.tablayoutview.R;
import com.galrivia.translate.gen.TranslatedDataDao;
import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.KyLoadingBuilder;
import com.galrivia.translatecnen.view.SelfDialog;
import com.galrivia.translatecnen.view.TranslateCursorAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Receives clicks from each list row through the TranslateCursorAdapter.CallBack contract.
 */
public class HistoryFragment extends Fragment implements TranslateCursorAdapter.CallBack {
    private TextToSpeech textToSpeech;
    private Activity mActivity;
    private static String TAG = "gucdxj";

    private Context mContext;

    private static final String mEnglishLocal = "en";

    /**
     * Computed once, when the class first loads, from the application context; only playSystemTTS
     * reads it, when the language value is 1.
     */
    private static final String mChineseLocal = ToolsHelper.getChineseType(MyApplication.getContext());

    /**
     * Static and reloaded on each initData; the source_flag and target_flag tags on row views are
     * indexes into this list.
     */
    private static List<Bean> mDatas;//存储从已存的文件中得到语言列表


    private MyApplication instance;
    private Cursor mCursor;
    private TranslateCursorAdapter cursorAdapter;


    private ImageView mDeleteAll;
    private ListView mTranslateDataListView;

    private RelativeLayout mHistoryNull;//当没有历史记录时候显示null提示
    private LinearLayout mHistoryLayout;//历史记录界面


    private KyLoadingBuilder mLoadingView;//进度加载
    private SelfDialog selfDialog;
    /**
     * Message code that the worker thread in playTTS sends to mhandler.
     */
    private static final int LANGUAGE_NOT_SUPPORT = 404;

    private SharedPreferencesHelper sharedPreferencesHelper;
    private AdView adView;
    private FrameLayout adContainerView;


    /**
     * A Handler built without a Looper binds to the creating thread's looper, so a fragment
     * created on the main thread can show the Toast here for a failure found on the worker thread.
     */
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == LANGUAGE_NOT_SUPPORT) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.voice_not_support), Toast.LENGTH_SHORT).show();

            }
        }

    };


    /**
     * param1 goes into the arguments Bundle under "agrs1", so it survives when the system
     * re-creates the fragment.
     */
    public static HistoryFragment newInstance(String param1) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();

        args.putString("agrs1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every later method uses mActivity for resources, services and dialogs, so it must be set
        // here before onCreateView runs.
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        findView(view);
        // Opens the same "data" preference file that SettingsFragment writes, which holds
        // "removeid" and "voicespeed".
        sharedPreferencesHelper = new SharedPreferencesHelper(mActivity, "data");
        // The empty listener means ad loading below does not wait for initialization to finish.
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The AdView is always added to the container; when ads are removed the container is
        // simply hidden and no request is made.
        adView = new AdView(mActivity);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);


        if (!sharedPreferencesHelper.getBoolean("removeid", false)) {
            loadBanner();
            adContainerView.setVisibility(View.VISIBLE);
            Log.e(TAG, "no paid");
        } else {

            adContainerView.setVisibility(View.GONE);
            Log.e(TAG, "paid");

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the ad and the current cursor; if the view is recreated, onResume opens a new
        // cursor.
        adView.destroy();
        if (mCursor != null) {
            mCursor.close();
        }
        super.onDestroyView();
    }


    /**
     * The size must be set on the AdView before loadAd is called.
     */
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

        // Converts pixels to density-independent width, for example 1080 px / 2.625 = 411 dp,
        // truncated to an int.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }

    /**
     * Runs on every resume, not only the first. Each call builds a new cursor and adapter in place
     * of the last, so rows added while the fragment was away appear, and the empty/content layouts
     * are re-evaluated.
     */
    @Override
    public void onResume() {
        super.onResume();


        initData();
        initView();
        setListener();


    }


    /**
     * Must run before initData and initView, which use these views.
     */
    private void findView(View v) {
        mTranslateDataListView = v.findViewById(R.id.result_list_view);
        mHistoryNull = v.findViewById(R.id.historyEmpty);
        mHistoryLayout = v.findViewById(R.id.historyContent);
        mDeleteAll = v.findViewById(R.id.delete_all);
        adContainerView = v.findViewById(R.id.ad_view_container);
    }

    /**
     * Reads every column of the translation table, ordered by Id descending so the newest entry is
     * first, and hands this fragment to the adapter as its click callback.
     */
    private void initData() {
        instance = MyApplication.getInstances();
        mDatas = BeanArray.getBeanArray(mActivity);

        // The cursor of the last resume is closed before a new one takes its place.
        if (mCursor != null) {
            mCursor.close();
        }
        mCursor = instance.getDb().query(instance.getTranslatedDataDao().getTablename(),
                instance.getTranslatedDataDao().getAllColumns(),
                null, null, null, null,
                TranslatedDataDao.Properties.Id.columnName + " desc");//倒序排序

        //绑定数据适配器
        TranslateCursorAdapter adapter = new TranslateCursorAdapter(mActivity.getBaseContext(), mCursor, this);
        // Replacing the adapter on each resume also drops the adapter that wrapped the cursor
        // closed above.
        mTranslateDataListView.setAdapter(adapter);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        //删除全部翻译记录
        mDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selfDialog = new SelfDialog(mActivity);
                selfDialog.setTitle(mActivity.getResources().getString(R.string.delete_all));
                selfDialog.setMessage(mActivity.getResources().getString(R.string.delete_all_sure));
                selfDialog.setYesOnclickListener(mActivity.getResources().getString(R.string.yes), new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Clears the table and requeries so the adapter sees the empty result;
                        // initView then shows the empty layout.
                        if (mCursor != null) {
                            instance.getTranslatedDataDao().deleteAll();
                            mCursor.requery();
                        }
                        initView();
                        selfDialog.dismiss();
                    }
                });
                selfDialog.setNoOnclickListener(mActivity.getResources().getString(R.string.no), new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.show();
            }
        });
    }

    /**
     * 初始化 根据是否有记录显示不同界面
     */
    private void initView()
    {
        // requery refreshes the existing cursor in place after inserts or deletes, which avoids
        // swapping the adapter.
        if (mCursor != null)
        { //数据库有改变时，需要requery更新cursor
            mCursor.requery();
        }



        // The empty hint shows only when a cursor exists and has zero rows; with no cursor the
        // content layout stays visible.
        if (mCursor!=null&&mCursor.getCount() == 0)
        {
            mHistoryNull.setVisibility(View.VISIBLE);
            mHistoryLayout.setVisibility(View.GONE);
        }
        else
        {
            mHistoryNull.setVisibility(View.GONE);
            mHistoryLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void click(View v) {
        // The adapter tags each button with the row's Long primary key; the cast fails if another
        // type is tagged.
        Long key = (Long) v.getTag();
        String content;
        ClipboardManager cmb = null;

        switch (v.getId()) {

            // The second copy button copies the text tagged tag_first, the same text that toSound2
            // speaks with source_flag.
            case R.id.toCopy2:
                cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (v.getTag(R.id.tag_first).toString() != null) {
                    content = v.getTag(R.id.tag_first).toString();
                    cmb.setText(content);
                }
                break;
            // Copies the text tagged tag_second, the same text that toSound speaks with
            // target_flag.
            case R.id.toCopy:
                cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (v.getTag(R.id.tag_second).toString() != null) {
                    content = v.getTag(R.id.tag_second).toString();
                    cmb.setText(content);
                }
                break;
            case R.id.todelete:

                // Deletes the row, then initView requeries so the list updates; deleting the last
                // row switches to the empty layout.
                instance.getTranslatedDataDao().deleteByKey(key);
                initView();

                break;

            case R.id.toSound:
                if (v.getTag(R.id.tag_second).toString() != null && v.getTag(R.id.target_flag) != null) {
                    content = v.getTag(R.id.tag_second).toString();
                    int target_flag = (int) v.getTag(R.id.target_flag);
                    // target_flag indexes mDatas, and that entry's language code is passed on to
                    // playTTS.
                    playTTS(content, mDatas.get(target_flag).getLan());
                }
                break;
            case R.id.toSound2:
                if (v.getTag(R.id.tag_first).toString() != null && v.getTag(R.id.source_flag) != null) {
                    content = v.getTag(R.id.tag_first).toString();
                    int source_flag = (int) v.getTag(R.id.source_flag);
                    playTTS(content, mDatas.get(source_flag).getLan());
                }
                break;
        }

    }

    /**
     * 手机自带tts播放
     *
     * @param voiceStr 待朗读字符串
     * @param value    语言类型
     */
    private void playSystemTTS(final String voiceStr, final int value) {
        // Builds a new TextToSpeech on every call; initialization is asynchronous, so speaking
        // happens inside onInit. A value of 1 selects the Chinese locale and any other value
        // selects English. Text is spoken only if setLanguage returns LANG_AVAILABLE or
        // LANG_COUNTRY_AVAILABLE; QUEUE_ADD appends it after any speech already queued.
        Log.e(TAG, voiceStr + " " + value);
        textToSpeech = new TextToSpeech(mActivity.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result;
                    if (value == 1) {//1 代表zh

                        result = textToSpeech.setLanguage(new Locale(mChineseLocal));
                    } else {
                        result = textToSpeech.setLanguage(new Locale(mEnglishLocal));
                    }

                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE &&
                            result != TextToSpeech.LANG_AVAILABLE) {
                        //不支持
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.tts_not_support), Toast.LENGTH_SHORT).show();
                    } else {
                        textToSpeech.speak(voiceStr, TextToSpeech.QUEUE_ADD, null);


                    }

                }
            }
        });
    }

    /**
     * 播放tts
     *
     * @param text     待朗读字符串
     * @param language 朗读语言
     */
    private void playTTS(final String text, final String language) {
        // ToolsHelper.play runs off the main thread. When it returns true, playback uses the
        // "voicespeed" preference, default 2, which the settings dialog writes as an item index.
        // When it returns false, a message goes to mhandler because the Toast must be shown on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {


                if (ToolsHelper.play(text, language, mActivity)) {
                    ToolsHelper.playAudio(mActivity, sharedPreferencesHelper.getInt("voicespeed", 2));
                } else {
                    Message msg = Message.obtain();
                    msg.what = LANGUAGE_NOT_SUPPORT;
                    mhandler.sendMessage(msg);
                }
            }
        }).start();
    }

    //显示开始动画
    public void showLoadingView() {
        // Each call builds and shows a new loading view; nothing in this class keeps the earlier
        // one.
        mLoadingView = new KyLoadingBuilder(mActivity);
        mLoadingView.setIcon(R.drawable.pic_loading);
        mLoadingView.setText(mActivity.getResources().getString(R.string.loading));
        mLoadingView.show();

    }

}

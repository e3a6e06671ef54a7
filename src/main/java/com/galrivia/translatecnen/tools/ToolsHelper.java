package com.galrivia.translatecnen.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivia.tablayoutview.R;
import com.galrivia.translatecnen.http.Google;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

public class ToolsHelper {
    /**
     * Playback speeds of the four "voicespeed" choices of Settings.
     */
    private static final float[] VOICE_SPEEDS = {0.5f, 0.75f, 1.0f, 1.5f};

    /**
     * The Chinese code that the device's region asks for: traditional in Taiwan, Hong Kong and
     * Macao, simplified elsewhere.
     */
    public static String getChineseType(Context context) {
        String country = context.getResources().getConfiguration().locale.getCountry();
        if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
            return "zh_TW";
        }
        return "zh_CN";
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void deleteEditTextStr(EditText editText) {
        editText.setText("");
    }

    public static void deleteTextViewStr(TextView textView) {
        textView.setText("");
    }

    public static void shareText(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static boolean autoVoiceIsOn(SharedPreferencesHelper sharedPreferencesHelper) {
        return sharedPreferencesHelper.getString("auto", "on").equals("on");
    }

    /**
     * Paints the view in the colour that the Settings picker stored under "index"; with none
     * stored, the view keeps its own background.
     */
    public static void setBackGround(View view, SharedPreferencesHelper sharedPreferencesHelper, Activity activity) {
        int color = sharedPreferencesHelper.getInt("index", 0);
        if (color != 0) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Fetches the spoken text from the online speech service into the app's cache; false when
     * the service does not voice the language or fails.
     */
    public static boolean play(String text, String lan, Activity activity) {
        try {
            byte[] audio = Google.getBytes("/translate_tts?ie=UTF-8&client=gtx&tl=" + lan
                    + "&q=" + URLEncoder.encode(text, "UTF-8"));
            FileOutputStream out = new FileOutputStream(getVoiceFile(activity));
            out.write(audio);
            out.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Plays the file that play() fetched, at the speed of the "voicespeed" choice (API 23 on).
     */
    public static void playAudio(Activity activity, int speed) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(getVoiceFile(activity).getPath());
            mediaPlayer.prepare();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(VOICE_SPEEDS[speed]));
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            mediaPlayer.release();
        }
    }

    private static File getVoiceFile(Context context) {
        return new File(context.getCacheDir(), "voice");
    }

    /**
     * The store's page of the package, or its web page where no store app answers.
     */
    public static void goToAppStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setEmailToUs(Activity activity, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(intent);
    }

    public static void goToPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}

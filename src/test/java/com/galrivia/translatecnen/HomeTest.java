/*
 * Checks the Home screen end to end against the local translate server. A typed or spoken source
 * is translated forward and saved with its language flags, and speech into the target field is
 * translated back into the source box. A language swap is kept after the activity is destroyed and
 * relaunched. The buttons copy each text, share the result and clear both fields. Translate
 * refuses empty text, no network and a failed answer, with a toast each time. Speech is fed in by
 * answering the recogniser intent that Home starts.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.RecognizerIntent;

import com.galrivia.tablayoutview.R;
import com.galrivia.translatecnen.Entity.TranslatedData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTestBase {

    @Test
    public void translatesForwardAndSavesThePair() throws Exception {
        launch();
        translate("我爱猫");
        assertEquals("I love cat", text(R.id.tv_translation));
        List<TranslatedData> saved = MyApplication.getInstances().getTranslatedDataDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("我爱猫", saved.get(0).getSourceContent());
        assertEquals("I love cat", saved.get(0).getTargetContent());
        // Under the default languages the saved pair carries flag 103 for the source and 99 for
        // the target.
        assertEquals(103, saved.get(0).getSourceFlag());
        assertEquals(99, saved.get(0).getTargetFlag());
    }

    @Test
    public void speechIntoTheSourceTranslatesForward() throws Exception {
        launch();
        click(R.id.btn_mic);
        Intent request = nextStarted();
        // The recogniser request carries the source language's locale code; recognised() then
        // answers it the way the speech service would.
        assertEquals("zh_CN", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        recognised(request, "你好");
        assertEquals("你好", text(R.id.txtBox_sentence));
        // The translation arrives from a worker thread, so the test waits until the result field
        // is filled.
        waitFor(() -> text(R.id.tv_translation).length() > 0);
        assertEquals("hello", text(R.id.tv_translation));
    }

    @Test
    public void speechIntoTheTargetTranslatesBack() throws Exception {
        launch();
        click(R.id.btn_speak_target);
        Intent request = nextStarted();
        assertEquals("en", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        recognised(request, "good morning");
        assertEquals("good morning", text(R.id.tv_translation));
        waitFor(() -> text(R.id.txtBox_sentence).length() > 0);
        // A backward translation fills the source box, and the pair is still saved once, as the
        // DAO count shows.
        assertEquals("好早上", text(R.id.txtBox_sentence));
        assertEquals(1, MyApplication.getInstances().getTranslatedDataDao().count());
    }

    @Test
    public void swapIsKeptAcrossARestart() throws Exception {
        launch();
        click(R.id.btnSwap);
        assertEquals("English", text(R.id.tv_sourcelan));
        assertEquals("Chinese (Simplified)", text(R.id.tv_targetlan));
        // After the swap the source is English, so the server translates into Chinese.
        translate("I love you");
        assertEquals("我爱你", text(R.id.tv_translation));
        // Destroying and relaunching builds a new MainActivity, which checks that the swap
        // outlives the first instance.
        controller.pause().stop().destroy();
        launch();
        assertEquals("English", text(R.id.tv_sourcelan));
        assertEquals("Chinese (Simplified)", text(R.id.tv_targetlan));
    }

    @Test
    public void copiesClearsAndShares() throws Exception {
        launch();
        translate("你好世界");
        click(R.id.btn_paste);
        assertEquals("你好世界", clipboard());
        click(R.id.btn_copy);
        assertEquals("hello world", clipboard());
        click(R.id.btn_share);
        Intent chooser = nextStarted();
        // Share is wrapped in a chooser; the ACTION_SEND intent itself sits in the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("hello world", share.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.btn_clear);
        assertEquals("", text(R.id.txtBox_sentence));
        assertEquals("", text(R.id.tv_translation));
    }

    @Test
    public void refusesWithoutTextNetworkOrService() throws Exception {
        // Seeded before launch so that MainActivity starts with this value; the last step of the
        // test expects translate_fail under this setting.
        prefs().putInt("select", 0);
        launch();
        click(R.id.btn_translate);
        assertEquals(activity.getString(R.string.translate_str_null), toast());
        type("hello");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the connectivity check fail; the saved NetworkInfo is
        // restored afterwards so the next click gets through.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(R.id.btn_translate);
        assertEquals(activity.getString(R.string.network_not_connect), toast());
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        click(R.id.btn_translate);
        // The failure arrives asynchronously, so the test waits for its toast and then checks that
        // nothing was shown or saved.
        waitFor(() -> activity.getString(R.string.translate_fail).equals(toast()));
        assertEquals("", text(R.id.tv_translation));
        assertEquals(0, MyApplication.getInstances().getTranslatedDataDao().count());
    }

    private void recognised(Intent request, String words) {
        // Has the shape a recogniser returns: a string list of results under EXTRA_RESULTS, here
        // with one entry.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words)));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }
}

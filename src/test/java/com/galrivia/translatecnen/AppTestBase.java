/*
 * Shared Robolectric harness. Tests launch MainActivity through an ActivityController, drive views
 * by id, and read results from views, the clipboard, toasts, started intents and the "data"
 * preferences. A local TranslateServer starts once per JVM, and its URL is published in the
 * translate.url system property before any test runs. Robolectric holds main-thread work until the
 * looper is idled, so each helper that clicks or selects idles afterwards, and waitFor keeps
 * idling while worker threads finish.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galrivia.stubs.TranslateServer;
import com.galrivia.tablayoutview.R;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Runs the app from its start, MainActivity, against the stand-in translation service.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static and null-guarded, so one server is reused by every test class in the same JVM instead
     * of being started per class.
     */
    protected static TranslateServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = TranslateServer.start();
            System.setProperty("translate.url", server.url());
        }
    }

    protected void launch() {
        // setup() takes the activity through create, start, postCreate, resume and visible; idle()
        // then runs whatever those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        // Runs the tasks that are due on the paused main looper, which is how posted UI updates
        // reach the views in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets worker threads finish and their messages reach the main thread. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The ten-second limit is measured by wall clock. The 10 ms sleep gives worker threads
        // time to post, and each idle() delivers what they posted so that done can become true.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * select() fires the TabLayout's selection listeners. The position must exist, or getTabAt
     * returns null and this throws.
     */
    protected void tab(int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        idle();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void type(String source) {
        ((TextView) activity.findViewById(R.id.txtBox_sentence)).setText(source);
    }

    /** Types the source text, translates it and waits for the answer to close the loading view. */
    protected void translate(String source) throws InterruptedException {
        type(source);
        click(R.id.btn_translate);
        // Read straight after the click, so the latest dialog is the one that click showed.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    protected Intent nextStarted() {
        // Each call removes the next intent from the shadow's queue, so successive calls return
        // successive starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected String clipboard() {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static SharedPreferencesHelper prefs() {
        // Lets tests seed values before launch() and check the values stored afterwards.
        return new SharedPreferencesHelper(MyApplication.getContext(), "data");
    }
}

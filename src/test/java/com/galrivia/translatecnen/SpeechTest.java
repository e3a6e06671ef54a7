package com.galrivia.translatecnen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.widget.ListView;

import com.galrivia.tablayoutview.R;
import com.galrivia.translatecnen.Entity.TranslatedData;
import com.galrivia.translatecnen.http.Google;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

@Config(shadows = SpeechTest.Player.class)
public class SpeechTest extends AppTestBase {
    /** The player as the device has it, keeping the speed that playback was given. */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        static Player last;
        float speed;

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            speed = params.getSpeed();
        }

        @Override
        public void start() {
            last = this;
            super.start();
        }
    }

    private File voice;

    @Before
    public void mediaInfo() {
        Player.last = null;
        voice = new File(MyApplication.getContext().getCacheDir(), "voice");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void speaksTheTranslationAtTheSavedSpeed() throws Exception {
        prefs().put("auto", "off");
        prefs().put("voicespeed", 3);
        launch();
        translate("你好世界");
        assertNull("auto-speak is off", Player.last);
        click(R.id.btn_speak_translation);
        waitFor(() -> Player.last != null);
        assertEquals(ShadowMediaPlayer.State.STARTED, Player.last.getState());
        assertEquals(1.5f, Player.last.speed, 0);
        assertArrayEquals(audio("hello world", "en"), Files.readAllBytes(voice.toPath()));
    }

    @Test
    public void autoSpeakPlaysTheTranslation() throws Exception {
        launch();
        translate("猫");
        waitFor(() -> Player.last != null);
        assertEquals(1.0f, Player.last.speed, 0);
        assertArrayEquals(audio("cat", "en"), Files.readAllBytes(voice.toPath()));
    }

    @Test
    public void historyRowSpeaksEachText() throws Exception {
        MyApplication.getInstances().getTranslatedDataDao().insert(new TranslatedData(null, 17, "chat", 15, "Katze"));
        launch();
        tab(1);
        ListView list = activity.findViewById(R.id.result_list_view);
        list.getAdapter().getView(0, null, list).findViewById(R.id.toSound2).performClick();
        waitFor(() -> Player.last != null);
        assertArrayEquals(audio("chat", "fr"), Files.readAllBytes(voice.toPath()));
        Player.last = null;
        list.getAdapter().getView(0, null, list).findViewById(R.id.toSound).performClick();
        waitFor(() -> Player.last != null);
        assertArrayEquals(audio("Katze", "de"), Files.readAllBytes(voice.toPath()));
    }

    @Test
    public void aLanguageWithoutVoiceIsRefused() throws Exception {
        prefs().putInt("select", 0);
        launch();
        type("hello");
        click(R.id.btn_speak_word);
        waitFor(() -> activity.getString(R.string.voice_not_support).equals(toast()));
        assertNull(Player.last);
    }

    private static byte[] audio(String text, String lan) throws Exception {
        return Google.getBytes("/translate_tts?tl=" + lan + "&q=" + URLEncoder.encode(text, "UTF-8"));
    }
}

/*
 * Exercises the Settings tab. Each row starts its expected outgoing intent. The background picker
 * stores its colour under index and paints both the settings and the home backgrounds. The
 * auto-speak row flips its checkbox together with the auto setting, and the voice-speed dialog
 * stores the chosen item. Remove-ads hides the ad views only when the billing helper reports a
 * purchase. Dialogs are found through ShadowDialog.getLatestDialog, and their content is walked by
 * child position.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galrivia.stubs.GoogleBillingUtil;
import com.galrivia.tablayoutview.R;
import com.galrivia.translatecnen.activity.HelpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestBase {

    @Test
    public void rowsSendOutTheirIntents() {
        launch();
        tab(2);
        click(R.id.share_layout);
        // Share is sent through a chooser, so the text is read from the wrapped intent.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Translator https://play.google.com/store/apps/details?id=com.galrivia.tablayoutview", share.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.rate_layout);
        assertEquals("https://play.google.com/store/apps/details?id=com.galrivia.tablayoutview", nextStarted().getDataString());
        click(R.id.contact_layout);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.contact_email), mail.getDataString());
        click(R.id.about_layout);
        assertEquals(activity.getString(R.string.privacy_policy_url), nextStarted().getDataString());
        click(R.id.help_layout);
        assertEquals(HelpActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void chosenBackgroundIsKeptAndShown() {
        launch();
        tab(2);
        click(R.id.set_bg_layout);
        // The first child of the dialog's content holds the title at child 0 and the swatch grid
        // at child 1, matching a layout built in code.
        ViewGroup content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.select_bg), ((TextView) content.getChildAt(0)).getText().toString());
        ((ViewGroup) content.getChildAt(1)).getChildAt(1).performClick();
        // Tapping the second swatch closes the dialog; idle() then runs the updates it posted
        // before the checks.
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stored value is the ARGB colour itself, and the same value is expected as the
        // background of both screens.
        assertEquals(0xFF4491DF, prefs().getInt("index", 0));
        assertEquals(0xFF4491DF, background(R.id.scroll_view));
        tab(0);
        assertEquals(0xFF4491DF, background(R.id.line_bg));
    }

    @Test
    public void autoSpeakRowTogglesCheckboxAndSetting() {
        launch();
        tab(2);
        CheckBox checkBox = activity.findViewById(androidx.appcompat.R.id.checkbox);
        // Auto speak starts checked before any tap.
        assertTrue(checkBox.isChecked());
        click(R.id.unit_layout);
        assertFalse(checkBox.isChecked());
        // The default passed to getString is the opposite of the expected value, so the assert
        // fails if the key was never written.
        assertEquals("off", prefs().getString("auto", "on"));
        click(R.id.unit_layout);
        assertTrue(checkBox.isChecked());
        assertEquals("on", prefs().getString("auto", "off"));
    }

    @Test
    public void chosenVoiceSpeedIsKept() {
        launch();
        tab(2);
        click(R.id.voice_speed_layout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 starts checked. Tapping item 0 closes the dialog and stores 0, which differs
        // from the default of 2 passed to getInt.
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, 0, 0);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, prefs().getInt("voicespeed", 2));
    }

    @Test
    public void removeAdsAnswersUnpaidUnlessPaid() {
        launch();
        tab(2);
        click(R.id.remove_id_layout);
        // While unpaid, the tap stores nothing and both the row and the ad container stay visible.
        assertFalse(prefs().getBoolean("removeid", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remove_id_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view_container).getVisibility());
        // The paid flag is static, so it is reset in the finally block to keep later tests unpaid
        // even if the click throws.
        GoogleBillingUtil.setPaidForTest(true);
        try {
            click(R.id.remove_id_layout);
        } finally {
            GoogleBillingUtil.setPaidForTest(false);
        }
        assertTrue(prefs().getBoolean("removeid", false));
        assertEquals(View.GONE, activity.findViewById(R.id.remove_id_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());
        // The ad container stays gone after switching to Home and to History.
        tab(0);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());
        tab(1);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());
    }

    private int background(int id) {
        // Expects a plain ColorDrawable background; any other drawable makes the cast throw.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }
}

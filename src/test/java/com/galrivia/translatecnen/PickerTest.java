/*
 * Covers the two language pickers that Home opens for the source and the target. Each picker shows
 * a recent-languages list above a list of all languages with the current one marked. Tapping a row
 * finishes the picker with the chosen position as an index extra, and that choice becomes a recent
 * entry and survives a relaunch. open() clicks the Home label, checks which picker class the
 * captured intent names, and builds that activity from the same intent. pick() taps a row and, for
 * the full list, hands the picker's result back to Home so the label updates.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galrivia.globaltranslate.activity.SecondSelectLanguageActivity;
import com.galrivia.globaltranslate.activity.SelectLanguageActivity;
import com.galrivia.tablayoutview.R;
import com.galrivia.translatecnen.Entity.SourceRecentUse;
import com.galrivia.translatecnen.Entity.TargetRecentUse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

public class PickerTest extends AppTestBase {
    /**
     * The intent Home last started, kept so that the picker's result can be delivered back against
     * it.
     */
    private Intent request;
    /**
     * The picker activity built by the latest open(); each call to open() replaces it.
     */
    private Activity picker;

    @Test
    public void firstOpenShowsTheDefaultRecentAndAllLanguages() {
        launch();
        open(R.id.source_rel);
        assertEquals(List.of("Chinese (Simplified)"), names(R.id.list_view));
        // The full list holds 104 languages. For the source picker, position 103 is marked as
        // current and position 99 is not.
        assertEquals(104, ((ListView) picker.findViewById(R.id.list_view2)).getCount());
        assertEquals(View.VISIBLE, row(R.id.list_view2, 103).findViewById(R.id.language_select).getVisibility());
        assertEquals(View.INVISIBLE, row(R.id.list_view2, 99).findViewById(R.id.language_select).getVisibility());
        assertEquals(picker.getString(R.string.label_lang_picker_from), title());

        open(R.id.target_rel);
        assertEquals(List.of("English"), names(R.id.list_view));
        assertEquals(View.VISIBLE, row(R.id.list_view2, 99).findViewById(R.id.language_select).getVisibility());
        assertEquals(picker.getString(R.string.label_lang_picker_to), title());
        // Only the returned index is checked here, 99 for the single recent target, because pick()
        // does not forward recent-list answers to Home.
        pick(R.id.list_view, 0);
        assertEquals(99, shadowOf(picker).getResultIntent().getIntExtra("index", -1));
    }

    @Test
    public void pickReturnsTheLanguageAndKeepsItAsRecent() throws Exception {
        launch();
        open(R.id.source_rel);
        pick(R.id.list_view2, 17);
        assertEquals("French", text(R.id.tv_sourcelan));
        open(R.id.source_rel);
        // The new pick is listed first, ahead of the earlier default.
        assertEquals(List.of("French", "Chinese (Simplified)"), names(R.id.list_view));
        assertEquals(View.VISIBLE, row(R.id.list_view2, 17).findViewById(R.id.language_select).getVisibility());

        open(R.id.target_rel);
        pick(R.id.list_view2, 102);
        assertEquals("Chinese (Traditional)", text(R.id.tv_targetlan));
        translate("chat");
        // Translates French to Chinese (Traditional) through the server, then relaunches to show
        // that both picks were stored.
        assertEquals("貓", text(R.id.tv_translation));
        controller.pause().stop().destroy();
        launch();
        assertEquals("French", text(R.id.tv_sourcelan));
        assertEquals("Chinese (Traditional)", text(R.id.tv_targetlan));
    }

    @Test
    public void deleteIconRemovesARecent() {
        launch();
        open(R.id.target_rel);
        // Deleting the only target recent entry empties both the list and its table.
        row(R.id.list_view, 0).findViewById(R.id.delete_language).performClick();
        assertEquals(0, ((ListView) picker.findViewById(R.id.list_view)).getCount());
        assertEquals(0, MyApplication.getInstances().getDaoSession().getTargetRecentUseDao().count());

        // Inserting a row directly, with id and position 17, shows that the source recent list is
        // read from the table; the asserts show it is named French.
        MyApplication.getInstances().getDaoSession().getSourceRecentUseDao().insert(new SourceRecentUse(17L, 17));
        open(R.id.source_rel);
        assertEquals(List.of("French"), names(R.id.list_view));
        row(R.id.list_view, 0).findViewById(R.id.delete_language).performClick();
        assertEquals(0, MyApplication.getInstances().getDaoSession().getSourceRecentUseDao().count());
    }

    @Test
    public void backReturnsNoLanguage() {
        launch();
        MyApplication.getInstances().getDaoSession().getTargetRecentUseDao().insert(new TargetRecentUse(17L, 17));
        open(R.id.target_rel);
        // android.R.id.home is the toolbar's up button; the picker finishes with RESULT_CANCELED
        // and no data.
        picker.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
        // Home receives the cancel as it would from the platform. The target label stays English.
        // The stored secondselect is either 99 or unset, since 99 is also the default passed to
        // getInt.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("English", text(R.id.tv_targetlan));
        assertEquals(99, prefs().getInt("secondselect", 99));
    }

    /** Taps the label as a user would and opens the picker that Home asked for. */
    private void open(int label) {
        click(label);
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Only the two labels are passed in, so any label other than source_rel is treated as the
        // target picker.
        Class<? extends Activity> type = label == R.id.source_rel ? SelectLanguageActivity.class : SecondSelectLanguageActivity.class;
        assertEquals(type.getName(), request.getComponent().getClassName());
        // Building from the captured intent gives the picker the same extras Home sent.
        picker = Robolectric.buildActivity(type, request).setup().get();
    }

    /** Taps a row of a picker's list and hands its answer back to Home. */
    private void pick(int list, int position) {
        ListView listView = picker.findViewById(list);
        // Passing the row's view, its position and the position again as the id mimics a user tap
        // and reaches the list's OnItemClickListener.
        listView.performItemClick(row(list, position), position, position);
        assertTrue(picker.isFinishing());
        if (list == R.id.list_view2) {
            shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            idle();
        }
    }

    private String title() {
        return ((Toolbar) picker.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private View row(int list, int position) {
        ListView listView = picker.findViewById(list);
        // A null convertView makes the adapter build a new row for the position, so rows can be
        // read whether or not the list has laid them out.
        return listView.getAdapter().getView(position, null, listView);
    }

    private List<String> names(int list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((ListView) picker.findViewById(list)).getCount(); i++) {
            // Collects each row's language name in list order.
            names.add(((TextView) row(list, i).findViewById(R.id.txt_row_sel_lang)).getText().toString());
        }
        return names;
    }
}

/*
 * Drives the History tab through the real translate flow. Translations made on Home appear as
 * rows, newest first, and the row buttons copy either text or delete the row. Delete-all goes
 * through a SelfDialog: its no button keeps the data and its yes button empties it. Rows are read
 * by asking the list's adapter to build a fresh view for a position, and deletions are checked
 * both in the list and in the DAO count.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galrivia.tablayoutview.R;
import com.galrivia.translatecnen.view.SelfDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HistoryTest extends AppTestBase {

    @Test
    public void listsTranslationsNewestFirst() throws Exception {
        launch();
        tab(1);
        // With nothing saved yet, the empty placeholder is visible and the list container is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.historyContent).getVisibility());
        tab(0);
        translate("猫");
        translate("狗");
        tab(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyContent).getVisibility());
        assertEquals(2, list().getCount());
        assertEquals("狗", rowText(0, R.id.source_text));
        assertEquals("dog", rowText(0, R.id.target_text));
        assertEquals("猫", rowText(1, R.id.source_text));
    }

    @Test
    public void rowButtonsCopyAndDelete() throws Exception {
        launch();
        translate("你好");
        translate("水");
        tab(1);
        // Row 1 is the older entry, 你好. As the asserts show, toCopy2 copies the source text and
        // toCopy copies the target text.
        row(1).findViewById(R.id.toCopy2).performClick();
        assertEquals("你好", clipboard());
        row(1).findViewById(R.id.toCopy).performClick();
        assertEquals("hello", clipboard());
        // Row 0 is 水, the newest entry. idle() lets the deletion reach the list before the count
        // is read.
        row(0).findViewById(R.id.todelete).performClick();
        idle();
        assertEquals(1, list().getCount());
        assertEquals("hello", rowText(0, R.id.target_text));
        assertEquals(1, MyApplication.getInstances().getTranslatedDataDao().count());
    }

    @Test
    public void deleteAllAsksFirst() throws Exception {
        launch();
        translate("你好");
        tab(1);
        // delete_all opens a confirmation dialog instead of deleting straight away.
        click(R.id.delete_all);
        SelfDialog dialog = (SelfDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.delete_all_sure), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        ((Button) dialog.findViewById(R.id.no)).performClick();
        // After no, the one saved row is still listed.
        idle();
        assertEquals(1, list().getCount());
        click(R.id.delete_all);
        dialog = (SelfDialog) ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.yes)).performClick();
        idle();
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyEmpty).getVisibility());
        assertEquals(0, MyApplication.getInstances().getTranslatedDataDao().count());
    }

    private ListView list() {
        return activity.findViewById(R.id.result_list_view);
    }

    private View row(int position) {
        // Passing null as convertView makes the adapter build a new view bound to that position,
        // separate from the ListView's own rows.
        return list().getAdapter().getView(position, null, list());
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }
}

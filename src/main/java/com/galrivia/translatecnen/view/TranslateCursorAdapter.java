/*
 * Binds each row of saved translations to an inflated translate_item view, reading the columns by
 * the names the DAO declares. Every bind re-tags the five row buttons with the row's key, both
 * texts and both language flags. Their clicks go through this adapter to the CallBack, so the
 * handler reads everything it needs from the clicked view's tags rather than from the cursor.
 */
package com.galrivia.translatecnen.view;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.galrivia.tablayoutview.R;
import com.galrivia.translate.gen.TranslatedDataDao;

/**
 * A row of History: the source and the target text, and buttons whose tags carry what
 * CallBack.click needs: the texts, the language positions and the row's key.
 */
public class TranslateCursorAdapter extends CursorAdapter implements View.OnClickListener {
    /**
     * Each id listed here must exist in translate_item; otherwise findViewById returns null and
     * the setTag call in bindView throws.
     */
    private static final int[] BUTTONS = {R.id.toCopy2, R.id.toSound2, R.id.toCopy, R.id.toSound, R.id.todelete};
    private final CallBack mCallBack;

    public TranslateCursorAdapter(Context context, Cursor c, CallBack callBack) {
        // FLAG_REGISTER_CONTENT_OBSERVER makes the adapter register a content observer on the
        // cursor it is given.
        super(context, c, FLAG_REGISTER_CONTENT_OBSERVER);
        mCallBack = callBack;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.translate_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the query did not select the
        // column, so a missing column fails at bind time.
        String source = cursor.getString(cursor.getColumnIndexOrThrow(TranslatedDataDao.Properties.SourceContent.columnName));
        String target = cursor.getString(cursor.getColumnIndexOrThrow(TranslatedDataDao.Properties.TargetContent.columnName));
        ((TextView) view.findViewById(R.id.source_text)).setText(source);
        ((TextView) view.findViewById(R.id.target_text)).setText(target);
        long key = cursor.getLong(cursor.getColumnIndexOrThrow(TranslatedDataDao.Properties.Id.columnName));
        int sourceFlag = cursor.getInt(cursor.getColumnIndexOrThrow(TranslatedDataDao.Properties.SourceFlag.columnName));
        int targetFlag = cursor.getInt(cursor.getColumnIndexOrThrow(TranslatedDataDao.Properties.TargetFlag.columnName));
        for (int id : BUTTONS) {
            View button = view.findViewById(id);
            // The plain tag holds the key as a boxed Long. The keyed tags below need resource ids
            // as keys, which the R.id values provide.
            button.setTag(key);
            button.setTag(R.id.tag_first, source);
            button.setTag(R.id.tag_second, target);
            button.setTag(R.id.source_flag, sourceFlag);
            button.setTag(R.id.target_flag, targetFlag);
            // Row views are recycled, so the tags and the listener are set on every bind to
            // overwrite the values of the row the view showed before.
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        mCallBack.click(v);
    }

    public interface CallBack {
        void click(View v);
    }
}

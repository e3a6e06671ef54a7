/*
 * Maps TranslatedData to TRANSLATED_DATA, a table of a rowid key, two required int columns and two
 * nullable text columns. bindValues writes the five fields into statement slots 1 to 5 in column
 * order. readKey and the readEntity methods read them back from a cursor at a given offset,
 * turning SQL NULL into Java null for the id and the texts. After an insert, the new rowid is
 * copied into the entity.
 */
package com.galrivia.translate.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galrivia.translatecnen.Entity.TranslatedData;

/**
 * DAO for table "TRANSLATED_DATA".
 */
public class TranslatedDataDao extends AbstractDao<TranslatedData, Long> {

    public static final String TABLENAME = "TRANSLATED_DATA";

    /**
     * Properties of entity TranslatedData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 follow the CREATE TABLE column order; reads use offset plus ordinal,
         * binds use ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SourceFlag = new Property(1, int.class, "sourceFlag", false, "SOURCE_FLAG");
        public final static Property SourceContent = new Property(2, String.class, "sourceContent", false, "SOURCE_CONTENT");
        public final static Property TargetFlag = new Property(3, int.class, "targetFlag", false, "TARGET_FLAG");
        public final static Property TargetContent = new Property(4, String.class, "targetContent", false, "TARGET_CONTENT");
    }

    public TranslatedDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The two flag columns are NOT NULL and the two content columns may hold NULL, which
        // matches int against String in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSLATED_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SOURCE_FLAG\" INTEGER NOT NULL ," + // 1: sourceFlag
                "\"SOURCE_CONTENT\" TEXT," + // 2: sourceContent
                "\"TARGET_FLAG\" INTEGER NOT NULL ," + // 3: targetFlag
                "\"TARGET_CONTENT\" TEXT);"); // 4: targetContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATED_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslatedData entity) {
        // The statement is reused, so earlier bindings must go; otherwise a null text here would
        // keep the previous row's text.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Flags are primitives and always bound, as their NOT NULL columns need.
        stmt.bindLong(2, entity.getSourceFlag());
        String sourceContent = entity.getSourceContent();
        // A null text is left unbound and stored as NULL; an empty string is bound and stored as
        // an empty string.
        if (sourceContent != null) {
            stmt.bindString(3, sourceContent);
        }
        // The target flag goes into slot 4, after the source content in slot 3.
        stmt.bindLong(4, entity.getTargetFlag());
        String targetContent = entity.getTargetContent();
        if (targetContent != null) {
            stmt.bindString(5, targetContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslatedData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the id column at offset+0 is read, and NULL becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TranslatedData readEntity(Cursor cursor, int offset) {
        // Example: the row (7, 2, "hello", 5, NULL) becomes TranslatedData(7L, 2, "hello", 5,
        // null).
        return new TranslatedData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // sourceFlag
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sourceContent
                cursor.getInt(offset + 3), // targetFlag
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // targetContent
        );
    }

    @Override
    public void readEntity(Cursor cursor, TranslatedData entity, int offset) {
        // Same decoding as above, written into an existing object instead of a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceFlag(cursor.getInt(offset + 1));
        entity.setSourceContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetFlag(cursor.getInt(offset + 3));
        entity.setTargetContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TranslatedData entity, long rowId) {
        // The rowid returned by SQLite becomes the entity's id, so a later save of this object
        // updates the row instead of inserting it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TranslatedData entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TranslatedData entity) {
        // The entity must not be null; a non-null id marks it as stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO write into the entity after writes, such as setting the new id.
        return true;
    }
}

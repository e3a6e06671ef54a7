/*
 * Maps SourceRecentUse objects to the two-column SOURCE_RECENT_USE table: an optional row id and a
 * required int. Writes go through bindValues, reads through readKey and readEntity at a cursor
 * offset. After an insert, updateKeyAfterInsert writes the new row id back into the entity.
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

import com.galrivia.translatecnen.Entity.SourceRecentUse;

/**
 * DAO for table "SOURCE_RECENT_USE".
 */
public class SourceRecentUseDao extends AbstractDao<SourceRecentUse, Long> {

    public static final String TABLENAME = "SOURCE_RECENT_USE";

    /**
     * Properties of entity SourceRecentUse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor column offset+0 and bind slot 1; each bind slot is the
         * ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
    }

    public SourceRecentUseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so a row inserted with a NULL _id gets
        // a new id from the database.
        db.execSQL("CREATE TABLE " + constraint + "\"SOURCE_RECENT_USE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL );"); // 1: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOURCE_RECENT_USE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SourceRecentUse entity) {
        // The compiled statement is reused across entities, so clearing stops a previous entity's
        // id from staying bound.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and SQLite then picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The index is a primitive and always bound; the column is NOT NULL, so reads use getInt
        // with no null check.
        stmt.bindLong(2, entity.getIndex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SourceRecentUse entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which lets a wider query
        // hold them after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SourceRecentUse readEntity(Cursor cursor, int offset) {
        return new SourceRecentUse( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1) // index
        );
    }

    @Override
    public void readEntity(Cursor cursor, SourceRecentUse entity, int offset) {
        // Fills an existing object in place instead of making a new one, for example when an
        // identity-scoped entity is refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SourceRecentUse entity, long rowId) {
        // Example: inserting (null, 3) into an empty table gives rowId 1, and the entity's id
        // becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SourceRecentUse entity) {
        // A null entity gives a null key, not an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SourceRecentUse entity) {
        // Reads getId directly, so the entity must not be null; a non-null id means the row is
        // taken to exist.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO write values into the entity after a write, such as the id after an
        // insert.
        return true;
    }
}

/*
 * Maps plain Java classes to SQLite tables by reflection and runs save, update, delete and query
 * on them. Each DbManager wraps one writable database, shared per database name. TableInfo works
 * out and caches, per class, the table name, the key field and the column list. tableOf issues
 * CREATE TABLE IF NOT EXISTS the first time a table is used through a manager. Writes turn fields
 * into ContentValues through put; reads build an entity through its no-argument constructor and
 * fill it through read. Where and order clauses are raw SQL from the caller.
 */
package com.belnevia.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.annotation.Id;
import com.belnevia.sdk.db.annotation.Property;
import com.belnevia.sdk.db.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 简单的SQLite对象映射：一个实体类对应一张表，首次使用时建表。
 * <p>
 * 表名取{@link Table}，主键取{@link Id}（或名为id/_id的字段），其余String、数值、boolean和Date字段
 * 按字段名（或{@link Property#column()}）保存。数据库版本升级时删除所有表。
 */
public class DbManager {

    /**
     * 数据库配置。
     */
    public static class DbConfig {
        /**
         * When left null, Helper falls back to the application instance.
         */
        private Context context;
        /**
         * Also the key in managers, so two configs with the same name share one database whatever
         * their version or context.
         */
        private String dbName = "belnevia.db";
        private int dbVersion = 1;

        public void setContext(Context context) {
            this.context = context;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    /**
     * Keyed by database name; entries are only ever added, so each database stays open for the
     * life of the process.
     */
    private static final Map<String, DbManager> managers = new HashMap<String, DbManager>();

    private final SQLiteDatabase db;

    /**
     * Tables already created through this manager, guarded by its own monitor; dropDb clears it so
     * the next use recreates them.
     */
    private final Set<String> checkedTables = new HashSet<String>();

    private DbManager(DbConfig config) {
        // Opening here runs Helper's onCreate, onUpgrade or onDowngrade at once, so a version
        // change drops all tables before the first call.
        db = new Helper(config).getWritableDatabase();
    }

    /**
     * 同名数据库只打开一次。
     */
    public static synchronized DbManager create(DbConfig config) {
        // Lookup and insert run inside the synchronized method, so concurrent creates for one name
        // get one instance; a later config with another version or context is ignored for a name
        // already open.
        DbManager manager = managers.get(config.getDbName());
        if (manager == null) {
            manager = new DbManager(config);
            managers.put(config.getDbName(), manager);
        }
        return manager;
    }

    public static DbManager create(String dbName) {
        DbConfig config = new DbConfig();
        // The context comes from AbsApplication.getInstance, so this overload needs the
        // application's onCreate to have run.
        config.setContext(AbsApplication.getInstance());
        config.setDbName(dbName);
        return create(config);
    }

    public void save(Object entity) {
        TableInfo table = tableOf(entity.getClass());
        // A numeric id that is null or 0 is left out so SQLite assigns it; any other id, every
        // text id included, is inserted as given, and a duplicate makes insertOrThrow throw
        // SQLException.
        ContentValues values = table.toValues(entity, !table.isAutoId(entity));
        long rowId = db.insertOrThrow(table.name, null, values);
        // Writes the new rowid back; for example, an entity with id 0 saved into a new table gets
        // id 1.
        if (table.isAutoId(entity)) {
            table.setId(entity, rowId);
        }
    }

    public void saveDeep(Object entity) {
        // Same as save; fields of unsupported types have no column, so related objects are not
        // written.
        save(entity);
    }

    public void saveDeep(List<?> entities, Class<?> clazz) {
        // The table is created before the transaction starts; each save runs inside it, so if one
        // save throws, endTransaction without success rolls back every entity in the list.
        tableOf(clazz);
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 更新满足where条件的行的全部非主键列。
     */
    public void update(Object entity, String where) {
        TableInfo table = tableOf(entity.getClass());
        // toValues(entity, false) leaves the key column out so it never changes; where is raw SQL
        // with no arguments, and a null where updates every row.
        db.update(table.name, table.toValues(entity, false), where, null);
    }

    public void delete(Object entity) {
        TableInfo table = tableOf(entity.getClass());
        // The id is bound as text; INTEGER affinity on a numeric key makes '5' match 5.
        db.delete(table.name, table.idColumn + "=?", new String[]{String.valueOf(table.getId(entity))});
    }

    public void deleteAll(Class<?> clazz) {
        db.delete(tableOf(clazz).name, null, null);
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        // where is raw SQL; a null where deletes every row, like deleteAll.
        db.delete(tableOf(clazz).name, where, null);
    }

    /**
     * 删除库中所有表。
     */
    public void dropDb() {
        // Clearing checkedTables under its lock makes the next call for any class recreate that
        // class's table.
        dropTables(db);
        synchronized (checkedTables) {
            checkedTables.clear();
        }
    }

    public <T> T findById(Object id, Class<T> clazz) {
        TableInfo table = tableOf(clazz);
        // The id is bound as a string; for example, findById(5L, ...) binds '5'. No match gives
        // null, and only the first row is read.
        Cursor cursor = db.query(table.name, null, table.idColumn + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? table.fromCursor(cursor, clazz) : null;
        } finally {
            cursor.close();
        }
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return findAllByWhere(clazz, where, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where, String orderBy) {
        TableInfo table = tableOf(clazz);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table.name);
        // Null or blank clauses are left out; otherwise where and orderBy are appended verbatim,
        // so they must be valid SQL using this table's column names.
        if (where != null && where.trim().length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && orderBy.trim().length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        Cursor cursor = db.rawQuery(sql.toString(), null);
        List<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                list.add(table.fromCursor(cursor, clazz));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private TableInfo tableOf(Class<?> clazz) {
        // TableInfo.of caches the mapping once per class for all managers, while checkedTables is
        // per manager, so a second database still gets its own CREATE.
        TableInfo table = TableInfo.of(clazz);
        synchronized (checkedTables) {
            if (!checkedTables.contains(table.name)) {
                // CREATE TABLE IF NOT EXISTS never alters an existing table, so a new field needs
                // a version change, whose upgrade drops every table.
                db.execSQL(table.createSql());
                checkedTables.add(table.name);
            }
        }
        return table;
    }

    private static void dropTables(SQLiteDatabase database) {
        // Excludes SQLite's internal tables and Android's android_metadata, so only app tables are
        // dropped.
        Cursor cursor = database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name<>'android_metadata'",
                null);
        // Names are collected first and dropped after the cursor is closed, so no DROP runs while
        // the query is still open.
        List<String> names = new ArrayList<String>();
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String name : names) {
            database.execSQL("DROP TABLE IF EXISTS " + name);
        }
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(DbConfig config) {
            super(config.context != null ? config.context : AbsApplication.getInstance(),
                    config.dbName, null, config.dbVersion);
        }

        /**
         * Nothing is created up front; tableOf creates tables lazily on first use.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        /**
         * Any version change, up or down, drops all tables and their data; tableOf rebuilds them
         * empty on next use.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropTables(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropTables(db);
        }
    }

    /**
     * 实体类与表的对应关系。
     */
    private static class TableInfo {

        /**
         * Shared by all DbManager instances and guarded by the synchronized of; entries are never
         * evicted.
         */
        private static final Map<Class<?>, TableInfo> cache = new HashMap<Class<?>, TableInfo>();

        String name;
        Field idField;
        String idColumn;
        final List<Field> fields = new ArrayList<Field>();
        final List<String> columns = new ArrayList<String>();

        static synchronized TableInfo of(Class<?> clazz) {
            TableInfo info = cache.get(clazz);
            if (info == null) {
                info = new TableInfo(clazz);
                cache.put(clazz, info);
            }
            return info;
        }

        private TableInfo(Class<?> clazz) {
            Table table = clazz.getAnnotation(Table.class);
            // Without a non-empty @Table name, the class name is used with dots and $ turned into
            // underscores; for example, a.b.Outer$Inner becomes a_b_Outer_Inner.
            name = table != null && table.name().length() > 0 ? table.name()
                    : clazz.getName().replace('.', '_').replace('$', '_');
            Field fallbackId = null;
            // Walks from the class up to, but not including, Object, so inherited fields are
            // mapped too, subclass fields first.
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Static, transient, synthetic and unsupported-type fields get no column.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    Id id = field.getAnnotation(Id.class);
                    // Only the first @Id found, the most-derived one, becomes the key; a later @Id
                    // field falls through and is treated like any other field.
                    if (id != null && idField == null) {
                        idField = field;
                        idColumn = id.column().length() > 0 ? id.column() : field.getName();
                        continue;
                    }
                    // The first field named id or _id is held back as a fallback key rather than
                    // added as a column.
                    if (fallbackId == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        fallbackId = field;
                        continue;
                    }
                    Property property = field.getAnnotation(Property.class);
                    fields.add(field);
                    columns.add(property != null && property.column().length() > 0 ? property.column()
                            : field.getName());
                }
            }
            // With neither an @Id field nor an id or _id field, the class cannot be mapped and
            // construction throws.
            if (idField == null) {
                if (fallbackId == null) {
                    throw new IllegalArgumentException(clazz.getName() + " has no id field");
                }
                idField = fallbackId;
                idColumn = fallbackId.getName();
            } else if (fallbackId != null) {
                fields.add(fallbackId);
                columns.add(fallbackId.getName());
            }
        }

        boolean isNumericId() {
            Class<?> type = idField.getType();
            // Only int, long and their wrappers count as numeric; a short, String or any other key
            // type gets a TEXT key in createSql.
            return type == int.class || type == long.class || type == Integer.class || type == Long.class;
        }

        /**
         * 数值主键为空或0时由数据库生成。
         */
        boolean isAutoId(Object entity) {
            if (!isNumericId()) {
                return false;
            }
            Object value = getId(entity);
            // For example, a long id of 0 or a null Long is auto; an id of 7 is not, so it is
            // inserted as 7.
            return value == null || ((Number) value).longValue() == 0;
        }

        Object getId(Object entity) {
            try {
                return idField.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void setId(Object entity, long rowId) {
            try {
                Class<?> type = idField.getType();
                // int and Integer keys get the rowid cast to int; long and Long keys get it
                // unchanged.
                if (type == int.class || type == Integer.class) {
                    idField.set(entity, (int) rowId);
                } else {
                    idField.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * For example, a class with a long id and a String name gives CREATE TABLE IF NOT EXISTS t
         * (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT).
         */
        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (")
                    .append(idColumn);
            // AUTOINCREMENT stops SQLite from reusing rowids of deleted rows; a TEXT key is never
            // generated, so callers must fill it.
            if (isNumericId()) {
                sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(" TEXT PRIMARY KEY");
            }
            for (int i = 0; i < fields.size(); i++) {
                sql.append(", ").append(columns.get(i)).append(' ').append(sqlType(fields.get(i).getType()));
            }
            return sql.append(')').toString();
        }

        ContentValues toValues(Object entity, boolean withId) {
            ContentValues values = new ContentValues();
            try {
                // withId is false for updates and for auto ids, so the key column is written only
                // when the caller set it.
                if (withId) {
                    put(values, idColumn, idField.get(entity));
                }
                for (int i = 0; i < fields.size(); i++) {
                    put(values, columns.get(i), fields.get(i).get(entity));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return values;
        }

        <T> T fromCursor(Cursor cursor, Class<T> clazz) {
            try {
                // Needs a no-argument constructor of any visibility; columns missing or NULL in
                // the row keep the constructor's values.
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                T entity = constructor.newInstance();
                read(cursor, entity, idField, idColumn);
                for (int i = 0; i < fields.size(); i++) {
                    read(cursor, entity, fields.get(i), columns.get(i));
                }
                return entity;
            } catch (Exception e) {
                // Any reflection failure, a missing constructor included, comes out as
                // IllegalStateException naming the class.
                throw new IllegalStateException("cannot read " + clazz.getName(), e);
            }
        }

        private static void put(ContentValues values, String column, Object value) {
            // Storage per value: null as NULL, booleans as 1 or 0, dates as epoch milliseconds,
            // float and double as REAL, other numbers as long, anything else as its toString text.
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else if (value instanceof Number) {
                if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, ((Number) value).longValue());
                }
            } else {
                values.put(column, value.toString());
            }
        }

        private static void read(Cursor cursor, Object entity, Field field, String column)
                throws IllegalAccessException {
            // A column missing from the cursor or holding NULL leaves the field untouched, so
            // primitives keep defaults such as 0 or false.
            int index = cursor.getColumnIndex(column);
            if (index < 0 || cursor.isNull(index)) {
                return;
            }
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (type == boolean.class || type == Boolean.class) {
                // Mirrors put: any non-zero integer reads as true, and a date is rebuilt from
                // epoch milliseconds.
                field.set(entity, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (type == Date.class) {
                field.set(entity, new Date(cursor.getLong(index)));
            }
        }

        /**
         * A null result marks an unsupported type, which the TableInfo constructor skips; short
         * and boolean map to INTEGER along with int, long and Date.
         */
        private static String sqlType(Class<?> type) {
            if (type == String.class) {
                return "TEXT";
            }
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == boolean.class
                    || type == Boolean.class || type == Date.class) {
                return "INTEGER";
            }
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            }
            return null;
        }
    }
}

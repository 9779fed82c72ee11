// Stand-in for LitePal (org.litepal): base class of the stored models. The stored fields are the
// subclass's non-static, non-transient fields of type String, int, long, boolean, double or
// float; save() inserts the object as a new row, or updates its row once it has one.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LitePalSupport {

    /**
     * Only these six types become columns, and fields of any other type are skipped without
     * notice; LitePal itself also stores short, char, the boxed number types, Date and byte[]
     * fields.
     */
    private static final Map<Class<?>, String> SQL_TYPES = new HashMap<>();

    static {
        SQL_TYPES.put(String.class, "TEXT");
        SQL_TYPES.put(int.class, "INTEGER");
        SQL_TYPES.put(long.class, "INTEGER");
        SQL_TYPES.put(boolean.class, "INTEGER");
        SQL_TYPES.put(double.class, "REAL");
        SQL_TYPES.put(float.class, "REAL");
    }

    /** Row id; 0 until the object has been saved or when it was not read from the database. */
    private long baseObjId;

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else if (value instanceof Integer || value instanceof Long) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), ((Number) value).doubleValue());
                }
            }
        } catch (IllegalAccessException e) {
            // A reflection failure throws here, whereas LitePal's save() catches failures and
            // returns false.
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = LitePal.getDatabase();
        String table = getClass().getSimpleName();
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /** Fills this object from the cursor's current row. */
    public void read(Cursor cursor) throws IllegalAccessException {
        baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        for (Field field : columns(getClass())) {
            int i = cursor.getColumnIndex(field.getName());
            if (i < 0 || cursor.isNull(i)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(this, cursor.getString(i));
            } else if (type == int.class) {
                field.set(this, cursor.getInt(i));
            } else if (type == long.class) {
                field.set(this, cursor.getLong(i));
            } else if (type == boolean.class) {
                field.set(this, cursor.getInt(i) != 0);
            } else if (type == double.class) {
                field.set(this, cursor.getDouble(i));
            } else {
                field.set(this, cursor.getFloat(i));
            }
        }
    }

    public static String createTableSql(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(SQL_TYPES.get(field.getType()));
        }
        return sql.append(')').toString();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && !"id".equalsIgnoreCase(field.getName()) && SQL_TYPES.containsKey(field.getType())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}

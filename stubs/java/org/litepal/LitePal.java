// Stand-in for LitePal (org.litepal): a small SQLite store for LitePalSupport subclasses.
// The first use reads assets/litepal.xml (<dbname value>, <version value>, <list><mapping class>);
// each mapped class gets a table named after it, with an "id" primary key and one column per
// stored field (see LitePalSupport). Rows are read back in the order asked for by order().
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static Context sContext;
    private static String sDbName = "litepal.db";
    private static int sVersion = 1;
    private static final List<String> sMapping = new ArrayList<>();
    private static SQLiteOpenHelper sHelper;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
        // a new application: its database is opened anew on first use
        sHelper = null;
        sMapping.clear();
    }

    // Read when the database is first used, as a missing file only matters then.
    private static void readConfig() {
        try (InputStream in = sContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                if ("dbname".equals(parser.getName())) {
                    sDbName = value.endsWith(".db") ? value : value + ".db";
                } else if ("version".equals(parser.getName())) {
                    sVersion = Integer.parseInt(value);
                } else if ("mapping".equals(parser.getName())) {
                    sMapping.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalStateException("assets/litepal.xml cannot be read", e);
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, null);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    public static SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            readConfig();
            sHelper = new SQLiteOpenHelper(sContext, sDbName, null, sVersion) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Only missing tables are created. LitePal alters existing tables when the
                    // version rises, but here a field added later gets no column, so writes of
                    // that class fail.
                    createTables(db);
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    // Table and column names come from the mapped classes, never from user input.
    private static void createTables(SQLiteDatabase db) {
        for (String className : sMapping) {
            try {
                db.execSQL(LitePalSupport.createTableSql(Class.forName(className)));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
            }
        }
    }

    static <T> List<T> find(Class<T> modelClass, String orderBy) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(modelClass.getSimpleName(), null, null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                ((LitePalSupport) model).read(cursor);
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
        return list;
    }
}

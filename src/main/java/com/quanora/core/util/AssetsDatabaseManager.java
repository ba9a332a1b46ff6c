package com.quanora.core.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 打开随应用发布在assets里的数据库（如地区库 regions.db）
 * <p>
 * initManager must be called before getManager. On first use a database file is copied from
 * assets into the app's databases directory; later calls open that copy. Each database is opened
 * once (read-only) and then shared by every caller, so callers do not close it.
 */
public class AssetsDatabaseManager {

    private static AssetsDatabaseManager mInstance = null;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

    private AssetsDatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * 初始化；可以重复调用，只有第一次生效
     */
    public static void initManager(Context context) {
        if (mInstance == null) {
            mInstance = new AssetsDatabaseManager(context.getApplicationContext());
        }
    }

    /**
     * 获取管理对象；initManager之前为null
     */
    public static AssetsDatabaseManager getManager() {
        return mInstance;
    }

    /**
     * 获取assets里名为dbfile的数据库；复制或打开失败时返回null
     */
    public synchronized SQLiteDatabase getDatabase(String dbfile) {
        SQLiteDatabase db = databases.get(dbfile);
        if (db != null && db.isOpen()) {
            return db;
        }
        File file = context.getDatabasePath(dbfile);
        if (!file.exists()) {
            try {
                copyAssetsToFile(dbfile, file);
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return null;
            }
        }
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        databases.put(dbfile, db);
        return db;
    }

    private void copyAssetsToFile(String assetName, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = context.getAssets().open(assetName);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}

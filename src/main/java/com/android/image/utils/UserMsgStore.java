/*
 * Keeps a named key-value store in SharedPreferences mirrored to a preferences file in a directory
 * on external storage, so that data lost from SharedPreferences can be restored from the file. The
 * constructor checks the storage state, opens both stores and compares their "t2" stamps to pick
 * which store overwrites the other. Writes go through put and remove into two lazily created
 * editors and reach disk only when commit() runs, which stamps "t", commits both sides and reopens
 * the file store. Reads prefer SharedPreferences. Static getters and setters separately manage
 * fixed keys in the "usermsg" SharedPreferences, falling back to manifest meta-data.
 */
package com.android.image.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.sdk.core.common.util.StringUtils;
import com.sdk.core.storage.file.ExternalEditor;
import com.sdk.core.storage.file.ExternalPrefs;
import com.sdk.core.storage.file.ExternalStore;

import java.io.File;
import java.util.Map;
import java.util.Set;

/**
 * 使用外部文件，在SharedPreferences被清空后，下次再commit时，可以重新用文件数据恢复被清空的SharedPreferences内容
 *
 */
public class UserMsgStore {

    /**
     * Key "t" holds the time of the last commit() or clear(); put and remove refuse this key so
     * callers cannot overwrite the stamp.
     */
    private static final String timeKey = "t";
    /**
     * Key "t2" is the stamp the constructor compares between the two stores to choose the copy
     * direction; unlike "t", callers are not blocked from writing it.
     */
    private static final String timeKey2 = "t2";

    private String prefsName;
    private String externalDirName;
    /**
     * canRead and canWrite are set once from the storage state in the constructor; commit() and
     * reload() re-check the state themselves. canWrite decides whether prepareEditors creates a
     * file editor.
     */
    private boolean canRead = false;
    private boolean canWrite = false;
    /**
     * Name of the SharedPreferences file used by every static getter and setter below; it is
     * separate from the per-instance store named by prefsName.
     */
    private static String userMsgName = "usermsg";
    private SharedPreferences prefs = null;
    /**
     * File-backed mirror of prefs. It stays null when storage was unavailable or no directory was
     * given, and reads and writes then use prefs alone until commit() finds storage mounted.
     */
    private ExternalPrefs fileCache = null;
    /**
     * Both editors are created once by prepareEditors and reused across commits; pending puts stay
     * in them until commit().
     */
    private SharedPreferences.Editor prefsEditor = null;
    private ExternalEditor fileEditor = null;
    private boolean loaded;
    private Context context = null;
    private ExternalStore externalStore = null;
    /**
     * When true, commit() does not stamp "t", the constructor stamps "t2" only when neither store
     * had one, and commit() copies an existing non-empty file into prefs rather than the other way
     * round.
     */
    private boolean preferPrefs = false;

    /**
     * Leaves context, prefs and the file store null, so the getters return their defaults until a
     * commit() opens a file store.
     */
    public UserMsgStore() {
    }

    /**
     * pathName is a directory relative to the external storage root, and name is used both as the
     * SharedPreferences name and as the file store name.
     */
    public UserMsgStore(Context context, String pathName, String name, boolean copy, boolean prefer) {
        preferPrefs = prefer;

        prefsName = name;
        externalDirName = pathName;
        this.context = context;

        // With a context, prefsTimeStamp starts as the "t" value; it is replaced by "t2" only if
        // the file store opens, which changes how the stamping step at the end behaves.
        long prefsTimeStamp = 0;
        if (context != null) {
            prefs = context.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE);
            prefsTimeStamp = prefs.getLong(timeKey, 0);
        }

        // A throwing getExternalStorageState leaves state null, which is treated the same as
        // unavailable storage.
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(state)) {
            canWrite = false;
            canRead = false;
        } else {
            // MEDIA_MOUNTED allows reading and writing, MEDIA_MOUNTED_READ_ONLY allows reading
            // only, and any other state allows neither.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                canWrite = true;
                canRead = true;
            } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                canRead = true;
                canWrite = false;
            } else {
                canWrite = false;
                canRead = false;
            }
        }
        long fileTimeStamp = 0;
        // The file mirror is opened only when storage is readable, a context exists and a
        // directory name was given; openExternalStore creates the directory when it is missing.
        if ((canRead || canWrite) && context != null && !StringUtils.isEmpty(pathName)) {
            externalStore = openExternalStore(pathName);
            if (externalStore != null) {
                try {
                    fileCache = externalStore.openPrefs(prefsName, 0);
                    fileTimeStamp = fileCache.getLong(timeKey, 0);
                    // From here both stamps are the "t2" values, and the store with the smaller
                    // non-zero stamp becomes the source.
                    prefsTimeStamp = prefs.getLong(timeKey2, 0);
                    fileTimeStamp = fileCache.getLong(timeKey2, 0);
                    // Example: prefs t2=100 and file t2=200 copies prefs over the file; prefs t2=0
                    // and file t2=200, as after prefs were cleared, restores prefs from the file
                    // instead.
                    if (prefsTimeStamp < fileTimeStamp && prefsTimeStamp > 0) {
                        copyPrefsToFile(prefs, fileCache);
                        // After a copy the target store is reopened so the held handle reflects
                        // the rewritten contents.
                        fileCache = externalStore.openPrefs(prefsName, 0);
                    } else if (prefsTimeStamp > fileTimeStamp && fileTimeStamp > 0) {
                        copyFileToPrefs(fileCache, prefs);
                        // The prefs handle is fetched again after the file contents were committed
                        // into it.
                        prefs = context.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE);
                    } else if (prefsTimeStamp == 0 && fileTimeStamp > 0) {
                        copyFileToPrefs(fileCache, prefs);
                        prefs = context.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE);
                    } else if (fileTimeStamp == 0 && prefsTimeStamp > 0) {
                        copyPrefsToFile(prefs, fileCache);
                        fileCache = externalStore.openPrefs(prefsName, 0);
                    } else if (prefsTimeStamp == fileTimeStamp) {
                        copyPrefsToFile(prefs, fileCache);
                        fileCache = externalStore.openPrefs(prefsName, 0);
                    }
                } catch (Exception e) {
                }
            }
        }
        // The locals still hold the pre-copy stamps, so this block runs after any copy caused by
        // differing stamps and on a first run with no stamps. Without preferPrefs both stores then
        // get "t2" = now, which makes them equal next time; with preferPrefs only the first run is
        // stamped. Example: prefs 100 and file 200 copies prefs to the file, then both become now.
        // When the file store never opened, fileTimeStamp is 0 and prefsTimeStamp is "t".
        if (prefsTimeStamp != fileTimeStamp || (prefsTimeStamp == 0 && fileTimeStamp == 0)) {
            long now = System.currentTimeMillis();
            if (!preferPrefs || (preferPrefs && prefsTimeStamp == 0 && fileTimeStamp == 0)) {
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putLong(timeKey2, now);
                    editor.commit();
                }
                try {
                    // fileCache is null when storage was unavailable; the write is wrapped so an
                    // ExternalEditor failure does not abort construction.
                    if (fileCache != null) {
                        ExternalEditor editor = fileCache.edit();
                        editor.putLong(timeKey2, now);
                        editor.commit();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * String getters treat null, meaning the key is absent, as unset and fall back to the
     * same-named manifest meta-data entry; a stored empty string is returned unchanged.
     */
    public static String getTrackingKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        String value = sp.getString("trackingkey", null);
        if (null == value) {
            value = readMetaString(context, "trackingkey");
        }
        return value;
    }

    /**
     * Setters commit synchronously and return the commit result; passing null to putString removes
     * the key, so the getter then falls back to meta-data.
     */
    public static boolean setTrackingKey(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("trackingkey", value);
        return editor.commit();
    }


    /**
     * "mobile_number_bind_user" is a different key from the "mobile_number" read by
     * getMobileNumber; the two values are stored and read independently.
     */
    public static String getBindMobileNumber(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        String value = sp.getString("mobile_number_bind_user", null);
        if (null == value) {
            value = readMetaString(context, "mobile_number_bind_user");
        }
        return value;
    }

    public static boolean setBindMobileNumber(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("mobile_number_bind_user", value);
        return editor.commit();
    }

    /**
     * Int getters treat 0 as unset, so a stored 0 cannot be told apart from an absent key and
     * always falls through to meta-data, which itself yields 0 when missing.
     */
    public static int getSessionId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        int value = sp.getInt("sessionid", 0);
        if (0 == value) {
            value = readMetaInt(context, "sessionid");
        }
        return value;
    }

    /**
     * The written value is returned by getSessionId only when it is non-zero; writing 0 exposes
     * the meta-data value again.
     */
    public static boolean setSessionId(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("sessionid", value);
        return editor.commit();
    }

    public static int getIndex(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        int value = sp.getInt("index", 0);
        if (0 == value) {
            value = readMetaInt(context, "index");
        }
        return value;
    }

    public static boolean setIndex(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("index", value);
        return editor.commit();
    }

    public static int getGameId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        int value = sp.getInt("gameid", 0);
        if (0 == value) {
            value = readMetaInt(context, "gameid");
        }
        return value;
    }

    public static boolean setGameId(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("gameid", value);
        return editor.commit();
    }

    public static int getChannelId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        int value = sp.getInt("channelid", 0);
        if (0 == value) {
            value = readMetaInt(context, "channelid");
        }
        return value;
    }

    public static boolean setChannelId(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("channelid", value);
        return editor.commit();
    }

    /**
     * Private while setMobileNumber is public, so callers outside this class can write
     * "mobile_number" but only code here can read it.
     */
    private static String getMobileNumber(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        String value = sp.getString("mobile_number", null);
        if (null == value) {
            value = readMetaString(context, "mobile_number");
        }
        return value;
    }

    public static boolean setMobileNumber(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("mobile_number", value);
        return editor.commit();
    }

    public static int getLabelling(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        int value = sp.getInt("labelling", 0);
        if (0 == value) {
            value = readMetaInt(context, "labelling");
        }
        return value;
    }

    public static boolean setLabelling(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("labelling", value);
        return editor.commit();
    }

    public static int getRegisterLabelling(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        int value = sp.getInt("registerlabelling", 0);
        if (0 == value) {
            value = readMetaInt(context, "registerlabelling");
        }
        return value;
    }

    public static boolean setRegisterLabelling(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("registerlabelling", value);
        return editor.commit();
    }

    public static int getProtocolLabelling(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        int value = sp.getInt("protocollabelling", 0);
        if (0 == value) {
            value = readMetaInt(context, "protocollabelling");
        }
        return value;
    }

    public static boolean setProtocolLabelling(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("protocollabelling", value);
        return editor.commit();
    }

    public static int getMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        int value = sp.getInt("mode", 0);
        if (0 == value) {
            value = readMetaInt(context, "mode");
        }
        return value;
    }

    public static boolean setMode(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("mode", value);
        return editor.commit();
    }

    public static int getPkgId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        int value = sp.getInt("pkgid", 0);
        if (0 == value) {
            value = readMetaInt(context, "pkgid");
        }
        return value;
    }

    public static boolean setPkgId(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("pkgid", value);
        return editor.commit();
    }


    /**
     * Reads the "imei" string from the "usermsg" store, else from meta-data, and returns null when
     * neither holds a String.
     */
    public static String getImei(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        String value = sp.getString("imei", null);
        if (null == value) {
            value = readMetaString(context, "imei");
        }
        return value;
    }

    public static boolean setImei(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("imei", value);
        return editor.commit();
    }

    /**
     * Private while setAppId is public, so only this class reads "appid" back.
     */
    private static String getAppId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        String value = sp.getString("appid", null);
        if (null == value) {
            value = readMetaString(context, "appid");
        }
        return value;
    }

    public static boolean setAppId(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("appid", value);
        return editor.commit();
    }

    public static String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        String value = sp.getString("deviceid", null);
        if (null == value) {
            value = readMetaString(context, "deviceid");
        }
        return value;
    }

    public static boolean setDeviceId(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("deviceid", value);
        return editor.commit();
    }

    public static String getSignKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        String value = sp.getString("signkey", null);
        if (null == value) {
            value = readMetaString(context, "signkey");
        }
        return value;
    }

    public static boolean setSignKey(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("signkey", value);
        return editor.commit();
    }

    public static String getUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        String value = sp.getString("user", null);
        if (null == value) {
            value = readMetaString(context, "user");
        }
        return value;
    }

    public static boolean setUser(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user", value);
        return editor.commit();
    }

    public static String getPwd(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        String value = sp.getString("pwd", null);
        if (null == value) {
            value = readMetaString(context, "pwd");
        }
        return value;
    }

    public static boolean setPwd(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("pwd", value);
        return editor.commit();
    }

    public static String getGuser(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        String value = sp.getString("guser", null);
        if (null == value) {
            value = readMetaString(context, "guser");
        }
        return value;
    }

    public static boolean setGuser(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("guser", value);
        return editor.commit();
    }

    public static String getGpwd(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        String value = sp.getString("gpwd", null);
        if (null == value) {
            value = readMetaString(context, "gpwd");
        }
        return value;
    }

    public static boolean setGpwd(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("gpwd", value);
        return editor.commit();
    }

    /**
     * Both "savepic" accessors are private, so this value is reachable only from inside the class.
     */
    private static boolean setSavePic(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("savepic", value);
        return editor.commit();
    }

    private static int getSavePic(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                userMsgName, android.content.Context.MODE_PRIVATE);
        int value = sp.getInt("savepic", 0);
        if (0 == value) {
            value = readMetaInt(context, "savepic");
        }
        return value;
    }

    /**
     * Looks up this package's ApplicationInfo with GET_META_DATA; a NameNotFoundException is only
     * printed and leaves appInfo null. metaData is null when the manifest declares none, and
     * Bundle.getString yields null for a missing key or a value that is not a String, such as a
     * manifest value parsed as a number.
     */
    private static String readMetaString(Context app, String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = app.getPackageManager().
                    getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String meta = null;
        if (null != appInfo) {
            Bundle metaData = appInfo.metaData;
            if (null != metaData) {
                meta = metaData.getString(key);
            }
        }
        return meta;
    }

    /**
     * Returns 0 when the package lookup fails, metaData is absent or the key is missing, since
     * Bundle.getInt defaults to 0; that matches the "unset" value the int getters test for.
     */
    private static int readMetaInt(Context app, String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = app.getPackageManager().
                    getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int meta = 0;
        if (null != appInfo) {
            Bundle metaData = appInfo.metaData;
            if (null != metaData) {
                meta = metaData.getInt(key);
            }
        }
        return meta;
    }

    /**
     * Replaces the whole file contents with prefs: the clear drops keys no longer in prefs, and
     * "t" and "t2" are copied too, so the file's stamps afterwards equal the source's. Only
     * String, Integer, Long, Float and Boolean values are copied; any other type, such as a string
     * set, is dropped. Does nothing if either store is null.
     */
    private static void copyPrefsToFile(SharedPreferences sp, ExternalPrefs str) {
        if (null == sp || null == str) {
            return;
        }
        Map map = sp.getAll();
        ExternalEditor editor = str.edit();
        editor.clear();
        Set<Map.Entry> set = map.entrySet();
        for (Map.Entry entry : set) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            }
        }
        editor.commit();
    }

    /**
     * Mirror of copyPrefsToFile in the other direction, with the same type filter and null
     * handling.
     */
    private static void copyFileToPrefs(ExternalPrefs str, SharedPreferences sp) {
        if (null == sp || null == str) {
            return;
        }

        SharedPreferences.Editor editor = sp.edit();
        if (null == editor) {
            return;
        }
        // A SharedPreferences editor applies clear before any puts at commit regardless of call
        // order, so prefs end up holding exactly the file's entries.
        editor.clear();
        Map map = str.getAll();
        Set<Map.Entry> set = map.entrySet();
        for (Map.Entry entry : set) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            }
        }
        editor.commit();
    }

    /**
     * Re-fetches prefs only if a handle already existed, then reopens the file store from the
     * current storage state.
     */
    public void reload() {
        if (null != prefs && context != null) {
            prefs = context.getSharedPreferences(prefsName,
                    android.content.Context.MODE_PRIVATE);
        }

        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(state)) {
            return;
        }
        // Read-only storage only reopens a cache that already exists; a store is reopened only if
        // the constructor or commit() set externalStore.
        if (state.equals(Environment.MEDIA_MOUNTED)
                || (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && null != fileCache)) {
            try {
                if (externalStore != null) {
                    fileCache = externalStore.openPrefs(prefsName, 0);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds root + separator + path, so a path "a/b" becomes "<root>/a/b"; the mkdirs result is
     * ignored, so the returned directory may not exist. It returns null only when the storage root
     * is null.
     */
    private static File ensureDir(String path) {
        File dir = null;
        File root = Environment.getExternalStorageDirectory();
        if (null != root) {
            String dirPath = String.format("%s%s%s", root.getAbsolutePath(),
                    File.separator, path);
            dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Same path building as ensureDir, but the result is wrapped in an ExternalStore and saved in
     * the field, which reload() and commit() later reopen from. It returns null only when the root
     * is null.
     */
    private ExternalStore openExternalStore(String path) {
        File dir = null;
        File root = Environment.getExternalStorageDirectory();
        if (null != root) {
            String dirPath = String.format("%s%s%s", root.getAbsolutePath(),
                    File.separator, path);
            dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        if (null != dir) {
            externalStore = new ExternalStore(dir.getAbsolutePath());
            return externalStore;
        }
        return null;
    }

    /**
     * 文件Cache不可用时返回false，并调用commit重新生成
     */
    private boolean checkFileCache() {
        // Returns true only when a file cache exists and reports ready. A cache that is not ready
        // triggers commit(), which writes pending edits on both sides and reopens the file store;
        // with no cache it returns false without committing. Every read calls this, so a read on a
        // not-ready cache flushes pending writes.
        boolean ok = false;
        if (null != fileCache) {
            ok = fileCache.isReady();
            // 此处要再commit一次来重新生成文件SharedPreferences
            if (!ok) {
                commit();
            }
        }
        return ok;
    }

    /**
     * 申请Editor，此处校验文件Cache是否损坏，损坏则立即修复
     */
    private void prepareEditors() {
        // Each editor is created once; the file editor only if storage was writable at
        // construction and a file cache exists.
        if (null == prefsEditor && null != prefs) {
            prefsEditor = prefs.edit();
        }
        if (canWrite && null == fileEditor && null != fileCache) {
            fileEditor = fileCache.edit();
        }
        // The check runs before the caller adds its edit, so a repair commit here writes only
        // edits that were already pending.
        checkFileCache();
    }

    /**
     * An empty key, as StringUtils judges it, or the reserved "t" is ignored; the removal is
     * buffered in both editors until commit().
     */
    public void remove(String key) {
        if (StringUtils.isEmpty(key) || key.equals(timeKey)) {
            return;
        }
        prepareEditors();
        if (null != prefsEditor) {
            prefsEditor.remove(key);
        }
        if (null != fileEditor) {
            fileEditor.remove(key);
        }
    }

    /**
     * Every put follows the same pattern: skip an empty key or "t", make sure the editors exist,
     * then buffer the value in prefs and, when present, in the file editor.
     */
    public void putFloat(String key, float val) {
        if (StringUtils.isEmpty(key) || key.equals(timeKey)) {
            return;
        }
        prepareEditors();
        if (null != prefsEditor) {
            prefsEditor.putFloat(key, val);
        }
        if (null != fileEditor) {
            fileEditor.putFloat(key, val);
        }
    }

    public void putInt(String key, int val) {
        if (StringUtils.isEmpty(key) || key.equals(timeKey)) {
            return;
        }
        prepareEditors();
        if (null != prefsEditor) {
            prefsEditor.putInt(key, val);
        }
        if (null != fileEditor) {
            fileEditor.putInt(key, val);
        }
    }

    public void putLong(String key, long val) {
        if (StringUtils.isEmpty(key) || key.equals(timeKey)) {
            return;
        }
        prepareEditors();
        if (null != prefsEditor) {
            prefsEditor.putLong(key, val);
        }
        if (null != fileEditor) {
            fileEditor.putLong(key, val);
        }
    }

    /**
     * Storing "" here makes getString treat the prefs entry as missing and fall back to the file's
     * value for the same key.
     */
    public void putString(String key, String val) {
        if (StringUtils.isEmpty(key) || key.equals(timeKey)) {
            return;
        }
        prepareEditors();
        if (null != prefsEditor) {
            prefsEditor.putString(key, val);
        }
        if (null != fileEditor) {
            fileEditor.putString(key, val);
        }
    }

    public void putBoolean(String key, boolean val) {
        if (StringUtils.isEmpty(key) || key.equals(timeKey)) {
            return;
        }
        prepareEditors();
        if (null != prefsEditor) {
            prefsEditor.putBoolean(key, val);
        }
        if (null != fileEditor) {
            fileEditor.putBoolean(key, val);
        }
    }

    /**
     * 取本地缓存数据，优先取SharedPreferences的
     */
    public String getString(String key) {
        // Prefs win unless the value there is empty; e.g. prefs "" and file "x" returns "x". With
        // no file cache the result is "".
        checkFileCache();
        String val = "";
        if (null != prefs) {
            val = prefs.getString(key, "");
            if (!StringUtils.isEmpty(val)) {
                return val;
            }
        }
        if (null != fileCache) {
            val = fileCache.getString(key, "");
        } else {
            val = "";
        }
        return val;
    }

    /**
     * Clears both pending sides and stamps "t" with now so the emptied store still carries a
     * stamp; because the clear is applied first at commit, the stamp survives. Nothing is
     * persisted until commit().
     */
    public void clear() {
        prepareEditors();
        long now = System.currentTimeMillis();
        if (null != prefsEditor) {
            prefsEditor.clear();
            prefsEditor.putLong(timeKey, now);
        }
        if (null != fileEditor) {
            fileEditor.clear();
            fileEditor.putLong(timeKey, now);
        }
    }

    /**
     * Unlike getString, the file is consulted only when prefs is null, which happens when there is
     * no context; a key missing from prefs returns false even if the file holds it.
     */
    public boolean getBoolean(String key) {
        checkFileCache();
        boolean val = false;
        if (null != prefs) {
            val = prefs.getBoolean(key, false);
        } else if (null != fileCache) {
            val = fileCache.getBoolean(key, false);
        }
        return val;
    }

    /**
     * Same prefs-only lookup as getBoolean, with 0 as the default.
     */
    public int getInt2(String key) {
        checkFileCache();
        int val = 0;
        if (null != prefs) {
            val = prefs.getInt(key, 0);
        } else if (null != fileCache) {
            val = fileCache.getInt(key, 0);
        }
        return val;
    }

    /**
     * 提交到本地，并立即执行
     */
    public boolean commit() {
        // ok starts true and becomes false if either the prefs commit or the file commit fails.
        boolean ok = true;
        long now = System.currentTimeMillis();
        if (null != prefsEditor) {
            // Without preferPrefs every commit stamps "t", so the stamp moves forward on each
            // commit.
            if (!preferPrefs && null != prefs) {
                prefsEditor.putLong(timeKey, now);
            }
            ok = prefsEditor.commit();
        }
        // The handle is re-fetched so later reads see the committed data.
        if (null != prefs && context != null) {
            prefs = context.getSharedPreferences(prefsName,
                    android.content.Context.MODE_PRIVATE);
        }
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no known storage state only the prefs result is returned and the file side is left
        // untouched.
        if (StringUtils.isEmpty(state)) {
            return ok;
        }
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // A null cache while mounted means the mirror was not opened at construction; opening
            // it now aligns it with prefs, or with a non-empty file when preferPrefs is set.
            if (null == fileCache) {
                ExternalStore store = openExternalStore(externalDirName);
                if (store != null) {
                    fileCache = store.openPrefs(prefsName, 0);
                    if (!preferPrefs || fileCache.getAll().isEmpty()) {
                        // 用本地SharedPreferences数据覆盖文件，文件为空时也是如此
                        copyPrefsToFile(prefs, fileCache);
                    } else {
                        copyFileToPrefs(fileCache, prefs);
                    }
                    // This editor is created without checking canWrite, unlike prepareEditors;
                    // pending edits reach the file only from the next commit().
                    fileEditor = fileCache.edit();
                }
            } else {
                // Pending file edits are committed here, and a failure makes the whole result
                // false even when prefs committed.
                if (null != fileEditor) {
                    if (!fileEditor.commit()) {
                        ok = false;
                    }
                }
            }
        }
        // Reopens the file store after writing, as reload() does, so the cached handle matches the
        // file contents.
        if (state.equals(Environment.MEDIA_MOUNTED)
                || (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && null != fileCache)) {
            try {
                if (externalStore != null) {
                    fileCache = externalStore.openPrefs(prefsName, 0);
                }
            } catch (Exception e) {
            }
        }
        return ok;
    }

    /**
     * Same prefs-only lookup as getBoolean, with 0 as the default.
     */
    public long getLong(String key) {
        checkFileCache();
        long val = 0;
        if (null != prefs) {
            val = prefs.getLong(key, 0);
        } else if (null != fileCache) {
            val = fileCache.getLong(key, 0);
        }
        return val;
    }

    /**
     * When prefs exists only its entries are returned, including the "t" and "t2" stamps; the
     * result is null when neither store exists.
     */
    public Map getAll() {
        checkFileCache();
        if (null != prefs) {
            return prefs.getAll();
        } else if (null != fileCache) {
            return fileCache.getAll();
        }
        return null;
    }

    /**
     * Same prefs-only lookup as getBoolean, with 0 as the default.
     */
    public float getFloat(String key) {
        checkFileCache();
        float val = 0;
        if (null != prefs) {
            val = prefs.getFloat(key, 0);
        } else if (null != fileCache) {
            val = fileCache.getFloat(key, 0);
        }
        return val;
    }
}

/*
 * Wraps SharedPreferences for login, identity and class values, and offers static helpers for
 * strings, string lists, maps and serialized object lists. Instance methods use the "op_user" file
 * through a static preferences field and editor created by init, and every write commits
 * synchronously. getPrefString, saveString and getString go through getPrefs, which reuses that
 * same field and opens a "SpUtil" file only while it is still null, so the file they use depends
 * on call order. The list and map helpers instead open a file named after the key and store JSON
 * array text under that key.
 */
package com.teldelio.user.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class UserPrefs {
    private static UserPrefs instance;
    /**
     * Shared by instance and static methods. The constructor overwrites it, so a "SpUtil" handle
     * loaded earlier by getPrefs is replaced by "op_user" once init runs.
     */
    private static SharedPreferences preferences;
    /**
     * A single editor is reused by every instance setter, and each setter commits straight away.
     */
    private static SharedPreferences.Editor editor;

    private UserPrefs(Context context) {
        preferences = context.getSharedPreferences("op_user", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Synchronized, so only one instance is made; contexts passed to later calls are ignored.
     */
    public static synchronized void init(Context context) {
        if (null == instance) {
            instance = new UserPrefs(context);
        }
    }

    /**
     * Throws a RuntimeException until init has run.
     */
    public static UserPrefs getInstance() {
        if (null != instance) return instance;
        else throw new RuntimeException("please init first!");
    }

    public void putValue(String key, String value) {
        // commit blocks until the value is written, and its boolean result is ignored here.
        editor.putString(key, value).commit();
    }

    public void setDkid(String dkid) {
        editor.putString("dkid", dkid).commit();
    }


    public void setHxName(String hxName) {
        editor.putString("hx_name", hxName).commit();
    }

    public void setHxPassword(String password) {
        editor.putString("hx_psd", password).commit();
    }

    public String getHxName() {
        // This getter and the others return "" when the key is missing.
        return preferences.getString("hx_name", "");
    }

    public String getLoginKey() {
        return preferences.getString("login_key", "");
    }

    public void setTeacherId(String teacherId) {
        editor.putString("teacherId", teacherId).commit();
    }

    public void setTeacherInfo(String teacherInfo) {
        editor.putString("teacherInfo", teacherInfo).commit();
    }

    public void setUserInfo(String userInfo) {
        editor.putString("userinfo", userInfo).commit();
    }

    public String getTeacherInfo() {
        return preferences.getString("teacherInfo", "");
    }

    public String getUserInfo() {
        return preferences.getString("userinfo", "");
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }

    public String getUserPassword() {
        return preferences.getString("user_psd", "");
    }

    public void saveInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public void clearTeacherId() {
        // After removal, getTeacherId returns "" again.
        editor.remove("teacherId").commit();
    }

    public String getGtcid() {
        return preferences.getString("gtcid", "");
    }

    public String getDkid() {
        return preferences.getString("dkid", "");
    }

    public void setLoginKey(String token) {
        editor.putString("login_key", token).commit();
    }

    public void setStudentId(String studentId) {
        editor.putString("studentId", studentId).commit();
    }

    public String getClassId() {
        return preferences.getString("classId", "");
    }

    public String getStudentId() {
        return preferences.getString("studentId", "");
    }

    public String getTeacherId() {
        return preferences.getString("teacherId", "");
    }

    public void setUserName(String userName) {
        editor.putString("user_name", userName).commit();
    }

    public void setUserPassword(String userPassword) {
        editor.putString("user_psd", userPassword).commit();
    }

    public static String getPrefString(Context context, String key) {
        // Reads "op_user" once init has run and "SpUtil" otherwise; a missing key gives "".
        return getPrefs(context).getString(key, "");
    }

    public static List<String> getStringList(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        List<String> list = new ArrayList<>();
        // A missing key falls back to "[]", giving an empty list; a parse failure is printed and
        // the elements read before it are returned.
        String str = "[]";
        try {
            JSONArray array = new JSONArray(sp.getString(key, str));
            for (int j = 0; j < array.length(); j++) {
                list.add(array.getString(j));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Reverses writeSerialized: Base64 text is decoded to bytes, then read back through a Java
     * object stream. Returns null when nothing is stored.
     */
    private static Object readSerialized(Context context, String key) throws IOException, ClassNotFoundException {
        String serializedData = getPrefString(context, key);
        if (TextUtils.isEmpty(serializedData)) {
            return null;
        }

        byte[] binaryData = Base64.decode(serializedData.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream bis = new ByteArrayInputStream(binaryData);
        ObjectInputStream ois = new ObjectInputStream(bis);

        Object object = ois.readObject();

        bis.close();
        ois.close();
        return object;
    }

    public void setGtcid(String gtcid) {
        editor.putString("gtcid", gtcid).commit();
    }

    public void setClassId(String classId) {
        editor.putString("classId", classId).commit();
    }

    public String getValue(String key) {
        return preferences.getString(key, "");
    }

    public void clearStudentId() {
        editor.remove("studentId").commit();
    }

    /**
     * Replaces any earlier list under this key with a JSON array of the values, in list order.
     */
    public static void saveStringList(Context context, String key, List<String> values) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        JSONArray array = new JSONArray();
        for (String s: values) {
            array.put(s);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, array.toString());
        editor.commit();
    }

    public Integer getIntValue(String key, int defValue) {
        // Returns defValue when the key is missing; SharedPreferences throws ClassCastException if
        // the key holds a non-int value.
        return preferences.getInt(key, defValue);
    }

    public String getValueOr(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void clearClassId() {
        editor.remove("classId").commit();
    }

    public static void saveObjectList(Context context, String key, List<? extends Object> datas) {
        // Failures are printed and swallowed, so the caller cannot tell whether the list was
        // stored; a null list writes nothing and keeps any earlier value.
        try {
            writeSerialized(context, key, datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <E> List<E> getObjectList(Context context, String key) {
        try {
            // The cast is unchecked, so element types are not checked here and a mismatch fails
            // later when the caller uses an element. Null comes back when nothing is stored or
            // reading fails.
            return (List<E>) readSerialized(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void writeSerialized(Context context, String key, Object object) throws IOException {
        if (object == null) {
            return;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(object);

        // Base64.DEFAULT adds line breaks to the text, and the DEFAULT decode in readSerialized
        // accepts them.
        String serializedData = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
        bos.close();
        oos.close();

        saveString(context, key, serializedData);
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static SharedPreferences getPrefs(Context context) {
        // Opens "SpUtil" only while the shared field is still null; once init or this method has
        // set it, every path uses the same file.
        if (preferences == null) {
            preferences = context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    /**
     * 获取Map
     * @return Map<String   ,       String>
     **/
    public static Map<String, String> getMap(Context context,String key) {
        // A missing key falls back to "", which JSONArray rejects, so the result is an empty map;
        // entries read before a failing element are kept.
        SharedPreferences sp= context.getSharedPreferences(key, Context.MODE_PRIVATE);
        List<String> list=new ArrayList<String>();
        Map<String,String> stringHashMap=new HashMap<String,String>();
        String str="";
        try {
            JSONArray array = new JSONArray(sp.getString(key, str));
            for(int j=0;j<array.length();j++)
            {
                // Each element is split on its first "=", so a value may contain "=" or be empty.
                // An element without "=" throws, ending the loop with the entries
                // read so far.
                String[] arg=((String) array.get(j)).split("=", 2);
                stringHashMap.put(arg[0], arg[1]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringHashMap;
    }

    /**
     * 保存Map
     **/
    public static void saveMap(Context context,String key,Map<String, String> map) {
        // Each Map.Entry is put into the array as an object, so the stored text holds each entry's
        // string form; getMap reads elements back by splitting on the first "=".
        SharedPreferences sp=context.getSharedPreferences(key, Context.MODE_PRIVATE);
        JSONArray array=new JSONArray();
        Set<Map.Entry<String, String>> entry=map.entrySet();
        Iterator<Map.Entry<String, String>> it = entry.iterator();
        while(it.hasNext()){
            array.put(it.next());
        }
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(key, array.toString());
        editor.commit();
    }
}

/*
 * Wraps one SharedPreferences file with typed get and put helpers, plus named accessors for app
 * values such as token, location, nickname, password digest, alarm settings, last call user and a
 * one-way popup flag. One Editor is created in the constructor and shared by every put method.
 * Each put commits synchronously, so the value is on disk before the call returns. Getters return
 * the given default, mostly null, when a key has never been written.
 */
package prirevia.util.Preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class Preferences {
    protected SharedPreferences m_Preferences;
    protected SharedPreferences.Editor m_Editor;

    /**
     * The no-argument constructor leaves both fields null, so a subclass using it must assign them
     * before any get or put call, or that call throws NullPointerException.
     */
    protected Preferences(){}
    protected Preferences( Context context , String name , int mode ) {
        m_Preferences = context.getSharedPreferences(name, mode);
        m_Editor = m_Preferences.edit();
    }
    public Preferences( Context c ) {
        // Opens the fixed preference file in mode 0, which is Context.MODE_PRIVATE.
        this(c, "com.lanvorio.app" , 0);
    }

    // Preference
    protected boolean getBoolean( String tag , boolean defValue ) {
        // Like every typed getter here, this throws ClassCastException if the tag already holds a
        // value of another type.
        return m_Preferences.getBoolean(tag, defValue);
    }

    protected void putBoolean( String tag , boolean value ) {
        m_Editor.putBoolean(tag, value);
        m_Editor.commit();    // 값 유지를 위해 commit()꼭 필요.
    }

    protected float getFloat( String tag , float defValue ) {
        return m_Preferences.getFloat(tag, defValue);
    }

    protected void putFloat( String tag , float value ) {
        m_Editor.putFloat(tag, value);
        m_Editor.commit();
    }

    protected int getInt( String tag , int defValue ) {
        return m_Preferences.getInt(tag, defValue);
    }

    protected void putInt( String tag , int value ) {
        m_Editor.putInt(tag, value);
        m_Editor.commit();
    }

    protected long getLong( String tag , long defValue ) {
        return m_Preferences.getLong(tag, defValue);
    }

    protected void putLong( String tag , long value ) {
        m_Editor.putLong(tag, value);
        m_Editor.commit();
    }

    protected String getString( String tag , String defValue ) {
        return m_Preferences.getString(tag, defValue);
    }

    protected void putString( String tag , String value ) {
        m_Editor.putString(tag, value);
        m_Editor.commit();
    }

    /**
     * These key fields exist only as preference keys. Changing a key's text leaves any value
     * stored under the old key unreachable.
     */
    private String app_token = "APP_TOKEN";
    public String getApp_token() {
        return getString(app_token, null);
    }
    public void setApp_token(String accessToken){ putString(app_token, accessToken); }


    private String lat = "LAT";
    public String getLat() {
        return getString(lat, null);
    }
    public void setLat(String value){ putString(lat, value); }


    private String lon = "LON";
    public String getLon() {
        return getString(lon, null);
    }
    public void setLon(String value){ putString(lon, value); }


    private String nickname = "NICKNAME";
    public String getNickname() {
        return getString(nickname, null);
    }
    public void setNickname(String value){ putString(nickname, value); }

    private String pw = "PW";
    public String getPw() {
        return getString(pw, null);
    }
    // Only a SHA-256 digest of the password is kept, never the password itself.
    public void setPw(String value){ putString(pw, value == null ? null : digest(value)); }

    private static String digest(String text) {
        try {
            // The 32-byte hash of the UTF-8 bytes becomes a 44-character Base64 string. NO_WRAP
            // keeps a trailing newline out of the stored value.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256. The checked exception is rethrown
            // unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private String alarmSetting = "ALARMSETTING";
    public String getAlarmSetting(){
        // The default is rebuilt on each call as a JSON object with onOff true and two text
        // settings. It is returned only when nothing is stored. setAlarmSetting stores its string
        // as given, without parsing it.
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>();
        params.put("onOff", true);
        params.put("alram", "SOUND_VIBRATION");
        params.put("message", "CONTACT_MESSAGE");
        String alarmSets = gson.toJson(params);

        return getString(alarmSetting, alarmSets);
    }
    public void setAlarmSetting(String alarmSet){ putString(alarmSetting, alarmSet); }

    private String recentCallUser = "RECENTCALLUSER";
    public String getRecentCallUser(){
        return getString(recentCallUser, null);
    }
    public void setRecentCallUser(String user){ putString(recentCallUser, user); }


    private String callDialog = "CALLDialog";
    /**
     * Reads false until setVideoChatPopup has run once. Nothing here writes false back.
     */
    public boolean isVideoChatPopup(){
        return getBoolean(callDialog, false);
    }

    public void setVideoChatPopup(){
        putBoolean(callDialog, true);
    }
}

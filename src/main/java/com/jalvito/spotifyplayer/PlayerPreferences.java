/*
 * Wraps the app's private SharedPreferences file so callers can read and write long and string
 * settings by key. getInstance builds one shared wrapper on its first call, and each write opens
 * its own editor and commits with apply.
 */
package com.jalvito.spotifyplayer;

import android.content.Context;
import android.content.SharedPreferences;

public class PlayerPreferences {

  private static PlayerPreferences instance;

  private SharedPreferences prefs;

  public PlayerPreferences(SharedPreferences pref) {
    prefs = pref;
  }

  public static PlayerPreferences getInstance(Context context) {
    if (instance == null) {
      instance = new PlayerPreferences(context.getSharedPreferences("SpotifyPlayer", Context.MODE_PRIVATE));
    }
    return instance;
  }

  public long getLong(String keyName, long defaultKey) {
   return prefs.getLong(keyName, defaultKey);
  }

  public String getString(String keyName, String defaultKey) {
    return prefs.getString(keyName, defaultKey);
  }

  public void putLong(String keyName, long keyConfigParam) {
    // apply returns before the write reaches disk, but later reads through the same prefs already
    // see the new value.
    prefs.edit().putLong(keyName, keyConfigParam).apply();
  }

  public void putString(String keyName, String keyConfigParam) {
    prefs.edit().putString(keyName, keyConfigParam).apply();
  }

  public void remove(String keyName) {
    prefs.edit().remove(keyName).apply();
  }
}

/*
 * Keeps a first-launch flag in the private preferences file named by USER_PREFS. It reads the flag
 * through appSharedPref and writes it through the single editor created in the constructor.
 */
package com.garderia.textonphotoaddtexttophoto.Intro;

import android.content.Context;
import android.content.SharedPreferences;

public class IntroAppPrefs {

    public static final String USER_PREFS = "USER PREFS";

    public SharedPreferences appSharedPref;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    public SharedPreferences.Editor prefEditor;

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public IntroAppPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS, PRIVATE_MODE);
        this.prefEditor = appSharedPref.edit();
    }

    public void setFirstTimeLaunch(boolean _isFirst) {
        prefEditor.putBoolean(IS_FIRST_TIME_LAUNCH, _isFirst);
        // commit writes synchronously and returns only once the value is stored.
        prefEditor.commit();
    }


    public boolean isFirstTimeLaunch() {
        // Defaults to true, so when no value has been stored yet, the launch counts as the first.
        return appSharedPref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}

/*
 * Stores any object as a Gson JSON string under a key of one named SharedPreferences file and
 * reads it back into a given class.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Objects kept as JSON (Gson) in a SharedPreferences file. Nothing is written until commit().
 */
public class ComplexPreferences {

    /**
     * One Gson serves every instance; it keeps no state between calls.
     */
    private static final Gson GSON = new Gson();
    private SharedPreferences preferences;
    /**
     * Each instance has one editor that collects every putObject until commit() writes them
     * together.
     */
    private SharedPreferences.Editor editor;

    private ComplexPreferences(Context context, String namePreferences, int mode) {
        preferences = context.getSharedPreferences(namePreferences, mode);
        editor = preferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context, String namePreferences, int mode) {
        return new ComplexPreferences(context, namePreferences, mode);
    }

    public void putObject(String key, Object object) {
        editor.putString(key, GSON.toJson(object));
    }

    public void commit() {
        editor.commit();
    }

    // null for a key never stored
    public <T> T getObject(String key, Class<T> classOfT) {
        // A stored string that is not JSON of classOfT makes Gson throw instead of returning null.
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, classOfT);
    }
}

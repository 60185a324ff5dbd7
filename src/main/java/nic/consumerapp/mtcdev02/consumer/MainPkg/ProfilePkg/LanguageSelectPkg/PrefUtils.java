/*
 * Saves and loads the chosen LanguageType as one object under the "user_pref_value" key of the
 * "user_pref" ComplexPreferences store; setLanguage commits at once, so a following getLanguage
 * sees the new value.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg;

import android.content.Context;

public class PrefUtils {
    public static void setLanguage(LanguageType languageType, Context context) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "user_pref", context.MODE_PRIVATE);
        complexPreferences.putObject("user_pref_value", languageType);
        complexPreferences.commit();
    }

    /**
     * Callers must handle a missing or unreadable value; ChangeLanguageActivity wraps this call in
     * a try block.
     */
    public static LanguageType getLanguage(Context context) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "user_pref", context.MODE_PRIVATE);
        //here we are reading the object stored against "user_pref_value" key
        LanguageType languageType = complexPreferences.getObject("user_pref_value", LanguageType.class);
        return languageType;
    }
}

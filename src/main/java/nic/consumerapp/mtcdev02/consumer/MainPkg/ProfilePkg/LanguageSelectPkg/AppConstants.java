/*
 * Holds the language names that the language screen compares and saves.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg;

public class AppConstants {
    public final static  String GUJARATI = "gujarati ";
    public final static String English= "english";
    public final static String HINDI= "hindi";
}

package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg;

/**
 * Model class stored in preferences through ComplexPreferences.
 */
public class LanguageType {
    /**
     * Holds one of the AppConstants language values. It is null until set.
     */
    public String languageType;
}

package com.evdedex.infra.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The language tag sent with a new conversation.
 */
public class LanguageUtils {

    /**
     * @return language and country joined as "en-AU"; each one not given is the device's own, and
     * a locale without a country gives the language alone.
     */
    public static String getLocale(String language, String country) {
        Locale locale = Locale.getDefault();
        String lang = TextUtils.isEmpty(language) ? locale.getLanguage() : language;
        String ctry = TextUtils.isEmpty(country) ? locale.getCountry() : country;
        return TextUtils.isEmpty(ctry) ? lang : lang + "-" + ctry;
    }
}

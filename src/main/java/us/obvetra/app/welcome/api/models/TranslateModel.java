/*
 * Holds a string-to-string map, null until filled, which its getter returns as is.
 */
package us.obvetra.app.welcome.api.models;

import java.util.Map;

public class TranslateModel {
    private Map<String, String> translations;

    public Map<String, String> getTranslations() {
        return translations;
    }
}

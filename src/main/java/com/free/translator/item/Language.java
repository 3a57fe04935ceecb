package com.free.translator.item;

/**
 * An app display language: locale language and country, its own name and its Chinese name.
 */
public class Language {
    public String lang;
    public String country;
    public String name;
    public String zhName;

    public Language(String lang, String name, String zhName) {
        this(lang, "", name, zhName);
    }

    public Language(String lang, String country, String name, String zhName) {
        this.lang = lang;
        this.country = country;
        this.name = name;
        this.zhName = zhName;
    }
}

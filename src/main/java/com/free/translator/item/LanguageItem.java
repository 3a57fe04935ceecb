package com.free.translator.item;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * One translation language: English name, native name, translate code and speech (short) code.
 * Stored as JSON in prefs and in BookmarkItem/VoiceChatItem rows.
 */
public class LanguageItem implements Serializable {
    public String name1;
    public String name2;
    public String code;
    public String s_code;
    public String icon;
    public boolean isSound;
    public int index;

    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}

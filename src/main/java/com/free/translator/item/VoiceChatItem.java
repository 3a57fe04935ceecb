package com.free.translator.item;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One conversation entry: str1 was spoken in lan1 and translated to str2 in lan2. type is
 * "receiver" (left side spoke) or "sender" (right side spoke). lan1 and lan2 hold LanguageItems
 * as JSON text, read back by the getters.
 */
@DatabaseTable
public class VoiceChatItem {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String str1;
    @DatabaseField
    public String str2;
    @DatabaseField
    public String type;
    @DatabaseField
    public String lan1;
    @DatabaseField
    public String lan2;
    @DatabaseField
    public long createAt;

    public LanguageItem getLanguageItem1() {
        return JSON.toJavaObject(JSON.parseObject(lan1), LanguageItem.class);
    }

    public LanguageItem getLanguageItem2() {
        return JSON.toJavaObject(JSON.parseObject(lan2), LanguageItem.class);
    }
}

/*
 * Maps one translation record to the ORMLite bookmark table. It stores both languages as JSON
 * text, the source and result strings, bookmark and history flags, a hash and a creation time.
 */
package com.free.translator.item;

import app.common.CommonUtil;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "bookmark")
public class BookmarkItem implements Serializable {

  @DatabaseField(generatedId = true)
  private int id;
  @DatabaseField
  public String lan1;
  @DatabaseField
  public String lan2;
  @DatabaseField
  public String str1;
  @DatabaseField
  public String str2;
  @DatabaseField
  public boolean isBookmark;
  @DatabaseField
  public boolean isHistory;
  @DatabaseField
  public String md5;
  @DatabaseField
  public long createAt;

  public int getId() {
    return id;
  }

  /**
   * Each call parses lan1 into a new LanguageItem; getLanguageItem2 does the same for lan2.
   */
  public LanguageItem getLanguageItem1() {
    return JSON.toJavaObject(JSON.parseObject(lan1), LanguageItem.class);
  }

  public LanguageItem getLanguageItem2() {
    return JSON.toJavaObject(JSON.parseObject(lan2), LanguageItem.class);
  }
  /**
   * Recomputes md5 from str1 followed by str2 and stores it, so the field matches the texts only
   * after this call. For example, str1 "a" with str2 "b" hashes the same as "ab" with "".
   */
  public String md5(){
    this.md5 = CommonUtil.md5(str1 + str2);
    return md5;
  }
}

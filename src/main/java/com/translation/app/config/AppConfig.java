package com.translation.app.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.AppHolder;
import app.common.CommonUtil;

import java.io.InputStream;

/**
 * App settings read once from the bundled asset app_config.json (a JSON object).
 */
public class AppConfig {
    private static AppConfig instance;

    private final JSONObject values;

    private AppConfig(JSONObject values) {
        this.values = values;
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            JSONObject values = null;
            try (InputStream in = AppHolder.getInstance().context.getAssets().open("app_config.json")) {
                values = JSON.parseObject(CommonUtil.readString(in));
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = new AppConfig(values != null ? values : new JSONObject());
        }
        return instance;
    }

    /**
     * False when the key is absent.
     */
    public boolean isEnabled(String key) {
        return values.getBooleanValue(key);
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String key) {
        return values.getString(key);
    }

    /**
     * 0 when the key is absent.
     */
    public int getInt(String key) {
        return values.getIntValue(key);
    }
}

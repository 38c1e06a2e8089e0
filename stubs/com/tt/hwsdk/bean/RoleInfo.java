package com.tt.hwsdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the publisher SDK's role report (not rebuilt here): the parameters as given.
 */
public class RoleInfo {
    public final Map<String, String> params = new LinkedHashMap<>();

    public void putParams(String key, String value) {
        params.put(key, value);
    }
}

package com.example.ldb.api;

import com.blankj.utilcode.util.SPUtils;

/**
 * What the app keeps on the device: the token sent with every request and the saved login.
 */
public class ACacheUtils {
    private static final ACacheUtils INSTANCE = new ACacheUtils();

    public static ACacheUtils getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return SPUtils.getInstance().getString("token", "");
    }

    public void setPosName(String name) {
        SPUtils.getInstance().put("posName", name);
    }

    public void setPossWord(String password) {
        SPUtils.getInstance().put("possWord", password);
    }
}

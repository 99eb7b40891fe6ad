/*
 * Creates one Retrofit client for APi on first use. No converter is added, so requests and replies
 * stay raw RequestBody and ResponseBody.
 */
package com.pritevex.config.net.base;

import com.pritevex.config.net.APi;
import com.pritevex.config.net.Constant;

import retrofit2.Retrofit;

/**
 * 后台接口的单例（回复为 ResponseBody，由调用方解析）。
 */
public class Rest {
    private static Rest instance;

    public final APi apiService;

    private Rest() {
        apiService = new Retrofit.Builder()
                .baseUrl(Constant.XyUrl)
                .build()
                .create(APi.class);
    }

    /**
     * synchronized stops two threads from each building a client on first use.
     */
    public static synchronized Rest getInstance() {
        if (instance == null) {
            instance = new Rest();
        }
        return instance;
    }
}

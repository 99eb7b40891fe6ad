/*
 * Reads a whole asset file as UTF-8 text through the static getJson; get() returns one shared
 * instance.
 */
package com.pritevex.app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 里的 json 文件。
 */
public class JsonGetUtil {
    private static final JsonGetUtil INSTANCE = new JsonGetUtil();

    public static JsonGetUtil get() {
        return INSTANCE;
    }

    /** 返回 assets/fileName 的文本，读不到时返回已读到的部分（可能为空串） */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // try-with-resources closes the reader and the asset stream whether the read ends normally
        // or fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings and each line gets a newline added back, so CRLF
                // becomes LF and the text always ends with a newline.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}

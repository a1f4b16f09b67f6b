/*
 * Reads a raw resource into one string, line by line, and prints rather than throws any read
 * failure, so the caller gets whatever text came before the failure.
 */
package com.calnerix.widget.media.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public  class TextResourceReader {
    /**
     * 读取 raw 资源中的文本文件
     */
    public static String readTextFileFromResource(Context context,
                                                  int resourceId) {
        StringBuilder builder = new StringBuilder();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        try {
            inputStream = context.getResources().openRawResource(resourceId);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String nextLine;
            while ((nextLine = bufferedReader.readLine()) != null) {
                // readLine strips every line ending, so one newline is appended per line: a\r\nb
                // comes back as a\nb followed by a final newline.
                builder.append(nextLine);
                builder.append('\n');
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the outer reader also closes the InputStreamReader and raw stream it
                // wraps.
                if (bufferedReader != null) bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return builder.toString();
    }
}

/*
 * Keeps one public compile-time boolean flag, fixed at false.
 */
package com.calnerix.widget.media.utils;

public class LoggerConfig {
    /**
     * ON：switch，可以关闭log
     */
    public static final boolean ON = false;
}

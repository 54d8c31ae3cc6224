/*
 * Formats the current time as a timestamp string through one shared formatter.
 */
package net.rentafen.xiong.puzzle.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Timestamps {

    static String adPropertiesFile = "ad.properties";
    static String appKeyProperty = "APP_KEY";
    /**
     * Every call shares this formatter, which uses 24-hour time and a two-digit year.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");

    public static String currentTimestamp() {
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

}

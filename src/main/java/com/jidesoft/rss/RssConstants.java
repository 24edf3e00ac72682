/*
 * Shared constants: a gray colour, the number of milliseconds in a minute (1000 * 60 = 60000) and
 * the per-user data folder.
 */
package com.jidesoft.rss;

import com.jidesoft.utils.SecurityUtils;

import java.awt.Color;
import java.io.File;

/**
 * Common constants.
 */
class RssConstants {
    static final Color grayColor = Color.gray;

    /**
     * one minute in ms
     */
    public static int MS_IN_MINUTE = 1000 * 60;
    /**
     * The folder is .JideRssFeeds under user.home, for example /home/u gives
     * /home/u/.JideRssFeeds. An empty home value makes it start at the file separator.
     */
    public static String DEFAULT_USER_DATA_PATH = SecurityUtils.getProperty("user.home", "") + File.separator + ".JideRssFeeds";
}

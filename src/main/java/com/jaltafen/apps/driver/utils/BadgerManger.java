package com.jaltafen.apps.driver.utils;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgerManger {

    /**
     * Sets the launcher badge count to num; launchers without badge support ignore it.
     */
    public static void addBadgerNum(Context context, int num) {
        ShortcutBadger.applyCount(context, num);
    }
}

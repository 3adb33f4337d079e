/*
 * Payload of a badge request: num is the launcher badge count to show.
 */
package com.jaltafen.apps.driver.plugin.model;

public class BadgeRequest {
    int num;

    public BadgeRequest(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}

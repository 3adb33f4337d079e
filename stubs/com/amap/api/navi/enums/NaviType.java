// Stand-in for the AMap navi SDK's NaviType: real GPS guidance or a simulated drive.
package com.amap.api.navi.enums;

public final class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;

    private NaviType() {}
}

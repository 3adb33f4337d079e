// Stand-in for the AMap search SDK's AMapException: holds the result codes the search answers with.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** A query lacks a required point or parameter. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}

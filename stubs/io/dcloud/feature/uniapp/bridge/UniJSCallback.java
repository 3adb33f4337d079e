// Stand-in for the uni-app host SDK's UniJSCallback (the host is not rebuilt here).
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}

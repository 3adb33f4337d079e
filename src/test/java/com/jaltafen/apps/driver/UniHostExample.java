package com.jaltafen.apps.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

/**
 * The start: plays the uni-app host's part, and no more, under Robolectric. It reads the plugin
 * list in assets/dcloud_uniplugins.json, creates the module named by -Dmodule, gives it an
 * instance whose context is a running Activity, calls -Dmethod with -Darg and a callback that
 * prints each answer, then prints the screen the call opened and opens it. Left out of the plain
 * test run; see the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class UniHostExample {

    @Test
    public void run() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UniModule module = (UniModule) Class.forName(pluginClass(host, System.getProperty("module")))
                .getDeclaredConstructor().newInstance();
        module.mUniSDKInstance = new AbsSDKInstance(host);
        UniJSCallback callback = new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println("callback: " + data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(System.getProperty("method"))
                    && method.isAnnotationPresent(UniJSMethod.class)) {
                if (method.getParameterCount() == 0) {
                    method.invoke(module);
                } else {
                    method.invoke(module, System.getProperty("arg"), callback);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(host).getNextStartedActivity();
        if (screen != null) {
            System.out.println("screen: " + screen.getComponent().getClassName() + " " + screen.getExtras());
            Class<? extends Activity> type = Class.forName(screen.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(type, screen).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("opened: " + opened.getLocalClassName());
        }
    }

    private static String pluginClass(Activity host, String name) throws Exception {
        try (InputStream in = host.getAssets().open("dcloud_uniplugins.json")) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray groups = config.getJSONArray("nativePlugins");
            for (int i = 0; i < groups.length(); i++) {
                JSONArray plugins = groups.getJSONObject(i).getJSONArray("plugins");
                for (int j = 0; j < plugins.length(); j++) {
                    if (plugins.getJSONObject(j).getString("name").equals(name)) {
                        return plugins.getJSONObject(j).getString("class");
                    }
                }
            }
        }
        throw new IllegalArgumentException("no plugin named " + name + " in dcloud_uniplugins.json");
    }
}

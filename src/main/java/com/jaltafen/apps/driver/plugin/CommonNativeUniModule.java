/*
 * Exposes a uni-app JS method that reads a JSON request carrying a type and a data object. For
 * type badge, it passes the data's num to BadgerManger together with the module's current context.
 * Gson parses the text twice: first as a raw CommonRequest to read the type, then with a TypeToken
 * so that data is built as a BadgeRequest.
 */
package com.jaltafen.apps.driver.plugin;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selbelia.base.utils.GsonHelper;
import com.jaltafen.apps.driver.plugin.model.BadgeRequest;
import com.jaltafen.apps.driver.utils.BadgerManger;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.lang.reflect.Type;

public class CommonNativeUniModule extends UniModule {
    private static final String BADGE_REQUEST = "badge";
    @UniJSMethod(uiThread = true)
    public void commonNativeCall(String json, UniJSCallback uniJSCallback) {
        /**
         * {"data":{"num":10},
         * "type":"badge"}
         */
        BadgeRequest badgeRequest = new BadgeRequest(10);
        // Builds and logs a sample badge request in the format shown above; it plays no part in
        // parsing the incoming json.
        CommonRequest commonRequest = new CommonRequest(BADGE_REQUEST, badgeRequest);
        Log.e("---->",GsonHelper.INSTANCE.toJson(commonRequest));
        Log.e("---request>",json);

        Gson gson = new Gson();
        CommonRequest request;
        try {
            request = gson.fromJson(json, CommonRequest.class);
        } catch (JsonParseException e) {
            return;
        }
        // Text that is not JSON, an empty request, a missing type and unknown types are all
        // ignored, and the callback is never invoked by this method.
        if (request == null || request.getType() == null) {
            return;
        }
        String type = request.getType();
        switch (type) {
            case BADGE_REQUEST:
                // The anonymous TypeToken subclass keeps the BadgeRequest type argument, which
                // CommonRequest.class alone cannot carry, so that getData returns a BadgeRequest.
                Type typeToken = new TypeToken<CommonRequest<BadgeRequest>>() {}.getType();
                CommonRequest<BadgeRequest> badgeCommonRequest = gson.fromJson(json, typeToken);
                BadgerManger.addBadgerNum(mUniSDKInstance.getContext(), badgeCommonRequest.getData().getNum());
                break;
        }
    }

}

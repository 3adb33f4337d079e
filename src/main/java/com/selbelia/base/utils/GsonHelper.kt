/*
 * Wraps one shared Gson instance and org.json so that conversion failures come back as an empty
 * string or null rather than exceptions. Objects go to text through toJson and back through
 * fromJson, or through jsonToCollection with a TypeToken so that generic types such as lists keep
 * their element type. The two get methods read a single top-level key.
 */
package com.selbelia.base.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONObject

object GsonHelper {
    private val gson: Gson

    init {
        val gsonBuilder = GsonBuilder()
        gson = gsonBuilder.create()
    }

    fun toJson(obj: Any?): String {
        // A null object gives an empty string.
        return if (obj == null) {
            ""
        } else gson.toJson(obj)
    }

    fun getJsonObject(json: String?, key: String?): JSONObject? {
        return try {
            // Returns null if json fails to parse, or if key is absent or not an object.
            val jsonObject = JSONObject(json)
            jsonObject.getJSONObject(key)
        } catch (e: Exception) {
            null
        }
    }

    fun getObjectValue(json: String?, key: String?): String {
        return try {
            // Parse failures and missing keys both yield an empty string.
            val jsonObject = JSONObject(json)
            jsonObject.getString(key)
        } catch (e: Exception) {
            ""
        }
    }


    fun <T> fromJson(json: String?, resBean: Class<T>?): T? {
        // Null or empty json returns null before Gson is called.
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            return gson.fromJson(json, resBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    //泛型解析
    fun <T> jsonToCollection(json: String?, token: TypeToken<T>): T? {
        try {
            val type: Type = token.type
            return gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}

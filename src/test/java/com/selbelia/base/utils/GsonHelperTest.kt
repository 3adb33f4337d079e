/*
 * Pins that GsonHelper fails softly instead of throwing. Null, bad or missing input gives "" where
 * the result is a string and null where it is an object. jsonToCollection maps heat point JSON to
 * OrderEntity.
 */
package com.selbelia.base.utils

import com.google.gson.reflect.TypeToken
import com.jaltafen.apps.driver.map.model.OrderEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GsonHelperTest {

    @Test
    fun failuresGiveEmptyAnswers() {
        assertEquals("", GsonHelper.toJson(null))
        val json = """{"vehicle":{"type":"1"},"plate":"京A12345"}"""
        assertEquals("1", GsonHelper.getJsonObject(json, "vehicle")?.getString("type"))
        assertNull(GsonHelper.getJsonObject(json, "missing"))
        assertNull(GsonHelper.getJsonObject("{bad", "vehicle"))
        assertEquals("京A12345", GsonHelper.getObjectValue(json, "plate"))
        // A missing key gives "", and MapNativeUniModule.startScreen relies on that to skip the
        // intent extra.
        assertEquals("", GsonHelper.getObjectValue(json, "missing"))
        assertEquals("", GsonHelper.getObjectValue("{bad", "plate"))
        assertNull(GsonHelper.fromJson("", OrderEntity::class.java))
        assertNull(GsonHelper.fromJson("{bad", OrderEntity::class.java))
        val points = GsonHelper.jsonToCollection("""[{"lng":116.39,"lat":39.9,"count":5}]""", object : TypeToken<List<OrderEntity>>() {})
        // OrderEntity takes lng, lat and count, and the count 5 arrives as the double 5.0.
        assertEquals(listOf(OrderEntity(116.39, 39.9, 5.0)), points)
    }
}

/*
 * Robolectric tests of OcrUniModule.ocrNativeCall. holdUp sets ocr.card to a temp file holding the
 * recognised fields and ocr.image to a test PNG, and the OcrSDKKit these tests run against returns
 * them as the scan. tearDown clears both properties, so one test's scan cannot leak into the next;
 * with neither set, a scan fails. Each call answers once with a JSON string: either result plus
 * resultImage, or the OcrErrorRes triple.
 */
package com.jaltafen.apps.driver.ocr

import android.app.Activity
import com.jaltafen.apps.driver.ocr.util.OcrHelper
import com.tencent.ocr.sdk.common.OcrSDKKit
import io.dcloud.feature.uniapp.AbsSDKInstance
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import java.io.File
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OcrJobTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val answers = ArrayList<String>()
    private val callback = object : UniJSCallback {
        override fun invoke(data: Any?) {
            answers.add(data as String)
        }

        override fun invokeAndKeepAlive(data: Any?) = invoke(data)
    }
    private val module = OcrUniModule()
    private lateinit var host: Activity

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        module.mUniSDKInstance = AbsSDKInstance(host)
    }

    @After
    fun tearDown() {
        System.clearProperty("ocr.card")
        System.clearProperty("ocr.image")
    }

    @Test
    fun ocrJobForEachCardType() {
        val cards = mapOf(
            "IDCardOCR_FRONT" to """{"Name":"张三","IdNum":"110105198506010012"}""",
            "IDCardOCR_BACK" to """{"Authority":"北京市公安局朝阳分局","ValidDate":"2015.06.01-2035.06.01"}""",
            "DriverLicenseOCR_FRONT" to """{"Name":"张三","Class":"A2"}""",
            "DriverLicenseOCR_BACK" to """{"Name":"张三","CardCode":"110105198506010012"}""",
            "VehicleLicenseOCR_FRONT" to """{"PlateNo":"京A12345","Owner":"张三"}""",
            "VehicleLicenseOCR_BACK" to """{"PlateNo":"京A12345","TotalMass":"18000kg"}"""
        )
        for ((type, card) in cards) {
            answers.clear()
            holdUp(card)
            module.ocrNativeCall(type, callback)
            // Exactly one answer per scan. Its result must hold the same fields and values as the
            // card, with none added.
            val answer = JSONObject(answers.single())
            val result = answer.getJSONObject("result")
            val expected = JSONObject(card)
            assertEquals(type, expected.length(), result.length())
            expected.keys().forEach { assertEquals(type, expected.getString(it), result.getString(it)) }
            val image = answer.getString("resultImage")
            assertTrue(image, Regex("file://.*/cache/jaltafen/\\d+\\.png").matches(image))
            val png = ImageIO.read(File(image.removePrefix("file://")))
            // The saved PNG keeps the scanned image's 30×20 size.
            assertEquals(listOf(30, 20), listOf(png.width, png.height))
        }
    }

    @Test
    fun typeIsMatchedWithoutCase() {
        holdUp("""{"Name":"张三"}""")
        module.ocrNativeCall("idcardocr_front", callback)
        assertEquals("张三", JSONObject(answers.single()).getJSONObject("result").getString("Name"))
        // An unknown type gets no answer at all, so the count stays at 1. The kit's context is the
        // Application, not the host Activity.
        module.ocrNativeCall("PassportOCR", callback)
        assertEquals(1, answers.size)
        assertSame(RuntimeEnvironment.getApplication(), OcrSDKKit.getInstance().context)
    }

    @Test
    fun failedScanAnswersTheErrorTriple() {
        // With nothing held up, the scan fails and the answer carries exactly the three
        // OcrErrorRes fields.
        module.ocrNativeCall("IDCardOCR_BACK", callback)
        val answer = JSONObject(answers.single())
        assertEquals(listOf("errorCode", "errorDetail", "errorMsg"), answer.keys().asSequence().sorted().toList())
        assertEquals("OcrSdk.NoCard", answer.getString("errorCode"))
    }

    @Test
    fun currentActivityIsTheResumedOne() {
        // The helper reports host, the Activity that setup left resumed.
        assertSame(host, OcrHelper.getCurrentActivity())
    }

    private fun holdUp(card: String) {
        System.setProperty("ocr.card", tmp.newFile().apply { writeText(card) }.path)
        // The relative path resolves against the working directory, so these tests must run from
        // the module folder.
        System.setProperty("ocr.image", File("src/test/resources/card/card.png").absolutePath)
    }
}

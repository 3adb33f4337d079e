/*
 * Process-wide holder for the navigation, payment and heat map JS callbacks, set before use and
 * read later.
 */
package com.jaltafen.apps.driver.map

import io.dcloud.feature.uniapp.bridge.UniJSCallback

object CallbackManager {
    lateinit var naviCallback: UniJSCallback

    lateinit var payCallback: UniJSCallback

    lateinit var heatMapCallback: UniJSCallback

    /**
     * Lets callers check naviCallback first, since reading the property while unset throws.
     */
    val isNaviCallbackInit: Boolean
        get() = ::naviCallback.isInitialized


}

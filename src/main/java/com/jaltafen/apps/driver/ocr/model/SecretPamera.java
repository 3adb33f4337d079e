/*
 * Exposes a secret id and a secret key as public static constants that callers read directly by
 * class name.
 */
package com.jaltafen.apps.driver.ocr.model;

public class SecretPamera {
    final public static String secretId = "YOUR_SECRET_ID";
    final public static String secretKey = "YOUR_SECRET_KEY";
}

package com.lanririo.driver.util;

/**
 * Log-file writer; the grab screen only creates one (its own writeFilUtil method is empty).
 */
public class WriteFilUtil {
}

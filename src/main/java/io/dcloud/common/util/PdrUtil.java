/*
 * Treats null and the empty string as empty; any other object, even whitespace, is not.
 */
package io.dcloud.common.util;

public class PdrUtil {
    public static boolean isEmpty(Object o) { return o == null || "".equals(o); }
}

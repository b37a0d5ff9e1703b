/*
 * Sends one ad event as a GET request to the URL in the ad.stat.url system property, built from
 * fixed parameters followed by every ext entry. Nothing is sent when that property is unset or
 * empty, and any failure while sending is swallowed.
 */
package io.dcloud.common.util;

import android.content.Context;

import java.net.URL;
import java.net.URLEncoder;
import java.util.*;

public class TestUtil {
    public static class PointTime {
        public static void commitTid(Context context, String appid, String tid, String adid, int type, String sdkAppId, String adpid, String dcloudAdpid, Map<String, Object> ext) {
            String url = System.getProperty("ad.stat.url");
            if (PdrUtil.isEmpty(url)) {
                return;
            }
            // Keys and values alternate in one flat list, so each pair sits at an even index and
            // the index after it.
            List<Object> query = new ArrayList<>(Arrays.asList("appid", appid, "tid", tid, "adid", adid, "type", type, "sdkAppId", sdkAppId, "adpid", adpid, "dcloudAdpid", dcloudAdpid));
            // ext must not be null: this runs outside the try, so a null map throws to the caller.
            ext.forEach((key, value) -> Collections.addAll(query, key, value));
            try {
                for (int i = 0; i < query.size(); i += 2) {
                    // Only values are URL-encoded, and a null value becomes the text null; for
                    // example, appid "a" and tid "7" give url?appid=a&tid=7.
                    url += (i == 0 ? "?" : "&") + query.get(i) + "=" + URLEncoder.encode("" + query.get(i + 1), "UTF-8");
                }
                // Opening and closing the stream sends the request; the response is never read.
                new URL(url).openStream().close();
            } catch (Exception e) {
            }
        }
    }
}

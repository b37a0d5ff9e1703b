package io.dcloud.common.util;

import android.content.Context;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class TestUtil {
    public static class PointTime {
        public static void commitTid(Context context, String appid, String tid, String adid, int type, String sdkAppId, String adpid, String dcloudAdpid, Map<String, Object> ext) {
            String url = System.getProperty("ad.stat.url");
            if (PdrUtil.isEmpty(url)) {
                return;
            }
            Object[] query = {"appid", appid, "tid", tid, "adid", adid, "type", type, "sdkAppId", sdkAppId, "adpid", adpid, "dcloudAdpid", dcloudAdpid};
            try {
                for (int i = 0; i < query.length; i += 2) {
                    url += (i == 0 ? "?" : "&") + query[i] + "=" + URLEncoder.encode("" + query[i + 1], "UTF-8");
                }
                for (Map.Entry<String, Object> e : ext.entrySet()) {
                    url += "&" + e.getKey() + "=" + URLEncoder.encode("" + e.getValue(), "UTF-8");
                }
                new URL(url).openStream().close();
            } catch (Exception e) {
            }
        }
    }
}

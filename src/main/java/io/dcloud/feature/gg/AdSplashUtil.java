/*
 * Counts ad shows in the ad_show_count preferences under the key "adpid_provider"; a missing or
 * empty count becomes 1, otherwise it grows by one.
 */
package io.dcloud.feature.gg;

import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;

public class AdSplashUtil {
    public static void saveADShowCount(String adpid, String provider) {
        String key = adpid + "_" + provider, count = SP.getBundleData("ad_show_count", key);
        SP.setBundleData("ad_show_count", key, String.valueOf(PdrUtil.isEmpty(count) ? 1 : Integer.parseInt(count) + 1));
    }
}

// Stand-in for the Weex SDK's bridge: keeps the last style height of each ref.
package com.taobao.weex.bridge;

import java.util.HashMap;
import java.util.Map;

public class WXBridgeManager {
    private static final WXBridgeManager sInstance = new WXBridgeManager();
    public final Map<String, Integer> heights = new HashMap<>();
    public static WXBridgeManager getInstance() { return sInstance; }
    public void setStyleHeight(String instanceId, String ref, int height) { heights.put(ref, height); }
}

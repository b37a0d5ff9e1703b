// Stand-in for the Weex SDK's page component: keeps the events fired on it.
package com.taobao.weex.ui.component;

import java.util.ArrayList;
import java.util.List;

public class WXComponent {
    private final String mInstanceId, mRef;
    private boolean mDestroyed;
    public final List<String> events = new ArrayList<>();
    public WXComponent(String instanceId, String ref) { mInstanceId = instanceId; mRef = ref; }
    public String getInstanceId() { return mInstanceId; }
    public String getRef() { return mRef; }
    /**
     * Only records the type; Weex's fireEvent dispatches the event to the page.
     */
    public void fireEvent(String type) { events.add(type); }
    public boolean isDestoryed() { return mDestroyed; }
    public void destroy() { mDestroyed = true; }
}

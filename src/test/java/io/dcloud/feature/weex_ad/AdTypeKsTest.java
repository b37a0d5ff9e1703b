/*
 * Checks AdTypeKs's feed binding against stub bridge and component classes. The component's style
 * height must follow the feed view's laid-out height, retries must belong to each ad and skip
 * destroyed components, and a dislike must collapse the component before the listener hears of it.
 * Shows and clicks must be reported, counted and fired as events. Each test gets a fresh activity
 * and AdView from start(), while the heights map belongs to a process-wide singleton, so each test
 * uses its own ref.
 */
package io.dcloud.feature.weex_ad;

import static io.dcloud.feature.weex_ad.AdTypeKsExample.*;
import static org.junit.Assert.*;

import adstat.AdStatServer;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.ui.component.WXComponent;
import io.dcloud.common.adapter.util.SP;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTypeKsTest {
    private final Map<String, Integer> heights = WXBridgeManager.getInstance().heights;
    private final AdTypeKs adType = new AdTypeKs();
    private final AdView adView = start();

    private FeedAd bind(WXComponent component, String ext) {
        FeedAd ad = new FeedAd();
        adType.renderingBind(adView.getContext(), adView, ad, entry(ext), 720, component);
        return ad;
    }

    private FeedAd bind(String ref) { return bind(new WXComponent("page", ref), ""); }

    @Test
    public void bindSizesComponentToFeedViewOnceForTheSameAd() {
        FeedAd ad = bind("bind");
        ad.load();
        idle(1000);
        // The feed view is expected to sit first in the AdView at wrap_content (-2) height.
        assertEquals(-2, adView.getChildAt(0).getLayoutParams().height);
        assertEquals(ad.view.getHeight(), (int) heights.get("bind"));
        // A second bind of the same ad with null arguments must not throw, so a repeat bind is
        // expected to stop before it uses them.
        adType.renderingBind(null, adView, ad, null, 0, null);
    }

    @Test
    public void newAdGetsItsOwnRetriesButDestroyedComponentGetsNoHeight() {
        // This ad is never loaded, so its view keeps zero height while its checks run out.
        bind("retry");
        idle(1000);
        FeedAd late = bind("retry");
        idle(100);
        late.load();
        idle(1000);
        // The later ad, bound to the same ref and loaded after a delay, must still get its own
        // measured height.
        assertEquals(late.view.getHeight(), (int) heights.get("retry"));
        WXComponent destroyed = new WXComponent("page", "destroyed");
        bind(destroyed, "").load();
        // Destroyed after its ad has loaded but before the looper runs, so no pending height may
        // reach the bridge.
        destroyed.destroy();
        idle(1000);
        assertNull(heights.get("destroyed"));
    }

    @Test
    public void dislikeCollapsesComponentThenTellsListener() {
        StringBuilder told = new StringBuilder();
        adView.mOnDislikeListener = reason -> told.append(reason + "@" + heights.get("dislike"));
        bind("dislike").listener.onDislikeClicked();
        // "@0" means the reason passed is empty (a null would print as null) and the height was
        // already 0 when the listener ran.
        assertEquals("@0", told.toString());
    }

    @Test
    public void showsAndClicksAreReportedCountedAndFired() throws Exception {
        AdStatServer server = new AdStatServer();
        System.setProperty("ad.stat.url", server.url);
        // The test expects tid 76, and type 40 for a show and 41 for a click.
        String report = "appid=__UNI__1&tid=76&adid=ad-42&type=%d&sdkAppId=ks-7&adpid=ks-adpid&dcloudAdpid=dc-adpid";
        WXComponent component = new WXComponent("page", "report");
        FeedAd ad = bind(component, "x");
        ad.listener.onAdShow();
        // ext is appended only when it is non-empty: the entry with "x" adds &ext=x, and the later
        // bind with "" ends the query at dcloudAdpid.
        assertEquals(String.format(report, 40) + "&ext=x", server.queries.poll(5, TimeUnit.SECONDS));
        ad.listener.onAdClicked();
        assertEquals(String.format(report, 41) + "&ext=x", server.queries.poll(5, TimeUnit.SECONDS));
        // A click must also fire adclicked on the component.
        assertEquals("[adclicked]", component.events.toString());
        bind(component, "").listener.onAdShow();
        assertEquals(String.format(report, 40), server.queries.poll(5, TimeUnit.SECONDS));
        // Two shows under the key dcloudAdpid_ks, one from each bind, give a count of 2.
        assertEquals("2", SP.getBundleData("ad_show_count", "dc-adpid_ks"));
    }
}

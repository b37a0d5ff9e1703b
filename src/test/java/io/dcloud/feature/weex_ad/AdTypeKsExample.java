/*
 * Drives AdTypeKs through one feed ad's life under Robolectric and prints what it sees instead of
 * asserting: bind, load content, show, click and dislike. Its static helpers are shared with
 * AdTypeKsTest: a fake feed ad whose view stays empty until load, an ad entry factory, an activity
 * setup that seeds preferences and the KS app id, and a main-looper idler. Reports reach a
 * loopback AdStatServer through the ad.stat.url property, and style heights are read from the stub
 * bridge's map.
 */
package io.dcloud.feature.weex_ad;

import adstat.AdStatServer;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.*;
import com.kwad.sdk.api.*;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.ui.component.WXComponent;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.feature.ad.IAdEntry;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdTypeKsExample {
    /**
     * Keeps the listener the binder installs, so the test can fire show, click and dislike by
     * hand.
     */
    static class FeedAd implements KsFeedAd {
        AdInteractionListener listener;
        FrameLayout view;
        public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }
        /**
         * The view starts empty, so its height is zero until load adds text; calling load before
         * getFeedView throws, because view is still null.
         */
        public View getFeedView(Context context) { return view = new FrameLayout(context); }

        void load() {
            TextView text = new TextView(view.getContext());
            text.setText("KS feed ad\nand its text");
            view.addView(text);
        }
    }

    static IAdEntry entry(String ext) {
        return new IAdEntry() {
            public String getAdpid() { return "ks-adpid"; }
            public String getDcloudAdpid() { return "dc-adpid"; }
            public String getExt() { return ext; }
        };
    }

    static AdView start() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SP.init(activity);
        // Seeds the appid and adid values that each report is expected to carry.
        activity.getSharedPreferences("_adio.dcloud.feature.ad.dcloud.ADHandler", 0).edit().putString("appid", "__UNI__1").putString("adid", "ad-42").apply();
        KsAdSDK.appId = "ks-7";
        AdView adView = new AdView(activity);
        activity.setContentView(adView);
        return adView;
    }

    /**
     * Runs main-looper tasks that fall due within the given time and advances the fake clock, so
     * delayed posts such as MessageHandler's fire.
     */
    static void idle(int ms) { ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS); }

    @Test
    public void run() throws Exception {
        AdView adView = start();
        AdStatServer server = new AdStatServer();
        // Set before any show, because the reporter reads the property on every call.
        System.setProperty("ad.stat.url", server.url);
        adView.mOnDislikeListener = reason -> System.out.println("dislike told");
        WXComponent component = new WXComponent("page", "ad");
        FeedAd ad = new FeedAd();
        new AdTypeKs().renderingBind(adView.getContext(), adView, ad, entry("example"), 720, component);
        ad.load();
        idle(1000);
        System.out.println("feed view " + ad.view.getHeight() + " px, style heights " + WXBridgeManager.getInstance().heights);
        ad.listener.onAdShow();
        // Waits up to five seconds for a request to reach the server and prints null on timeout.
        System.out.println(server.queries.poll(5, TimeUnit.SECONDS));
        ad.listener.onAdClicked();
        System.out.println(server.queries.poll(5, TimeUnit.SECONDS) + "\nshows " + SP.getBundleData("ad_show_count", "dc-adpid_ks") + ", events " + component.events);
        ad.listener.onDislikeClicked();
        System.out.println("style heights " + WXBridgeManager.getInstance().heights);
    }
}

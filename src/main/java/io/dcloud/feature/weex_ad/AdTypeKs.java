/*
 * Renders a feed ad object inside an AdView for a Weex component and reports the ad's events.
 * renderingBind stores the ad and its entry data, attaches the interaction listener, wraps the
 * ad's feed view in a LinearLayout and posts that view to execute through MessageHandler. execute
 * polls until the view has real height, then writes that height to the Weex component's style.
 * Clicks and shows are reported off the UI thread by commitData, which reads the ids stored by
 * renderingBind, so renderingBind must run before any event fires.
 */
package io.dcloud.feature.weex_ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.ui.component.WXComponent;

import io.dcloud.common.adapter.util.MessageHandler;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.common.util.TestUtil;
import io.dcloud.common.util.ThreadPool;
import io.dcloud.feature.ad.IAdEntry;
import io.dcloud.feature.gg.AdSplashUtil;

import java.util.HashMap;

public class AdTypeKs implements IAdType,MessageHandler.IMessages {
    private static final String TAG = "AdTypeKs";
    private AdView mAdView;
    private Context mContext;
    private int mAdWidth;
    public Object mAdObject;
    private String mAdpid;
    private String mDcloudAdpid;
    private IAdEntry adEntry;
    private WXComponent mWXComponent;
    /**
     * Number of times execute has re-posted itself for the current ad; reset to 0 whenever a new
     * ad is bound.
     */
    int times = 0;
    /**
     * All four height getters return 0 for every input; the real height reaches the Weex component
     * through execute instead.
     */
    @Override
    public float getTotalHeight(Context context, Object ad, int width) {
        return 0;
    }

    @Override
    public float getContentHeight(Context context, Object ad, int width) {

        return 0;
    }

    @Override
    public float getTopHeight(Context context, Object ad) {
        return 0;
    }

    @Override
    public float getBottomHeight(Context context) {
        return 0;
    }

    public IAdType renderingBind(Context context, AdView adView, Object ad, IAdEntry adEntry, int width, WXComponent wxComponent) {
        // Binding the same ad object again does nothing and returns this, so repeated render
        // passes neither rebuild the views nor attach a second listener.
        if (this.mAdObject != ad) {
            this.mAdView = adView;
            this.mContext = context;
            this.mAdWidth = width;
            this.mAdObject = ad;
            this.times = 0;
            this.mWXComponent = wxComponent;
            mAdpid = adEntry.getAdpid();
            mDcloudAdpid = adEntry.getDcloudAdpid();
            this.adEntry = adEntry;
            // Clears any earlier ad's views before the new one is added.
            mAdView.removeAllViews();
            // Native ads are not rendered; only feed ads are handled
            if (!(mAdObject instanceof KsNativeAd) && mAdObject instanceof KsFeedAd) {
                ((KsFeedAd) this.mAdObject).setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        commitData(41);
                        if(mWXComponent != null){
                            mWXComponent.fireEvent("adclicked");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        commitData(40);
                        AdSplashUtil.saveADShowCount(mDcloudAdpid,"ks");

                    }

                    @Override
                    public void onDislikeClicked() {
                        // Collapses the Weex component to height 0 so the dismissed ad takes no
                        // space, then passes an empty reason to the AdView's dislike listener if
                        // one is set.
                        WXBridgeManager.getInstance().setStyleHeight(mWXComponent.getInstanceId(), mWXComponent.getRef(), 0);
                        if(mAdView.mOnDislikeListener!= null){
                            mAdView.mOnDislikeListener.onDislike("");
                        }
                    }

                    public void onDownloadTipsDialogDismiss() {

                    }

                    public void onDownloadTipsDialogShow() {

                    }
                });
                final View itemView = ((KsFeedAd) mAdObject).getFeedView(context);
                if(itemView != null){
                    // The wrapper starts 2000 pixels high so the feed view, sized WRAP_CONTENT,
                    // has room to lay out at full height; execute later resets the wrapper to
                    // WRAP_CONTENT.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000);
                    LinearLayout linearLayout = new LinearLayout(mAdView.getContext());
                    linearLayout.addView(itemView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    mAdView.addView(linearLayout, params);
                    // Posts the feed view to execute with message 50 so it is measured after
                    // layout rather than now, while its height is still 0.
                    MessageHandler.sendMessage(this,50, itemView);
                }

            }

        }
        return this;
    }

    @Override
    public void execute(Object object) {
        if (object instanceof View) {
            // Stops polling once the Weex component is destroyed, so no height is written to a
            // dead instance.
            if (mWXComponent.isDestoryed()) {
                return;
            }
            View view = (View) object;
            // Retry until the feed view has been laid out, at most 10 times
            if (view.getHeight() < 20) {
                // With times starting at 0, a view that stays below 20 pixels is re-posted 10
                // times, so execute runs at most 11 times per ad and then stops without setting
                // any height.
                if (times < 10) {
                    times++;
                    MessageHandler.sendMessage(this, 50, object);
                }
            } else {
                if (view.getParent() != null) {
                    try {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                        // The parent is the wrapper LinearLayout from renderingBind; changing it
                        // from 2000 pixels to WRAP_CONTENT fits it to the measured ad. Any
                        // exception here is swallowed, so the height below is still sent.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        parent.setLayoutParams(layoutParams);
                    } catch (Exception e) {
                    }
                }
                WXBridgeManager.getInstance().setStyleHeight(mWXComponent.getInstanceId(), mWXComponent.getRef(), view.getHeight());
            }
        }
    }
    private void  commitData(int type){
        // Runs on a pool thread, which reads the stored bundle data and commits the record; type
        // is 40 when called from onAdShow and 41 from onAdClicked.
        ThreadPool.self().addThreadTask(new Runnable() {
            @Override
            public void run() {
                String appid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "appid");
                String adid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "adid");
        
                HashMap<String, Object> extMap = new HashMap<>();
                // ext is added only when the entry exists and its ext is non-empty; otherwise an
                // empty map is committed.
                if(adEntry != null && !PdrUtil.isEmpty(adEntry.getExt())){
                    extMap.put("ext",adEntry.getExt());
                }
                TestUtil.PointTime.commitTid(mContext, appid, "76", adid, type, KsAdSDK.getAppId(), mAdpid, mDcloudAdpid, extMap);
            }
        });
    }
}

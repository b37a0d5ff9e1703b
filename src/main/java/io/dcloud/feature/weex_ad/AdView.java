/*
 * A FrameLayout that holds an ad view and carries a public dislike listener field, null until a
 * host sets it.
 */
package io.dcloud.feature.weex_ad;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public OnDislikeListener mOnDislikeListener;
    public AdView(Context context) { super(context); }

    public interface OnDislikeListener {
        void onDislike(String reason);
    }
}

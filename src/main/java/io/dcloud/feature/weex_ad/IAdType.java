/*
 * Height queries for laying out an ad: total and content heights at a width, plus top and bottom
 * heights.
 */
package io.dcloud.feature.weex_ad;

import android.content.Context;

public interface IAdType {
    float getTotalHeight(Context context, Object ad, int width);
    float getContentHeight(Context context, Object ad, int width);
    float getTopHeight(Context context, Object ad);
    float getBottomHeight(Context context);
}

// Stand-in for the KS ad SDK: the host sets the app id.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static String appId;
    public static String getAppId() { return appId; }
}

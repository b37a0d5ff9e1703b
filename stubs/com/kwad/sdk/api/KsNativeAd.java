// Stand-in for the KS ad SDK's native ad.
package com.kwad.sdk.api;

public interface KsNativeAd {
}

/*
 * Supplies an ad's two placement ids and its extra string.
 */
package io.dcloud.feature.ad;

public interface IAdEntry {
    String getAdpid();
    String getDcloudAdpid();
    String getExt();
}

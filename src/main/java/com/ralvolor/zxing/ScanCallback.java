/*
 * Receives the decoded QR text passed on by QRScanHelper.result.
 */
package com.ralvolor.zxing;

public interface ScanCallback {

    void result(String result);

}

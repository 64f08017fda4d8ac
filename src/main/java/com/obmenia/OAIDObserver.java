/*
 * Receives the identifier string that BuerSdkManager.getOaid delivers synchronously.
 */
package com.obmenia;

public interface OAIDObserver {
    void onOAIDGot(String oaid);
}

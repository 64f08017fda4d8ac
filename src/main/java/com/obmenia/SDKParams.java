/*
 * Carries no state; BeSdk.init creates a new one on every call.
 */
package com.obmenia;

public class SDKParams {
}

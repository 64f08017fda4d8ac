/*
 * Adds nothing to LoginReturn; parses the same JSON shape under a separate type.
 */
package com.obmenia.sdk.model;

public class ThirdLogin extends LoginReturn {
}

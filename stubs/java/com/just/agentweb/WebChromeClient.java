/*
 * Stand-in for the AgentWeb library: the platform's chrome client.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}

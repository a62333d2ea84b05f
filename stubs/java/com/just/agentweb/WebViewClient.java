/*
 * Stand-in for the AgentWeb library: the platform's web view client.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}

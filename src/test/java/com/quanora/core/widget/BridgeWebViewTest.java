package com.quanora.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.ValueCallback;
import android.webkit.WebViewClient;

import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.bridgewebview.util.BridgeWebViewUtil;
import com.quanora.core.widget.bridgewebview.util.OnResponseListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The JS bridge as the home page and WebViewActivity use it. A WebView runs no script here, so the
 * test plays the page: it loads yy://__QUEUE_MESSAGE__/ and answers the app's _fetchQueue() with its queue.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    private static final String FROM_NATIVE = "WebViewJavascriptBridge._handleMessageFromNative(";

    private final List<String> scripts = new ArrayList<>();
    private final List<ValueCallback<String>> callbacks = new ArrayList<>();
    private BridgeWebView webView;
    private WebViewClient client;

    @Before
    public void setUp() {
        // the page's engine: what the app evaluates in it
        webView = new BridgeWebView(RuntimeEnvironment.getApplication()) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
                callbacks.add(callback);
            }
        };
        new BridgeWebViewUtil(webView).initWebview(false, new OnResponseListener() {
            @Override
            public void onResponse(int returnCode) {
            }

            @Override
            public void onProgress(int newProgress) {
            }

            @Override
            public void onReceivedTitle(String title) {
            }
        });
        client = org.robolectric.Shadows.shadowOf(webView).getWebViewClient();
    }

    /** The page signals that it has messages; the app fetches the queue, and the page hands it over. */
    private void pageSends(String queue) {
        int before = scripts.size();
        assertTrue(client.shouldOverrideUrlLoading(webView, "yy://__QUEUE_MESSAGE__/" + before));
        assertEquals("WebViewJavascriptBridge._fetchQueue();", scripts.get(before));
        callbacks.get(before).onReceiveValue(queue);
    }

    /** The messages the app handed to the page after script number from. */
    private List<JSONObject> toPage(int from) throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        for (String script : scripts.subList(from, scripts.size())) {
            if (script.startsWith(FROM_NATIVE)) {
                messages.add(new JSONObject(script.substring(FROM_NATIVE.length(), script.length() - 2)));
            }
        }
        return messages;
    }

    @Test
    public void pageMessagesReachTheirHandlersAndTheAnswersGoBack() throws Exception {
        List<String> home = new ArrayList<>();
        BridgeWebViewUtil.registerHandler(webView, "homePage", data -> home.add(data));
        webView.registerHandler("echo", (data, function) -> function.onCallBack("got " + data));
        client.onPageFinished(webView, "http://127.0.0.1/h5/home.html");
        assertTrue(scripts.get(0).contains("window.WebViewJavascriptBridge = {"));

        int from = scripts.size();
        pageSends("[{\"handlerName\":\"homePage\",\"data\":\"{\\\"type\\\":1,\\\"val\\\":\\\"12\\\"}\"},"
                + "{\"handlerName\":\"echo\",\"data\":\"hi\",\"callbackId\":\"cb_1_1\"},"
                + "{\"handlerName\":\"nobody\",\"data\":\"x\",\"callbackId\":\"cb_2_1\"},"
                + "{\"data\":\"plain\",\"callbackId\":\"cb_3_1\"}]");
        assertEquals("[{\"type\":1,\"val\":\"12\"}]", home.toString());
        List<JSONObject> answers = toPage(from);
        assertEquals(2, answers.size());
        assertEquals("cb_1_1", answers.get(0).getString("responseId"));
        assertEquals("got hi", answers.get(0).getString("responseData"));
        // a message naming no handler goes to the default handler
        assertEquals("cb_3_1", answers.get(1).getString("responseId"));
        assertEquals("DefaultHandler response data", answers.get(1).getString("responseData"));

        // other bridge addresses are not loaded, pages are
        int count = scripts.size();
        assertTrue(client.shouldOverrideUrlLoading(webView, "yy://return/x"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/h5/join.html"));
        assertEquals(count, scripts.size());
        pageSends("null");
        pageSends("[]");
        assertEquals(count + 2, scripts.size());
    }

    @Test
    public void theAppCallsAPageHandlerAndGetsItsAnswer() throws Exception {
        List<String> got = new ArrayList<>();
        // before the bridge is in the page the call waits
        BridgeWebViewUtil.callHandler(webView, "getCart", "{\"n\":1}", data -> got.add(data));
        assertTrue(scripts.isEmpty());
        client.onPageFinished(webView, "http://127.0.0.1/h5/home.html");
        List<JSONObject> sent = toPage(0);
        assertEquals(1, sent.size());
        assertEquals("getCart", sent.get(0).getString("handlerName"));
        assertEquals("{\"n\":1}", sent.get(0).getString("data"));
        String callbackId = sent.get(0).getString("callbackId");

        String answer = "[{\"responseId\":\"" + callbackId + "\",\"responseData\":\"ok\"}]";
        pageSends(answer);
        pageSends(answer);
        assertEquals("[ok]", got.toString());

        // once loaded, a call goes out at once, with its own id
        int from = scripts.size();
        webView.callHandler("getCart", "{}", data -> got.add(data));
        sent = toPage(from);
        assertEquals(1, sent.size());
        assertFalse(callbackId.equals(sent.get(0).getString("callbackId")));
    }
}

/*
 * Sends messages from Java to the page and routes the page's messages to Java handlers. Outgoing
 * messages go through doSend and queueMessage, which hold them in startupMessages until
 * onBridgeLoaded runs and afterwards turn each one into a _handleMessageFromNative call. Incoming
 * messages arrive when BridgeWebViewClient sees the queue URL and calls flushMessageQueue.
 * handleMessage then splits the fetched array into replies, matched to stored callbacks by
 * responseId, and requests, routed by handler name with a callback that queues the reply. doSend,
 * queueMessage and onBridgeLoaded synchronize on the view, so each message is either queued before
 * the flush or dispatched after it.
 */
package com.quanora.core.widget.bridgewebview;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带JS桥的WebView：按名字注册处理页面消息的BridgeHandler，调用页面注册的处理方法并接收回复。
 * <p>
 * 协议（页面一侧见assets/WebViewJavascriptBridge.js，页面加载完成后由BridgeWebViewClient注入）：
 * 一条消息是JSON对象，字段为 handlerName（处理方法名，可无）、data、callbackId（发送方等回复时带上）、
 * responseId 与 responseData（回复某条消息时，responseId为那条消息的callbackId）。
 * 页面有待发消息时打开 yy://__QUEUE_MESSAGE__/ ，客户端拦截后执行 WebViewJavascriptBridge._fetchQueue()
 * 取走消息数组；发往页面的消息交给 WebViewJavascriptBridge._handleMessageFromNative(message)。
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    private static final String TAG = "BridgeWebView";

    static final String SCHEME = "yy://";
    static final String QUEUE_HAS_MESSAGE = SCHEME + "__QUEUE_MESSAGE__/";
    static final String JS_FETCH_QUEUE = "WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE_FROM_NATIVE = "WebViewJavascriptBridge._handleMessageFromNative(%s);";
    static final String ASSET_BRIDGE_JS = "WebViewJavascriptBridge.js";

    private static final String KEY_HANDLER_NAME = "handlerName";
    private static final String KEY_DATA = "data";
    private static final String KEY_CALLBACK_ID = "callbackId";
    private static final String KEY_RESPONSE_ID = "responseId";
    private static final String KEY_RESPONSE_DATA = "responseData";
    private static final String CALLBACK_ID_PREFIX = "JAVA_CB_";

    private Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Callbacks waiting for a page reply, keyed by the callbackId that was sent. An entry is
     * removed when its reply arrives, so each callback runs at most once; an entry whose reply
     * never comes stays in the map.
     */
    private Map<String, CallBackFunction> responseCallbacks = Collections.synchronizedMap(new HashMap<String, CallBackFunction>());
    private BridgeHandler defaultHandler = new DefaultHandler();
    /** 页面注入桥之前要发出的消息，注入后发出并置空 */
    private List<JSONObject> startupMessages = new ArrayList<>();
    /**
     * Counter behind callback ids: the first send with a callback gets JAVA_CB_1, the next one
     * JAVA_CB_2.
     */
    private long uniqueId = 0;

    private OnScrollChangedListener onScrollChangedListener;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // JavaScript must be enabled for the injected bridge script and for every
        // evaluateJavascript call.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * 处理页面发来的、没有指定处理方法名的消息
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * 注册处理页面消息的方法
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, and registering a name again replaces the earlier handler.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用页面注册的处理方法，回复交给callBack
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private synchronized void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            // Empty data and a null callback leave their keys out. Example: callHandler("share",
            // "x", cb), as the first call with a callback, builds a message with data "x",
            // callbackId "JAVA_CB_1" and handlerName "share".
            if (!TextUtils.isEmpty(data)) {
                message.put(KEY_DATA, data);
            }
            if (responseCallback != null) {
                String callbackId = CALLBACK_ID_PREFIX + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put(KEY_CALLBACK_ID, callbackId);
            }
            if (!TextUtils.isEmpty(handlerName)) {
                message.put(KEY_HANDLER_NAME, handlerName);
            }
        } catch (JSONException e) {
            Log.e(TAG, "doSend", e);
            return;
        }
        queueMessage(message);
    }

    private synchronized void queueMessage(JSONObject message) {
        // A null list means the bridge is already loaded, so the message goes straight to the
        // page.
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // The JSON text is inserted as the argument of the page call, so the page receives an
        // object, not a string.
        final String javascript = String.format(JS_HANDLE_MESSAGE_FROM_NATIVE, message.toString());
        // WebView calls are made on the main thread; when this runs on any other thread, the call
        // is posted to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            evaluateJavascript(javascript, null);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(javascript, null);
                }
            });
        }
    }

    /**
     * 桥已注入页面：发出之前排队的消息
     */
    synchronized void onBridgeLoaded() {
        List<JSONObject> messages = startupMessages;
        // The list is cleared before the flush, so later queueMessage calls dispatch directly.
        // Only the first call sends anything; later page loads find null.
        startupMessages = null;
        if (messages != null) {
            for (JSONObject message : messages) {
                dispatchMessage(message);
            }
        }
    }

    /**
     * 页面通知有消息：取走页面的消息队列并逐条处理
     */
    void flushMessageQueue() {
        // The script's return value comes back asynchronously to the callback, as JSON text.
        evaluateJavascript(JS_FETCH_QUEUE, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                handleMessages(value);
            }
        });
    }

    /**
     * @param value 页面返回的消息数组（JSON）
     */
    private void handleMessages(String value) {
        // An empty result, or "null" when the script yields nothing, means there are no messages;
        // array entries that are not objects are skipped.
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return;
        }
        JSONArray list;
        try {
            list = new JSONArray(value);
        } catch (JSONException e) {
            Log.e(TAG, "handleMessages: " + value, e);
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject message = list.optJSONObject(i);
            if (message != null) {
                handleMessage(message);
            }
        }
    }

    private void handleMessage(JSONObject message) {
        String responseId = message.optString(KEY_RESPONSE_ID, null);
        // A reply whose id is unknown or already used is dropped.
        if (!TextUtils.isEmpty(responseId)) {
            // 页面对Java所发消息的回复
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(message.optString(KEY_RESPONSE_DATA, null));
            }
            return;
        }
        final String callbackId = message.optString(KEY_CALLBACK_ID, null);
        CallBackFunction responseFunction;
        // When the page supplied a callbackId, the handler's answer is queued back with that id as
        // responseId: callbackId "cb_3" gets a reply with responseId "cb_3" and the answer as
        // responseData.
        if (!TextUtils.isEmpty(callbackId)) {
            responseFunction = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put(KEY_RESPONSE_ID, callbackId);
                        response.put(KEY_RESPONSE_DATA, data);
                    } catch (JSONException e) {
                        Log.e(TAG, "response", e);
                        return;
                    }
                    queueMessage(response);
                }
            };
        } else {
            responseFunction = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // 页面不等回复
                }
            };
        }
        String handlerName = message.optString(KEY_HANDLER_NAME, null);
        BridgeHandler handler;
        // A named message goes only to the handler registered under that name. An unregistered
        // name is logged and gets no reply. An unnamed message goes to defaultHandler, which may
        // have been set to null.
        if (!TextUtils.isEmpty(handlerName)) {
            handler = messageHandlers.get(handlerName);
        } else {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(message.optString(KEY_DATA, null), responseFunction);
        } else {
            Log.w(TAG, "no handler for " + handlerName);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Forwards each scroll change to the listener after the WebView has handled it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * 页面滚动监听
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(BridgeWebView webView, int l, int t, int oldl, int oldt);
    }
}

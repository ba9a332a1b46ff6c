// Page side of the JS bridge of com.quanora.core.widget.bridgewebview.BridgeWebView.
// BridgeWebViewClient runs this file when a page has finished loading.
// A message is an object: handlerName (optional), data, callbackId (when the sender waits for an
// answer), or responseId + responseData (the answer to the message whose callbackId it names).
// The page tells the app it has messages by loading yy://__QUEUE_MESSAGE__/ in a hidden iframe;
// the app then takes them with _fetchQueue() and hands its own to _handleMessageFromNative().
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }

    var QUEUE_HAS_MESSAGE = 'yy://__QUEUE_MESSAGE__/';

    var sendMessageQueue = [];
    var messageHandlers = {};
    var responseCallbacks = {};
    var defaultHandler = null;
    var uniqueId = 1;
    var signalCount = 0;
    var messagingIframe = null;

    function signalNative() {
        if (!messagingIframe) {
            messagingIframe = document.createElement('iframe');
            messagingIframe.style.display = 'none';
            document.documentElement.appendChild(messagingIframe);
        }
        // a new address each time, so every signal is a new navigation
        messagingIframe.src = QUEUE_HAS_MESSAGE + (signalCount++);
    }

    function doSend(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        sendMessageQueue.push(message);
        signalNative();
    }

    // handler(data, responseCallback) for the app's messages that name no handler
    function init(messageHandler) {
        defaultHandler = messageHandler;
    }

    // to the app's default handler
    function send(data, responseCallback) {
        doSend({data: data}, responseCallback);
    }

    function registerHandler(handlerName, handler) {
        messageHandlers[handlerName] = handler;
    }

    function callHandler(handlerName, data, responseCallback) {
        doSend({handlerName: handlerName, data: data}, responseCallback);
    }

    // called by the app: hands over the waiting messages and empties the queue
    function _fetchQueue() {
        var messages = sendMessageQueue;
        sendMessageQueue = [];
        return messages;
    }

    // called by the app with one message
    function _handleMessageFromNative(message) {
        if (typeof message === 'string') {
            message = JSON.parse(message);
        }
        if (message.responseId) {
            var responseCallback = responseCallbacks[message.responseId];
            delete responseCallbacks[message.responseId];
            if (responseCallback) {
                responseCallback(message.responseData);
            }
            return;
        }
        var callback = function () {
        };
        if (message.callbackId) {
            var callbackResponseId = message.callbackId;
            callback = function (responseData) {
                doSend({responseId: callbackResponseId, responseData: responseData});
            };
        }
        var handler = message.handlerName ? messageHandlers[message.handlerName] : defaultHandler;
        if (handler) {
            try {
                handler(message.data, callback);
            } catch (e) {
                if (window.console) {
                    console.log('WebViewJavascriptBridge: handler threw ' + e);
                }
            }
        }
    }

    window.WebViewJavascriptBridge = {
        init: init,
        send: send,
        registerHandler: registerHandler,
        callHandler: callHandler,
        _fetchQueue: _fetchQueue,
        _handleMessageFromNative: _handleMessageFromNative
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();

/*
 * Tests the network helpers on requests to Common.NEW_IP. The first test covers how
 * GetRequestCallUtil turns a JSONObject into query text and how UrlUtil builds addresses. The
 * second checks that signed GET and JSON POST calls return code 1, inspects the outgoing OkHttp
 * Request, and resends it with one query value changed, expecting code 1011. Host.shop() runs
 * before each test.
 */
package com.quanora.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.quanora.core.Common;
import com.quanora.core.network.util.GetRequestCallUtil;
import com.quanora.core.network.util.NetConstants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.network.util.UrlUtil;
import com.quanora.material.Host;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** The query text of a GET, the request's address, and the sign header the shop checks. */
@RunWith(RobolectricTestRunner.class)
public class RequestSignTest {

    /**
     * A relative path, so UrlUtil prefixes it with Common.NEW_IP, as the first test asserts.
     */
    private static final String PATH = "popApi/sys/getNewVersion";

    @Before
    public void shop() throws Exception {
        Host.shop();
    }

    /**
     * One value mixes Chinese text, a space and the reserved characters & = / +, so the expected
     * query shows each encoding; the order of the puts is the order the query must keep.
     */
    private static JSONObject params() throws Exception {
        return new JSONObject().put("keyword", "名片 A&B=1/2+").put("page", 2).put("flag", true);
    }

    @Test
    public void queryTextKeepsTheOrderAndEncodesTheValues() throws Exception {
        // Form encoding traced: each Chinese character becomes its UTF-8 bytes as %XX, the space
        // becomes +, and & = / + become %26 %3D %2F %2B.
        assertEquals("keyword=%E5%90%8D%E7%89%87+A%26B%3D1%2F2%2B&page=2&flag=true",
                GetRequestCallUtil.getJsonStr(params()));
        assertEquals("a=1", GetRequestCallUtil.getJsonStr(new JSONObject().put("a", "1")));
        assertEquals("", GetRequestCallUtil.getJsonStr(new JSONObject()));
        assertEquals("", GetRequestCallUtil.getJsonStr(null));

        // relative paths go to the shop, full addresses and .apk paths stay as given
        assertEquals(Common.NEW_IP + PATH, UrlUtil.getCommonUrl(PATH));
        assertEquals("http://x.com/a", UrlUtil.getCommonUrl("http://x.com/a"));
        assertEquals("apk/quanora.apk", UrlUtil.getCommonUrl("apk/quanora.apk"));
    }

    @Test
    public void signedRequestsAreAcceptedAndTheSignCoversTheParams() throws Exception {
        // GET and JSON POST, as the screens send them through RequestUtil
        RequestUtil requestUtil = new RequestUtil(RuntimeEnvironment.getApplication());
        // doCommonRequest is asynchronous, so answer blocks until the listener fires, and code
        // reads the integer code from the reply.
        assertEquals(1, code(answer(requestUtil, NetConstants.METHOD_GET)));
        assertEquals(1, code(answer(requestUtil, NetConstants.METHOD_POST_STRING)));

        // the GET that went out: the query is the signed text; the same sign on other params is refused
        RequestCall call = GetRequestCallUtil.getRequestCall(NetConstants.METHOD_GET, "sign", PATH, params(), null);
        AtomicReference<String> sent = new AtomicReference<>();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call c, Exception e, int id) {
                // Both callbacks set sent, so the wait below ends even on failure, and the
                // exception text then fails at code().
                sent.set(String.valueOf(e));
            }

            @Override
            public void onResponse(String response, int id) {
                sent.set(response);
            }
        });
        Request request = call.getCall().request();
        // The full URL must equal the base, the path, ? and the exact getJsonStr text, so the
        // query was appended as built, in the same order and with the same encoding.
        assertEquals(Common.NEW_IP + PATH + "?" + GetRequestCallUtil.getJsonStr(params()), request.url().toString());
        // request.header returns null when the header is missing, so an unsigned request fails
        // here with an exception.
        assertTrue(request.header("sign").length() > 0);
        assertTrue(Host.waitFor(() -> sent.get() != null));
        assertEquals(1, code(sent.get()));

        // Request.newBuilder keeps every header, so the old sign goes out with page changed from 2
        // to 3, and the reply must carry code 1011.
        Request tampered = request.newBuilder().url(request.url().newBuilder().setQueryParameter("page", "3").build()).build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(tampered).execute()) {
            assertEquals(1011, code(response.body().string()));
        }
    }

    private static String answer(RequestUtil requestUtil, int method) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        requestUtil.doCommonRequest(method, "sign", PATH, params(), new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onResponse(String response) {
                answer.set(response);
            }
        });
        assertTrue(Host.waitFor(() -> answer.get() != null));
        return answer.get();
    }

    private static int code(String json) {
        // Throws if the reply is not a JSON object or lacks code, which fails the calling test.
        return JsonParser.parseString(json).getAsJsonObject().get("code").getAsInt();
    }
}

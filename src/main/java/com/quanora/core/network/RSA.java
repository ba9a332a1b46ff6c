/*
 * Makes the signature that goes with each request, and is the only class here that reads the
 * private key. Callers must pass exactly the string they send, because any byte that changes after
 * signing makes the server's check fail.
 */
package com.quanora.core.network;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 请求签名
 * <p>
 * Signs the text of a request (the encoded query string of a GET, the JSON body of a POST) with the
 * app's RSA private key: SHA256withRSA over the UTF-8 bytes, the signature Base64-encoded on one
 * line (NO_WRAP), as it goes into the "sign" header. The server checks it with the matching public
 * key (stubs/shop/resources/shop/public-key.txt).
 */
public class RSA {

    /**
     * The digest and key type must match what the server verifies with. Changing either one here
     * alone gets every signature rejected.
     */
    private static final String SIGN_ALGORITHM = "SHA256withRSA";

    // 应用私钥（PKCS#8，Base64）
    private static final String PRIVATE_KEY =
            "MIIIdDTXTPBZWvexxwoN2k7OGNHXNDVMSDQjsiNnBqJGMgEEUFQ/1+BhPmOoI7cRV9qquGRqzYxv" +
            "1d2q5YeDEEm3pVQQblbOkD/QetaWIXKHJ3coPcQjGtbLG6VaVmxI5AvqimTs6e995GkxtForQ91G" +
            "x5/WEWAKx5artAppus+llfVj01FL6VlKaaK/x0e5hgqTdj7rgf2PKlPE0wPnBKWd+RWJhCWie6Zt" +
            "e8xirMaPS5bFBv73X4owUbchLqOFRVYYDaFOKfhCDXopjK9bGmaqwlht7EAna1Ip1CMd8ANWi+VS" +
            "U++aWdYtyyA5BsYcpvrPs47vcHxTUW8PQJMsCPxNfTHiNpldKF/W9DFbY5JTLI+Cv08uNPryBtIv" +
            "AXXNX/7Ld1fTAsCVRSMNjbZOWu4W3isrGOdIgNR3IrNvBRihMI2TzxQtG2Q6rCFiRQ2yX7f5/WIv" +
            "P6aijcbmqr4MQVC/qQloX1kfg5mdp6T6i06bZgtdyp3o2UB2gmb8tm1fpxnAf+ntY8zg3M94cpjg" +
            "XaUiAxIGTDfASmjZBAKt5bX/iJE+/xmYLe2VLA3XDQJoChAQ1FkR4imM1WrQW8j6D6vzQnDjn1B8" +
            "KMFj/f5b6SxKs5Tqkvn22fsSJ+h98DCuWSNzAe0ejisUspysWl0oRsHqk4Im9SHImq/kM3IlHXSg" +
            "cxPVbvhQYICbYL44sv0S4TcjzvQuenkHkHTTta2r8zS5dsMQQkoxkptFt0dK2YPGhCD8eD4yFpcS" +
            "tl/n22C1lCUnN512cvl0cW4gngga4vueFqOqt/F3jVMtnXOOg9AAAOqAaLfcqa6LKkari9jAgNZK" +
            "GMZw11lyuCShdKuqpivAHq+9nTwoGyIi73e3fTO/D3PJ9CQ/MJnfwmzQhY07zqTU/P+Z+d77dTo+" +
            "8/JVFHkXOBHJdUZNEnRPssjC4dpd+Teq6Fuf4PaxEac/iSYtHlrdtz+Gv6Jbp48JdGXNN5Z4itO8" +
            "fMKW2clGz0S1ktnatjijJZcY8+8ORls2WBwIV/SpsCT7Wn5OC88mz7JB2C6h4w3jAbV03190BxQY" +
            "gxCFPMPIlbbwrPCao2zK220FoQoPOaAc7FYQtHdR3OW1MsdXA7Nn3iUMAJiNtbeDKFN95zNgVrIY" +
            "O3cgLW1ANpL6RYZm99RE26MG4O9BFtvpQsofI81rdIBZvRvZsqNFXTdRwA18QFybQYLg/Ov83l3P" +
            "KCLr6qk2I35N3Mk5lCzcrkjSYDxD4VZ2yarn6UtMDFLj60SJK7f5K2EmMjYNYJIIXLdWW+QMvRcg" +
            "P+WvdC4myACHM2tObnUs6mQswe+z5NhxgU79dWgcc30DRpo0d/y/Idtx5YnosDun5422qAfRQb6r" +
            "X2C3tLB9g9qFbVKFYPHE4Jfu9QfabYlaK4CHUDTCbHdMwwkjllDOwUTXib0f8xjkgans2DndgFoP" +
            "KsUXlGTwIAzdggmtW12+rVGgNSB57KsvT+nrXBzUC8i9SHcezVbXxU6voM0yKVZf5XoU1pGNEwW6" +
            "2AQiGBgGHhc9UFlBk9Izv9V6ZcB9dhXflqk/GkH8Woa+EARWnXDuAwCzB8C1q66A8t9sIBKLeDeu" +
            "HhWGtOX8hKOnA077tmC3PTITkJ==";

    /**
     * 签名；签名失败时返回空字符串
     */
    public static String sign(String content) {
        try {
            // The key is decoded and parsed again on each call and nothing is kept between calls,
            // so concurrent calls share no state.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(privateKey);
            // The text is hashed as UTF-8 bytes, so Chinese text in a JSON body verifies only if
            // the server encodes the same characters the same way.
            signature.update(content.getBytes("UTF-8"));
            // DEFAULT would insert a line break every 76 characters, and a line break cannot
            // appear in a header value.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null content, returns "" instead of throwing, so a caller
            // can spot a failed signature only by checking for the empty string.
            return "";
        }
    }
}

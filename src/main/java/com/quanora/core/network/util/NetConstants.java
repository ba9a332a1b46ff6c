/*
 * Integer codes that select how GetRequestCallUtil builds and signs a request.
 */
package com.quanora.core.network.util;

public class NetConstants {
    public static final int METHOD_POST = 0;  //post请求（参数为表单形式）
    public static final int METHOD_GET = 1;  //get请求
    public static final int METHOD_POST_STRING = 2; //post请求（参数为json字符串形式）

}

// Stand-in for WeChat SDK class com.tencent.mm.sdk.modelbase.BaseResp (WeChat's answer to a request):
// errCode 0 done, -1 failed, -2 cancelled by the user; getType() names the request kind (5 = pay).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}

// Stand-in for Alibaba verification SDK enum com.alibaba.verificationsdk.ui.VerifyType (kind of human
// check).
package com.alibaba.verificationsdk.ui;

public enum VerifyType {
    NOCAPTCHA
}

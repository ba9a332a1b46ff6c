/*
 * Callbacks reporting that an update check finished and whether updating is needed.
 */
package com.quanora.material.main.util;

public interface OnCheckUpdateListener {
    void checkOver();

    void isNeedUpdate(boolean isNeed);
}

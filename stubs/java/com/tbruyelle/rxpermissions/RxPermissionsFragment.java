/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions), which no registry serves: the
 * headless fragment that asks the host for permissions and hands the answer (true when all were
 * granted) to the waiting subject.
 */
package com.tbruyelle.rxpermissions;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import rx.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<AsyncSubject<Boolean>> mPending = new SparseArray<>();
    private int mNextRequestCode = 42;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(String[] permissions, AsyncSubject<Boolean> answer) {
        int requestCode = mNextRequestCode++ & 0xff;
        mPending.put(requestCode, answer);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AsyncSubject<Boolean> answer = mPending.get(requestCode);
        if (answer == null) {
            return;
        }
        mPending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        answer.onNext(granted);
        answer.onCompleted();
    }
}

// Stand-in for AMap search SDK class com.amap.api.services.help.Inputtips (AMap's web input
// suggestions, not available here). It hands on to android.location.Geocoder.getFromLocationName on a
// worker thread and answers on the main thread: code 1000 with the places found, or an AMapException
// code and an empty list when the Geocoder has nothing.
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AMap's input tips, these are just the Geocoder's matches for the city and keyword joined
 * by a space, capped at ten, each named by its feature name or else its first address line.
 */
public class Inputtips {

    private static final int MAX_TIPS = 10;

    public interface InputtipsListener {

        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final Context mContext;
    private final InputtipsQuery mQuery;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.mContext = context.getApplicationContext();
        this.mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.mListener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsQuery query = mQuery;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Tip> tips = new ArrayList<>();
                int code;
                if (!Geocoder.isPresent()) {
                    code = AMapException.CODE_AMAP_SERVICE_NOT_AVAILBALE;
                } else {
                    try {
                        String name = TextUtils.isEmpty(query.mCity) ? query.mKeyword : query.mCity + " " + query.mKeyword;
                        List<Address> list = new Geocoder(mContext).getFromLocationName(name, MAX_TIPS);
                        if (list != null) {
                            for (Address a : list) {
                                String tipName = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
                                tips.add(new Tip(tipName, new LatLonPoint(a.getLatitude(), a.getLongitude())));
                            }
                        }
                        code = tips.isEmpty() ? AMapException.CODE_AMAP_NO_RESULT : AMapException.CODE_AMAP_SUCCESS;
                    } catch (Exception e) {
                        code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                    }
                }
                final int rCode = code;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGetInputtips(tips, rCode);
                        }
                    }
                });
            }
        }, "Inputtips").start();
    }
}

// Stand-in for AMap search SDK class com.amap.api.services.poisearch.PoiSearch (AMap's web place
// search, not available here). It hands on to android.location.Geocoder.getFromLocationName on a worker
// thread (the keyword, or the type when there is no keyword, inside the city; inside the bound's box
// when one is set), pages the answer by the query's page size and number, and answers on the main
// thread: code 1000 with the page, or an AMapException code and a null result when the Geocoder has
// nothing.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging is emulated, whereas AMap's service is asked for the page itself: each call requests
 * (pageNum + 1) × pageSize addresses from the Geocoder and keeps only the last page's slice, so
 * page 2 of size 20 requests 60 and keeps indices 40 to 59.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String mKeyword;
        private final String mType;
        private final String mCity;
        private int mPageSize = 20;
        private int mPageNum;

        public Query(String keyword, String type, String city) {
            this.mKeyword = keyword;
            this.mType = type;
            this.mCity = city;
        }

        public void setPageSize(int pageSize) {
            this.mPageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.mPageNum = pageNum;
        }
    }

    /** A circle around a point, radius in metres. */
    public static class SearchBound {

        private final LatLonPoint mCenter;
        private final int mRadius;

        public SearchBound(LatLonPoint center, int radius) {
            this.mCenter = center;
            this.mRadius = radius;
        }
    }

    private final Context mContext;
    private final Query mQuery;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        this.mContext = context.getApplicationContext();
        this.mQuery = query;
    }

    public void setBound(SearchBound bound) {
        this.mBound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.mListener = listener;
    }

    public void searchPOIAsyn() {
        final Query query = mQuery;
        final SearchBound bound = mBound;
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code;
                String name = !TextUtils.isEmpty(query.mKeyword) ? query.mKeyword : query.mType;
                if (!TextUtils.isEmpty(query.mCity)) {
                    name = query.mCity + " " + name;
                }
                if (!Geocoder.isPresent()) {
                    code = AMapException.CODE_AMAP_SERVICE_NOT_AVAILBALE;
                } else {
                    try {
                        int max = (query.mPageNum + 1) * query.mPageSize;
                        Geocoder geocoder = new Geocoder(mContext);
                        List<Address> list;
                        if (bound != null) {
                            // The circle's enclosing box: one degree of latitude is about 111 km.
                            double dLat = bound.mRadius / 111000d;
                            // The bound becomes a latitude and longitude box passed to the
                            // Geocoder rather than the circle AMap's SDK searches, so its corners
                            // lie about 1.41 × radius from the centre; a radius of 1110 m at
                            // latitude 60° gives dLat 0.01 and dLon 0.01 / cos 60° = 0.02.
                            double dLon = dLat / Math.max(0.01, Math.cos(Math.toRadians(bound.mCenter.getLatitude())));
                            list = geocoder.getFromLocationName(name, max,
                                    bound.mCenter.getLatitude() - dLat, bound.mCenter.getLongitude() - dLon,
                                    bound.mCenter.getLatitude() + dLat, bound.mCenter.getLongitude() + dLon);
                        } else {
                            list = geocoder.getFromLocationName(name, max);
                        }
                        ArrayList<PoiItem> page = new ArrayList<>();
                        if (list != null) {
                            for (int i = query.mPageNum * query.mPageSize; i < list.size() && i < max; i++) {
                                Address a = list.get(i);
                                String snippet = a.getAddressLine(0) != null ? a.getAddressLine(0) : a.getFeatureName();
                                page.add(new PoiItem(a.getFeatureName(), snippet,
                                        new LatLonPoint(a.getLatitude(), a.getLongitude())));
                            }
                        }
                        if (page.isEmpty()) {
                            code = AMapException.CODE_AMAP_NO_RESULT;
                        } else {
                            result = new PoiResult(query, page);
                            code = AMapException.CODE_AMAP_SUCCESS;
                        }
                    } catch (Exception e) {
                        code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                    }
                }
                final PoiResult answer = result;
                final int rCode = code;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onPoiSearched(answer, rCode);
                        }
                    }
                });
            }
        }, "PoiSearch").start();
    }
}

// Stand-in for AMap search SDK class com.amap.api.services.core.SuggestionCity (a city a search
// suggests trying instead).
package com.amap.api.services.core;

public class SuggestionCity {

    private final String mCityName;
    private final String mCityCode;
    private final String mAdCode;

    public SuggestionCity(String cityName, String cityCode, String adCode) {
        this.mCityName = cityName;
        this.mCityCode = cityCode;
        this.mAdCode = adCode;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getAdCode() {
        return mAdCode;
    }
}

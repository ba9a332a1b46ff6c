// Stand-in for AMap search SDK class com.amap.api.services.help.InputtipsQuery (typed text and the city
// to suggest places in).
package com.amap.api.services.help;

public class InputtipsQuery {

    final String mKeyword;
    final String mCity;

    public InputtipsQuery(String keyword, String city) {
        this.mKeyword = keyword;
        this.mCity = city;
    }
}

/*
 * Holds three lists of option texts, nested under data and franchiseeParameter. A caller walks
 * getData().getFranchiseeParameter() and must check each step for null.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * Option lists of the quote screen.
 */
public class QuoteResp {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private FranchiseeParameterBean franchiseeParameter;

        public FranchiseeParameterBean getFranchiseeParameter() {
            return franchiseeParameter;
        }

        public static class FranchiseeParameterBean {

            /**
             * The three lists are independent; nothing in this class ties the nth paper name to
             * the nth type or spec value.
             */
            private List<String> paperName;
            private List<String> typeName;
            private List<String> specValue;

            public List<String> getPaperName() {
                return paperName;
            }

            public List<String> getTypeName() {
                return typeName;
            }

            public List<String> getSpecValue() {
                return specValue;
            }
        }
    }
}

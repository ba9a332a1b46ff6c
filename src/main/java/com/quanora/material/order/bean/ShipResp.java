/*
 * A status code plus one nested record holding a ship name and mobile. data is null when absent,
 * so check getData before calling its getters.
 */
package com.quanora.material.order.bean;

public class ShipResp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shipName;
        private String shipMobile;

        public String getShipName() {
            return shipName;
        }

        public String getShipMobile() {
            return shipMobile;
        }
    }
}

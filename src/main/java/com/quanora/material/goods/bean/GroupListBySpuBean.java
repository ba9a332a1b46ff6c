/*
 * Holds a response with a status code, a message and a data object listing groups. Each entry
 * gives an avatar URL (userHeader), appName, canJoinNum and groupNo. There are only getters and no
 * constructor arguments, so the fields are filled only by reflection-based parsing. Any part
 * missing from the parsed data stays null or 0.
 */
package com.quanora.material.goods.bean;

import java.util.List;

public class GroupListBySpuBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GroupInfoVOListBean> groupInfoVOList;

        public List<GroupInfoVOListBean> getGroupInfoVOList() {
            return groupInfoVOList;
        }

        public static class GroupInfoVOListBean {

            private String userHeader;
            private String appName;
            private int canJoinNum;
            private String groupNo;

            public String getUserHeader() {
                return userHeader;
            }

            public String getAppName() {
                return appName;
            }

            public int getCanJoinNum() {
                return canJoinNum;
            }

            public String getGroupNo() {
                return groupNo;
            }
        }
    }
}

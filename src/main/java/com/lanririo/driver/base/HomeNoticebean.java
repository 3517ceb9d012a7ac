package com.lanririo.driver.base;

import java.util.List;

/**
 * Response listing the announcements shown on the home screen; data is the list of announcements.
 */
public class HomeNoticebean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One announcement; only its title is shown.
     */
    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}

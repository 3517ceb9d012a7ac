package com.lanririo.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of the vehicle-condition upload, written out whole as JSON: the order, the car photos,
 * the inspection photos, the VIN with its photo, the waiting time and the driver's remark.
 */
public class CarConditionBean {
    private int orderId;
    private List<ListBean> list;
    private List<ListBean> checkList;
    private String vin;
    private String vinUrl;
    private int waitingTime;
    private String driverRemake;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setCheckList(List<ListBean> checkList) {
        this.checkList = checkList;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setVinUrl(String vinUrl) {
        this.vinUrl = vinUrl;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public void setDriverRemake(String driverRemake) {
        this.driverRemake = driverRemake;
    }

    /**
     * One photo: its group (car part, -1 custom, 16 inspection), title and URL. Serializable because
     * it is handed to and back from the big-picture screen.
     */
    public static class ListBean implements Serializable {
        private int photoGroup;
        private String photoTitle;
        private String photoUrl;

        public int getPhotoGroup() {
            return photoGroup;
        }

        public void setPhotoGroup(int photoGroup) {
            this.photoGroup = photoGroup;
        }

        public String getPhotoTitle() {
            return photoTitle;
        }

        public void setPhotoTitle(String photoTitle) {
            this.photoTitle = photoTitle;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }
}

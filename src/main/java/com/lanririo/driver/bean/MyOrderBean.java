/*
 * Models a response of a string code, a string message and a list of order records. Unlike
 * GrabInfoBean and GrabOrderBean, both the outer class and its record type implement Serializable,
 * so instances can be written with Java object serialization. The record type is the widest of the
 * three order shapes. It adds fields such as orderFee, cWaitingFee, driverDepartTime and
 * receiverBackupMobile alongside the fields it shares with GrabInfoBean.DataBean. Every property
 * is plain mutable state reached through accessors, with no validation, copying or conversion.
 */
package com.lanririo.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if the list held in data is itself serializable
 * and so is every element in it, while a null list serializes as null. With no serialVersionUID
 * declared, the JVM derives one from the class shape. Adding, removing or retyping a field
 * therefore makes earlier serialized bytes fail to deserialize with InvalidClassException.
 */
public class MyOrderBean implements Serializable {
    private String code;
    private String msg;
    /**
     * getData returns the stored list reference itself, so callers that modify that list change
     * this object's state.
     */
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
     * Must stay Serializable for the outer class to serialize. Each of its field values is written
     * as well, so every non-null value in an Object-typed field must also be serializable.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * customerId and driverId are int here but Object in GrabInfoBean.DataBean, so an id that
         * was never set reads as 0 rather than null.
         */
        private int customerId;
        private int driverId;
        private int truckMode;
        private boolean isSameCity;
        private String receiverInfo;
        private String consignorInfo;
        private String receiverAddress;
        private String consignorAddress;
        private String receiverMobile;
        private String consignorMobile;
        private String startLongitudeLatitude;
        private String arrivalLongitudeLatitude;
        private long consignorDate;
        private int consignorMinute;
        private int consignorDatetime;
        private String consignorRemark;
        private String seriesName;
        private int driverIncomde;
        private int platformtruckType;
        /**
         * orderNo, startCityName and endCityName are strings here, while GrabInfoBean.DataBean
         * holds the same names as Object.
         */
        private String orderNo;
        private String startCityName;
        private String endCityName;
        /**
         * driverScore is a float, so it keeps fractional values at float precision.
         * GrabInfoBean.DataBean holds it as Object.
         */
        private float driverScore;
        private long consignorTimestamp;
        private boolean isShortDistance;
        private String areLandmark;
        /**
         * deposit and driverRedpacket are Object, so they default to null and can hold any type.
         * Serializing this record throws NotSerializableException if either holds a
         * non-serializable value.
         */
        private Object deposit;
        private int driverWorktimeId;
        private Object driverRedpacket;
        private double mileage;
        /**
         * driverDepartTime and dCheckDatetime are longs defaulting to 0, so an unset time reads as
         * 0. The class never compares them with consignorTimestamp or with each other.
         */
        private long driverDepartTime;
        private long dCheckDatetime;
        /**
         * orderFee, tip and cWaitingFee are separate int amounts, and no total is computed here.
         * Any sum taken elsewhere in int arithmetic can overflow for large values.
         */
        private int orderFee;
        private int tip;
        private int cWaitingFee;
        private String time;
        private String receiverBackupMobile;
        /**
         * The getter for dSource sits right after the vehicleInspectionPrice accessors and its
         * setter sits near the end of the class. Under JavaBeans decapitalization, both getdSource
         * and setdSource map to the property dSource.
         */
        private String dSource;
        private int vehicleInspectionPrice;
        private int returnTripFee;
        /**
         * isCarriageForward is exposed by isCarriageForward and setCarriageForward, which
         * JavaBeans naming reads as a property named carriageForward, not as the field name.
         */
        private boolean isCarriageForward;
        private double distances;

        /**
         * distances is a double kept apart from mileage, and neither accessor derives or checks
         * one against the other.
         */
        public double getDistances() {
            return distances;
        }

        public void setDistances(double distances) {
            this.distances = distances;
        }

        public boolean isCarriageForward() {
            return isCarriageForward;
        }

        public void setCarriageForward(boolean carriageForward) {
            // No this. is needed because the parameter name differs from the field name
            // isCarriageForward.
            isCarriageForward = carriageForward;
        }

        public int getVehicleInspectionPrice() {
            return vehicleInspectionPrice;
        }

        public void setVehicleInspectionPrice(int vehicleInspectionPrice) {
            this.vehicleInspectionPrice = vehicleInspectionPrice;
        }

        public String getdSource() {
            return dSource;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public int getTruckMode() {
            return truckMode;
        }

        public void setTruckMode(int truckMode) {
            this.truckMode = truckMode;
        }

        public boolean isIsSameCity() {
            return isSameCity;
        }

        public void setIsSameCity(boolean isSameCity) {
            this.isSameCity = isSameCity;
        }

        public String getReceiverInfo() {
            return receiverInfo;
        }

        public void setReceiverInfo(String receiverInfo) {
            this.receiverInfo = receiverInfo;
        }

        public String getConsignorInfo() {
            return consignorInfo;
        }

        public void setConsignorInfo(String consignorInfo) {
            this.consignorInfo = consignorInfo;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getConsignorAddress() {
            return consignorAddress;
        }

        public void setConsignorAddress(String consignorAddress) {
            this.consignorAddress = consignorAddress;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public String getConsignorMobile() {
            return consignorMobile;
        }

        public void setConsignorMobile(String consignorMobile) {
            this.consignorMobile = consignorMobile;
        }

        public String getStartLongitudeLatitude() {
            return startLongitudeLatitude;
        }

        public void setStartLongitudeLatitude(String startLongitudeLatitude) {
            this.startLongitudeLatitude = startLongitudeLatitude;
        }

        public String getArrivalLongitudeLatitude() {
            return arrivalLongitudeLatitude;
        }

        public void setArrivalLongitudeLatitude(String arrivalLongitudeLatitude) {
            this.arrivalLongitudeLatitude = arrivalLongitudeLatitude;
        }

        public long getConsignorDate() {
            return consignorDate;
        }

        public void setConsignorDate(long consignorDate) {
            this.consignorDate = consignorDate;
        }

        public int getConsignorMinute() {
            return consignorMinute;
        }

        public void setConsignorMinute(int consignorMinute) {
            this.consignorMinute = consignorMinute;
        }

        public int getConsignorDatetime() {
            return consignorDatetime;
        }

        public void setConsignorDatetime(int consignorDatetime) {
            this.consignorDatetime = consignorDatetime;
        }

        public String getConsignorRemark() {
            return consignorRemark;
        }

        public void setConsignorRemark(String consignorRemark) {
            this.consignorRemark = consignorRemark;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public int getDriverIncomde() {
            return driverIncomde;
        }

        public void setDriverIncomde(int driverIncomde) {
            this.driverIncomde = driverIncomde;
        }

        public int getPlatformtruckType() {
            return platformtruckType;
        }

        public void setPlatformtruckType(int platformtruckType) {
            this.platformtruckType = platformtruckType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getStartCityName() {
            return startCityName;
        }

        public void setStartCityName(String startCityName) {
            this.startCityName = startCityName;
        }

        public String getEndCityName() {
            return endCityName;
        }

        public void setEndCityName(String endCityName) {
            this.endCityName = endCityName;
        }

        public float getDriverScore() {
            return driverScore;
        }

        public void setDriverScore(float driverScore) {
            this.driverScore = driverScore;
        }

        public long getConsignorTimestamp() {
            return consignorTimestamp;
        }

        public void setConsignorTimestamp(long consignorTimestamp) {
            this.consignorTimestamp = consignorTimestamp;
        }

        public boolean isIsShortDistance() {
            return isShortDistance;
        }

        public void setIsShortDistance(boolean isShortDistance) {
            this.isShortDistance = isShortDistance;
        }

        public String getAreLandmark() {
            return areLandmark;
        }

        public void setAreLandmark(String areLandmark) {
            this.areLandmark = areLandmark;
        }

        public Object getDeposit() {
            return deposit;
        }

        public void setDeposit(Object deposit) {
            this.deposit = deposit;
        }

        public int getDriverWorktimeId() {
            return driverWorktimeId;
        }

        public void setDriverWorktimeId(int driverWorktimeId) {
            this.driverWorktimeId = driverWorktimeId;
        }

        public Object getDriverRedpacket() {
            return driverRedpacket;
        }

        public void setDriverRedpacket(Object driverRedpacket) {
            this.driverRedpacket = driverRedpacket;
        }

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public long getDriverDepartTime() {
            return driverDepartTime;
        }

        public void setDriverDepartTime(long driverDepartTime) {
            this.driverDepartTime = driverDepartTime;
        }

        /**
         * The lowercase d after get keeps the JavaBeans property name as dCheckDatetime, whereas a
         * getter named getDCheckDatetime would map to DCheckDatetime.
         */
        public long getdCheckDatetime() {
            return dCheckDatetime;
        }

        public void setdCheckDatetime(long dCheckDatetime) {
            this.dCheckDatetime = dCheckDatetime;
        }

        public int getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(int orderFee) {
            this.orderFee = orderFee;
        }

        public int getTip() {
            return tip;
        }

        public void setTip(int tip) {
            this.tip = tip;
        }

        /**
         * As with dCheckDatetime, the lowercase c after get yields the property name cWaitingFee.
         */
        public int getcWaitingFee() {
            return cWaitingFee;
        }

        public void setcWaitingFee(int cWaitingFee) {
            this.cWaitingFee = cWaitingFee;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * receiverBackupMobile is a string separate from receiverMobile. Neither is checked for
         * format, and either may be null.
         */
        public String getReceiverBackupMobile() {
            return receiverBackupMobile;
        }

        public void setReceiverBackupMobile(String receiverBackupMobile) {
            this.receiverBackupMobile = receiverBackupMobile;
        }

        public void setdSource(String dSource) {
            this.dSource = dSource;
        }

        public int getReturnTripFee() {
            return returnTripFee;
        }

        /**
         * Stores the int as given, so negative values are accepted, as with the other int amounts
         * in this record.
         */
        public void setReturnTripFee(int returnTripFee) {
            this.returnTripFee = returnTripFee;
        }
    }
}

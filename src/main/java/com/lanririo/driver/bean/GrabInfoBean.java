/*
 * Models a single response made of a string code, a string message and one nested record, each
 * held as a plain mutable property. The nested record mixes primitive fields, which read as zero
 * or false when never set, with Object-typed fields that accept any value, including null, without
 * type checks. Callers fill an instance through the setters and read it back through the getters.
 * Nothing ties the code, message and record together, so a null record may sit beside any code,
 * and no method validates, copies or converts a value.
 */
package com.lanririo.driver.bean;

public class GrabInfoBean {
    /**
     * The code is kept as a string rather than a number, so comparing it against an expected code
     * needs equals, not ==.
     */
    private String code;
    private String msg;
    /**
     * Starts null and stays null until setData is called, since no getter creates a record, so
     * readers must null-check before reaching into it.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Record type stored in data. It is static, so it can be created without an enclosing
     * GrabInfoBean, and each of its fields is reached only through its own getter and setter pair.
     */
    public static class DataBean {
        private int id;
        /**
         * Declared as Object, like driverId and several later fields, so the stored value can be
         * of any type. Code reading it must check and cast, and a cast to the wrong type fails at
         * run time with ClassCastException.
         */
        private Object customerId;
        private Object driverId;
        private int truckMode;
        /**
         * Exposed through getIsSameCity rather than an is-prefixed getter, so under JavaBeans
         * naming the property is isSameCity. isShortDistance below uses isIsShortDistance, which
         * also maps to a property named isShortDistance.
         */
        private boolean isSameCity;
        private String receiverInfo;
        private String consignorInfo;
        private String receiverAddress;
        private String consignorAddress;
        private String receiverMobile;
        private String consignorMobile;
        /**
         * Each coordinate pair is kept as a single string, and its format is not checked here, so
         * splitting it is left to callers.
         */
        private String startLongitudeLatitude;
        private String arrivalLongitudeLatitude;
        /**
         * consignorDate is a long while consignorMinute and consignorDatetime are int, so the
         * latter two cannot hold a value beyond the int range, and none of the three is checked
         * against the others.
         */
        private long consignorDate;
        private int consignorMinute;
        private int consignorDatetime;
        private String consignorRemark;
        private String seriesName;
        /**
         * Typed as Object here, while GrabOrderBean and MyOrderBean hold a field of the same name
         * as int, so values moving between these classes need explicit conversion.
         */
        private Object driverIncomde;
        private int platformtruckType;
        private Object orderNo;
        private Object startCityName;
        private Object endCityName;
        private Object driverScore;
        /**
         * consignorTimestamp is Object here but long in the other order records, so the same name
         * does not guarantee the same type across classes.
         */
        private Object consignorTimestamp;
        private boolean isShortDistance;
        private Object areLandmark;
        /**
         * deposit is a primitive int here, defaulting to 0 when never set, whereas MyOrderBean
         * keeps it as Object, where it defaults to null.
         */
        private int deposit;
        private int driverWorktimeId;
        private Object driverRedpacket;
        /**
         * A double, so it can carry fractional values. No unit or range is enforced, and negative
         * values are stored as given.
         */
        private double mileage;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Object customerId) {
            this.customerId = customerId;
        }

        public Object getDriverId() {
            return driverId;
        }

        public void setDriverId(Object driverId) {
            this.driverId = driverId;
        }

        public int getTruckMode() {
            return truckMode;
        }

        public void setTruckMode(int truckMode) {
            this.truckMode = truckMode;
        }

        public boolean getIsSameCity() {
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

        public Object getDriverIncomde() {
            return driverIncomde;
        }

        public void setDriverIncomde(Object driverIncomde) {
            this.driverIncomde = driverIncomde;
        }

        public int getPlatformtruckType() {
            return platformtruckType;
        }

        public void setPlatformtruckType(int platformtruckType) {
            this.platformtruckType = platformtruckType;
        }

        public Object getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(Object orderNo) {
            this.orderNo = orderNo;
        }

        public Object getStartCityName() {
            return startCityName;
        }

        public void setStartCityName(Object startCityName) {
            this.startCityName = startCityName;
        }

        public Object getEndCityName() {
            return endCityName;
        }

        public void setEndCityName(Object endCityName) {
            this.endCityName = endCityName;
        }

        public Object getDriverScore() {
            return driverScore;
        }

        public void setDriverScore(Object driverScore) {
            this.driverScore = driverScore;
        }

        public Object getConsignorTimestamp() {
            return consignorTimestamp;
        }

        public void setConsignorTimestamp(Object consignorTimestamp) {
            this.consignorTimestamp = consignorTimestamp;
        }

        public boolean isIsShortDistance() {
            return isShortDistance;
        }

        public void setIsShortDistance(boolean isShortDistance) {
            this.isShortDistance = isShortDistance;
        }

        public Object getAreLandmark() {
            return areLandmark;
        }

        public void setAreLandmark(Object areLandmark) {
            this.areLandmark = areLandmark;
        }

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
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
    }
}

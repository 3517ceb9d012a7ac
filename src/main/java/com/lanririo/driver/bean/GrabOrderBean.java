/*
 * Models a response of a string code, a string message and a list of order records, each record
 * being a flat set of mutable properties. Unlike GrabInfoBean, data here is a list, so one
 * response may carry zero, one or many records. The list reference is stored and returned as is,
 * so changes made through one reference show through the other. Record fields mix primitives,
 * which default to zero or false, with strings and Object fields, which default to null.
 */
package com.lanririo.driver.bean;

import java.util.List;

public class GrabOrderBean {
    private String code;
    private String msg;
    /**
     * Null until setData is called. An empty list and a null list are distinct states, and callers
     * iterating it must handle both.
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
     * Record type stored in data. Its fields overlap by name with GrabInfoBean.DataBean and
     * MyOrderBean.DataBean but not always by type: for example, consignorTimestamp and
     * startCityName are long and String here but Object in GrabInfoBean.
     */
    public static class DataBean {
        private int id;
        private int truckMode;
        private String receiverAddress;
        private String consignorAddress;
        private long consignorTimestamp;
        private String consignorRemark;
        private String seriesName;
        private int driverIncomde;
        private double mileage;
        /**
         * distances sits beside mileage as a second double. The two are independent, and nothing
         * here derives one from the other.
         */
        private double distances;
        /**
         * createAt, consignorTimestamp and consignorEndTimestamp are long values while time is a
         * plain string, and this class does not format the numbers into the string.
         */
        private long createAt;
        private String time;
        private String startLongitudeLatitude;
        private int platformtruckType;
        private boolean isSameCity;
        private boolean isShortDistance;
        /**
         * No order between consignorTimestamp and consignorEndTimestamp is enforced. Either can be
         * set to any long, and either reads as 0 when unset.
         */
        private long consignorEndTimestamp;
        private String startCityName;
        private String endCityName;
        private String areLandmark;
        private Object driverRedpacket;
        /**
         * The accessors for this field are getDArriveStarDatetime and setDArriveStarDatetime.
         * JavaBeans decapitalization leaves a name starting with two capitals unchanged, so the
         * property is DArriveStarDatetime rather than the field name dArriveStarDatetime.
         */
        private Object dArriveStarDatetime;
        private Object arriveStarDatetime;
        /**
         * tip, vehicleInspectionPrice and returnTripFee are int amounts that default to 0, so an
         * unset value cannot be told apart from an explicit zero.
         */
        private int tip;
        private int vehicleInspectionPrice;
        private int returnTripFee;
        /**
         * The accessors isCarriageForward and setCarriageForward map to a JavaBeans property named
         * carriageForward, while the field itself is isCarriageForward. Access by field name and
         * access by property name therefore use different keys.
         */
        private boolean isCarriageForward;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTruckMode() {
            return truckMode;
        }

        public void setTruckMode(int truckMode) {
            this.truckMode = truckMode;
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

        public long getConsignorTimestamp() {
            return consignorTimestamp;
        }

        public void setConsignorTimestamp(long consignorTimestamp) {
            this.consignorTimestamp = consignorTimestamp;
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

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public double getDistances() {
            return distances;
        }

        public void setDistances(double distances) {
            this.distances = distances;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStartLongitudeLatitude() {
            return startLongitudeLatitude;
        }

        public void setStartLongitudeLatitude(String startLongitudeLatitude) {
            this.startLongitudeLatitude = startLongitudeLatitude;
        }

        public int getPlatformtruckType() {
            return platformtruckType;
        }

        public void setPlatformtruckType(int platformtruckType) {
            this.platformtruckType = platformtruckType;
        }

        public boolean isIsSameCity() {
            return isSameCity;
        }

        public void setIsSameCity(boolean isSameCity) {
            this.isSameCity = isSameCity;
        }

        public boolean isIsShortDistance() {
            return isShortDistance;
        }

        public void setIsShortDistance(boolean isShortDistance) {
            this.isShortDistance = isShortDistance;
        }

        public long getConsignorEndTimestamp() {
            return consignorEndTimestamp;
        }

        public void setConsignorEndTimestamp(long consignorEndTimestamp) {
            this.consignorEndTimestamp = consignorEndTimestamp;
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

        public String getAreLandmark() {
            return areLandmark;
        }

        public void setAreLandmark(String areLandmark) {
            this.areLandmark = areLandmark;
        }

        public Object getDriverRedpacket() {
            return driverRedpacket;
        }

        public void setDriverRedpacket(Object driverRedpacket) {
            this.driverRedpacket = driverRedpacket;
        }

        public Object getDArriveStarDatetime() {
            return dArriveStarDatetime;
        }

        public void setDArriveStarDatetime(Object dArriveStarDatetime) {
            this.dArriveStarDatetime = dArriveStarDatetime;
        }

        public Object getArriveStarDatetime() {
            return arriveStarDatetime;
        }

        public void setArriveStarDatetime(Object arriveStarDatetime) {
            this.arriveStarDatetime = arriveStarDatetime;
        }

        public int getTip() {
            return tip;
        }

        public void setTip(int tip) {
            this.tip = tip;
        }

        public int getVehicleInspectionPrice() {
            return vehicleInspectionPrice;
        }

        public void setVehicleInspectionPrice(int vehicleInspectionPrice) {
            this.vehicleInspectionPrice = vehicleInspectionPrice;
        }

        public int getReturnTripFee() {
            return returnTripFee;
        }

        public void setReturnTripFee(int returnTripFee) {
            this.returnTripFee = returnTripFee;
        }

        public boolean isCarriageForward() {
            return isCarriageForward;
        }

        public void setCarriageForward(boolean carriageForward) {
            // No this. is needed because the parameter name carriageForward differs from the field
            // name isCarriageForward, so nothing is shadowed.
            isCarriageForward = carriageForward;
        }
    }
}

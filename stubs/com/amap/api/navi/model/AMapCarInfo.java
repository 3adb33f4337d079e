// Stand-in for the AMap navi SDK's AMapCarInfo: the vehicle that guidance plans for; sizes and
// weights are kept as the strings given.
package com.amap.api.navi.model;

public class AMapCarInfo {
    private String carNumber, carType, vehicleHeight, vehicleLength, vehicleLoad, vehicleAxis, vehicleWidth, vehicleWeight;
    private boolean restriction, vehicleLoadSwitch;

    public String getCarNumber() { return carNumber; }
    public void setCarNumber(String v) { carNumber = v; }
    public String getCarType() { return carType; }
    public void setCarType(String v) { carType = v; }
    public String getVehicleHeight() { return vehicleHeight; }
    public void setVehicleHeight(String v) { vehicleHeight = v; }
    public String getVehicleLength() { return vehicleLength; }
    public void setVehicleLength(String v) { vehicleLength = v; }
    public String getVehicleLoad() { return vehicleLoad; }
    public void setVehicleLoad(String v) { vehicleLoad = v; }
    public String getVehicleAxis() { return vehicleAxis; }
    public void setVehicleAxis(String v) { vehicleAxis = v; }
    public String getVehicleWidth() { return vehicleWidth; }
    public void setVehicleWidth(String v) { vehicleWidth = v; }
    public String getVehicleWeight() { return vehicleWeight; }
    public void setVehicleWeight(String v) { vehicleWeight = v; }
    public boolean isRestriction() { return restriction; }
    public void setRestriction(boolean v) { restriction = v; }
    public boolean isVehicleLoadSwitch() { return vehicleLoadSwitch; }
    public void setVehicleLoadSwitch(boolean v) { vehicleLoadSwitch = v; }
}

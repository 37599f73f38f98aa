/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location), which is not
 * served here: the options of a lookup. The stand-in LocationClient's fix does not depend on them,
 * so they are accepted without effect. No settings.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}

/*
 * Holds the capabilities and readings one device type can offer, the object that
 * JdSmartDefaultInfoManager.getAttribute returns for a type and sub-type. Choice fields such as
 * powerState, mode and windSpeed are lists of allowed strings. Adjustable fields such as
 * brightness and temperature are Range objects with min, max and value. Readings such as pm25 or
 * humidity are single strings. Every field is reached only through its getter and setter, and
 * unset fields stay null.
 */
package com.garrafen.jdsmart.common.entity.v2;

import java.util.List;

public class JdSmartAttribute {

    /**
     * 开关状态
     */
    private List<String> powerState;
    /**
     * 射灯流明
     */
    private Range brightness;
    /**
     * 射灯色温
     */
    private Range colorTemperature;
    /**
     * cw射灯流明
     */
    private Range cwBrightness;
    /**
     * 饱和度
     */
    private Range saturation;
    /**
     * 射灯灯带颜色
     */
    private String color;
    /**
     * 新风风速
     */
    private List<String> windSpeed;
    /**
     * 新风风向
     */
    private List<String> windDirection;
    /**
     * 窗帘开到百分比
     */
    private String percent;
    /**
     * 空调 温度
     */
    private Range temperature;
    /**
     * 空调/摇头机 设备方向
     */
    private Range angle;
    /**
     * 空调湿度
     */
    private String humidity;
    /**
     * 空调雾化
     */
    private String fog;
    /**
     * 空调工作模式
     */
    private List<String> mode;
    /**
     * AQI PM25
     */
    private String pm25;
    /**
     * AQI CO2
     */
    private String co2;
    /**
     * AQI CO
     */
    private String co;
    /**
     * 电池电量百分比
     */
    private String electricityCapacity;
    /**
     * 传感器类设备位置
     */
    private String location;
    /**
     * AQI 甲醛
     */
    private String formaldehyde;
    /**
     * AQI 综合值
     */
    private String airQuality;
    /**
     * 射灯功能
     */
    private List<String> function;
    /**
     * 报警状态
     */
    private List<String> alarmState;
    /**
     * 温度报警
     */
    private List<String> tempAlarm;
    /**
     * humAlarm and batteryState are lists of state choices like tempAlarm; gas and smoke are
     * single strings like the AQI readings.
     */
    private List<String> humAlarm;
    private List<String> batteryState;
    private String gas;
    private String smoke;
    /**
     * Leaves every field null; each getter returns null until its setter runs.
     */
    public JdSmartAttribute() {

    }

    /**
     * Sets only powerState, which is enough for a device whose one capability is switching, e.g.
     * choices [on, off].
     */
    public JdSmartAttribute(List<String> powerState) {
        this.powerState = powerState;
    }

    public List<String> getPowerState() {
        return powerState;
    }

    /**
     * Stores the list given, not a copy, so later changes the caller makes to it show up here;
     * getters likewise hand back the stored object itself.
     */
    public void setPowerState(List<String> powerState) {
        this.powerState = powerState;
    }

    public Range getBrightness() {
        return brightness;
    }

    public void setBrightness(Range brightness) {
        this.brightness = brightness;
    }

    public String getColor() {
        return color;
    }

    /**
     * color is a single string, e.g. a hex colour such as #ffc503 as in AttributeConstant's
     * example, not a list or a Range.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public List<String> getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(List<String> windSpeed) {
        this.windSpeed = windSpeed;
    }

    public List<String> getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(List<String> windDirection) {
        this.windDirection = windDirection;
    }

    /**
     * Temperature is a Range like brightness, so the allowed setting comes from its min and max.
     */
    public Range getTemperature() {
        return temperature;
    }

    public void setTemperature(Range temperature) {
        this.temperature = temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getFog() {
        return fog;
    }

    public void setFog(String fog) {
        this.fog = fog;
    }

    public List<String> getMode() {
        return mode;
    }

    public void setMode(List<String> mode) {
        this.mode = mode;
    }

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getCo2() {
        return co2;
    }

    public void setCo2(String co2) {
        this.co2 = co2;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public String getPercent() {
        return percent;
    }

    /**
     * percent is text; a caller that needs a number must parse it, and null means it was not set.
     */
    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getElectricityCapacity() {
        return electricityCapacity;
    }

    public void setElectricityCapacity(String electricityCapacity) {
        this.electricityCapacity = electricityCapacity;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFormaldehyde() {
        return formaldehyde;
    }

    public void setFormaldehyde(String formaldehyde) {
        this.formaldehyde = formaldehyde;
    }

    public String getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
    }

    public Range getColorTemperature() {
        return colorTemperature;
    }

    public void setColorTemperature(Range colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public Range getAngle() {
        return angle;
    }

    public void setAngle(Range angle) {
        this.angle = angle;
    }

    public Range getCwBrightness() {
        return cwBrightness;
    }

    public void setCwBrightness(Range cwBrightness) {
        this.cwBrightness = cwBrightness;
    }

    public List<String> getFunction() {
        return function;
    }

    public void setFunction(List<String> function) {
        this.function = function;
    }

    public Range getSaturation() {
        return saturation;
    }

    public void setSaturation(Range saturation) {
        this.saturation = saturation;
    }

    public List<String> getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(List<String> alarmState) {
        this.alarmState = alarmState;
    }

    public List<String> getTempAlarm() {
        return tempAlarm;
    }

    public void setTempAlarm(List<String> tempAlarm) {
        this.tempAlarm = tempAlarm;
    }

    public List<String> getHumAlarm() {
        return humAlarm;
    }

    public void setHumAlarm(List<String> humAlarm) {
        this.humAlarm = humAlarm;
    }

    public List<String> getBatteryState() {
        return batteryState;
    }

    public void setBatteryState(List<String> batteryState) {
        this.batteryState = batteryState;
    }

    public String getGas() {
        return gas;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }

    public String getSmoke() {
        return smoke;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    /**
     * Only the fields named here appear in the text. angle, alarmState, tempAlarm, humAlarm,
     * batteryState, gas and smoke are not included, so a log of this object won't show them. Range
     * has no toString of its own, so a Range prints in Object's default class-name-and-hash form
     * rather than as its numbers.
     */
    @Override
    public String toString() {
        return "JdSmartAttribute{" +
                "powerState=" + powerState +
                ", brightness=" + brightness +
                ", color='" + color + '\'' +
                ", windSpeed=" + windSpeed +
                ", windDirection=" + windDirection +
                ", temperature=" + temperature +
                ", humidity='" + humidity + '\'' +
                ", fog='" + fog + '\'' +
                ", mode=" + mode +
                ", pm25='" + pm25 + '\'' +
                ", co2='" + co2 + '\'' +
                ", co='" + co + '\'' +
                ", percent='" + percent + '\'' +
                ", electricityCapacity='" + electricityCapacity + '\'' +
                ", location='" + location + '\'' +
                ", formaldehyde='" + formaldehyde + '\'' +
                ", airQuality='" + airQuality + '\'' +
                ", colorTemperature=" + colorTemperature +
                ", cwBrightness=" + cwBrightness +
                ", saturation=" + saturation +
                ", function=" + function +
                '}';
    }

    /**
     * A non-static inner class, so a Range can only be made through an enclosing JdSmartAttribute,
     * as in attr.new Range(min, max). Bounds and value are strings, e.g. min 2700, max 7500 and
     * value 3400 for colour temperature. Parse them to numbers before comparing, because as text
     * "7500" sorts before "800".
     */
    public class Range {
        private String max;
        private String min;
        private String value;

        public Range() {

        }

        /**
         * Takes min first and max second; value stays null until setValue runs.
         */
        public Range(String min, String max) {
            this.max = max;
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        /**
         * The current setting within min and max, or null when only the bounds are known.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

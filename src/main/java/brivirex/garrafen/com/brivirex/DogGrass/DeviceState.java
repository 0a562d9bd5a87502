/*
 * Carries the eight text fields of one device's state between the reply classes that embed it,
 * with a getter and setter per field and a toString for logging. No method converts or
 * range-checks a value: setBrightness("150") or setTemperature("abc") is stored as given, so
 * parsing and bounds checks fall to the caller.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

/**
 * State of one device, shared by {@link ResponseDeviceStatus.DeviceData#getState()} and
 * {@link ResponseControlStatus#getDeviceState()}. All values are text; brightness and
 * colorTemp are 0..100, temperature may carry a fraction.
 */
public class DeviceState {

    /**
     * Fields are package-private, so other classes in this package can read or write them directly
     * and bypass the setters; each starts as null.
     */
    String order;
    String mode;
    String fanSpeed;
    String fanDirection;
    String temperature;
    String brightness;
    String colorTemp;
    String position;


    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getFanSpeed() {
        return fanSpeed;
    }

    public void setFanSpeed(String fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public String getFanDirection() {
        return fanDirection;
    }

    public void setFanDirection(String fanDirection) {
        this.fanDirection = fanDirection;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    public String getColorTemp() {
        return colorTemp;
    }

    public void setColorTemp(String colorTemp) {
        this.colorTemp = colorTemp;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes even when null, so with only mode set to "cool"
        // the result begins DeviceState{order='null', mode='cool', and a literal "null" string
        // cannot be told apart from an unset field.
        return "DeviceState{" +
                "order='" + order + '\'' +
                ", mode='" + mode + '\'' +
                ", fanSpeed='" + fanSpeed + '\'' +
                ", fanDirection='" + fanDirection + '\'' +
                ", temperature='" + temperature + '\'' +
                ", brightness='" + brightness + '\'' +
                ", colorTemp='" + colorTemp + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}

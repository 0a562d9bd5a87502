/*
 * Maps a newer-style control reply onto a numeric code, two text fields and one nested DeviceState
 * object that carries the reported state of a single device.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

/**
 * Control reply in the newer format, recognised by its "deviceState" key:
 * {"code":0, "msgVoice":..., "deviceId":..., "deviceState":{...}}.
 */
public class ResponseControlStatus {

    /**
     * Defaults to 0 as a primitive int, so a missing code reads the same as a code of 0.
     */
    int code;
    String msgVoice;
    String deviceId;
    /**
     * Null until setDeviceState runs; toString then prints deviceState=null.
     */
    DeviceState deviceState;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsgVoice() {
        return msgVoice;
    }

    public void setMsgVoice(String msgVoice) {
        this.msgVoice = msgVoice;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    @Override
    public String toString() {
        return "ResponseControlStatus{" +
                "code=" + code +
                ", msgVoice='" + msgVoice + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceState=" + deviceState +
                '}';
    }
}

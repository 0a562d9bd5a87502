/*
 * Maps a newer-style device list onto a list of DeviceData entries, each holding five text fields
 * and a nested DeviceState. DeviceState is the same type a ResponseControlStatus carries, so a
 * state read from the list and a state returned after a control command have the same shape and
 * accessors.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

import java.util.List;

/**
 * Device list in the newer format, recognised by its "deviceData" key:
 * {"deviceData":[{"deviceId":..., "deviceName":..., "deviceType":..., "roomId":...,
 * "floorId":..., "state":{...}}]}.
 */
public class ResponseDeviceStatus {

    /**
     * Null until setDeviceData runs, unlike the entries' state field, which gets a default.
     */
    List<DeviceData> deviceData;


    public List<DeviceData> getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(List<DeviceData> deviceData) {
        this.deviceData = deviceData;
    }

    @Override
    public String toString() {
        return "ResponseDeviceStatus{" +
                "deviceData=" + deviceData +
                '}';
    }

    /**
     * One device. state is never null unless the JSON sets it to null.
     */
    public static class DeviceData {

        String deviceId;
        String deviceName;
        String deviceType;
        String roomId;
        String floorId;
        /**
         * Each DeviceData creates its own DeviceState, so a fresh entry's getState() returns an
         * object whose eight fields are all null. Entries never share a state object unless
         * setState is given the same instance twice.
         */
        DeviceState state = new DeviceState();


        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getFloorId() {
            return floorId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public DeviceState getState() {
            return state;
        }

        /**
         * Accepts null, after which getState returns null and toString prints state=null.
         */
        public void setState(DeviceState state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "DeviceData{" +
                    "deviceId='" + deviceId + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", roomId='" + roomId + '\'' +
                    ", floorId='" + floorId + '\'' +
                    ", state=" + state +
                    '}';
        }
    }
}

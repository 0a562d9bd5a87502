/*
 * Maps an older-style control reply onto an integer code and a list of device entries, each entry
 * holding six text fields. The nested entry type is static, so it can be built on its own.
 * ResponseDevice.ResponseData has a constructor that copies all six fields from it, which lets a
 * control reply's entries be turned into device-list entries.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

import java.util.List;

/**
 * Control reply in the older format (no "deviceState" key):
 * {"code":0, "data":[{"id":..., "name":..., "type":..., "state":..., "roomId":..., "floorId":...}]}.
 */
public class ResponseControl {

    /**
     * A primitive int defaults to 0, so a reply without a code value cannot be told apart from one
     * that carries 0.
     */
    int code;
    /**
     * There is no default list here: data stays null until setData runs, so callers must
     * null-check before iterating.
     */
    List<ResponseData> data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResponseData> getData() {
        return data;
    }

    public void setData(List<ResponseData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseControl{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * One device in the reply; state is plain text.
     */
    public static class ResponseData {

        /**
         * All six fields are text and start as null; state is stored as given and not parsed here.
         */
        String id;
        String name;
        String type;
        String state;
        String roomId;
        String floorId;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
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

        @Override
        public String toString() {
            return "ResponseData{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", state='" + state + '\'' +
                    ", roomId='" + roomId + '\'' +
                    ", floorId='" + floorId + '\'' +
                    '}';
        }
    }
}

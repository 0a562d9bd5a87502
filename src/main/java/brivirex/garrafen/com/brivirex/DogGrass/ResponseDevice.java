/*
 * Maps an older-style device list onto a list of six-field text entries. An entry comes either
 * from the no-argument constructor, which leaves every field null for later setters, or from the
 * copy constructor, which takes each field from a ResponseControl entry. Because the entry type is
 * an inner class, every entry keeps a reference to the ResponseDevice it was created through.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

import java.util.List;

/**
 * Device list in the older format (no "deviceData" key):
 * {"data":[{"id":..., "name":..., "type":..., "state":..., "roomId":..., "floorId":...}]}.
 */
public class ResponseDevice {

    /**
     * Null until setData runs; no empty list is supplied by default.
     */
    List<ResponseData> data;


    public List<ResponseData> getData() {
        return data;
    }

    public void setData(List<ResponseData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseDevice{" +
                "data=" + data +
                '}';
    }

    /**
     * One device; state is plain text. Non-static inner class: built with
     * {@code device.new ResponseData(...)}; the no-arg constructor is what fastjson uses.
     */
    public class ResponseData {

        String id;
        String name;
        String type;
        String state;
        String roomId;
        String floorId;


        public ResponseData() {
        }

        /**
         * Copies id, name, type, state, roomId and floorId from a control reply entry.
         */
        public ResponseData(ResponseControl.ResponseData source) {
            // Each field is read through the source's getter and the returned String reference is
            // reused, not duplicated. A null source throws NullPointerException here, before any
            // field is set.
            this.id = source.getId();
            this.name = source.getName();
            this.type = source.getType();
            this.state = source.getState();
            this.roomId = source.getRoomId();
            this.floorId = source.getFloorId();
        }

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
            // Uses the same layout as ResponseControl.ResponseData.toString, so an entry copied
            // from one prints the same text as its source.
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

/*
 * Builds one control request: a serial number and type plus a list of entries, each entry holding
 * ten text fields such as id, action and attribute. A caller creates the request, fills sn and
 * type, then creates entries through that same request object and adds them to the list returned
 * by getData. toString walks the list, so a whole request can be logged in one line.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

import java.util.ArrayList;
import java.util.List;

/**
 * Outgoing control request (REQUEST_CONTROL): serial number, type and the list of
 * entries to control, serialized as {"data":[{...}], "sn":..., "type":...}.
 * The data list is empty, not null, right after construction.
 */
public class RequestControl {

    String sn;
    String type;
    /**
     * Starts as a fresh empty ArrayList per request, and getData returns that same list, so adding
     * to the returned list is how entries reach the request.
     */
    List<ResponseData> data = new ArrayList<>();


    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ResponseData> getData() {
        return data;
    }

    /**
     * Replaces the list reference outright; passing null makes getData return null and toString
     * print data=null.
     */
    public void setData(List<ResponseData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The list part delegates to each entry's toString, for example RequestControl{sn='A1',
        // type='T', data=[ResponseData{id='5', ...}]} with one entry.
        return "RequestControl{" +
                "sn='" + sn + '\'' +
                ", type='" + type + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One control entry. Created through an outer instance: {@code control.new ResponseData()}.
     */
    public class ResponseData {

        /**
         * Constructing an entry does not place it in the enclosing request's list; it stays
         * outside until added through getData(). All ten fields start as null.
         */
        String id;
        String name;
        String state;
        String scene;
        String action;
        String attribute;
        String attributeValue;
        String floor;
        String room;
        String mode;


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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        @Override
        public String toString() {
            // Null fields print as 'null' in quotes, in the same style as the outer toString.
            return "ResponseData{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", state='" + state + '\'' +
                    ", scene='" + scene + '\'' +
                    ", action='" + action + '\'' +
                    ", attribute='" + attribute + '\'' +
                    ", attributeValue='" + attributeValue + '\'' +
                    ", floor='" + floor + '\'' +
                    ", room='" + room + '\'' +
                    ", mode='" + mode + '\'' +
                    '}';
        }
    }
}

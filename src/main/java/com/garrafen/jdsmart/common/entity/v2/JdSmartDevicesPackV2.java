/*
 * Top-level container for a device layout: a list of floors plus optional default floor and room
 * names. It starts with an empty floor list. The list constructor and setter store the caller's
 * list reference as given.
 */
package com.garrafen.jdsmart.common.entity.v2;

import com.garrafen.jdsmart.common.entity.base.BaseMd5Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 用来标识一组设备以及所在的楼层/房间信息
 */
public class JdSmartDevicesPackV2 extends BaseMd5Entity {

    /**
     * Starts empty, so callers can add floors without a null check unless null is set later.
     */
    private List<JdSmartFloorV2> floors = new ArrayList<>();
    /**
     *需要使用默认值的地方，请配置该字段
     */
    private String defaultFloor;
    /**
     * No initial value; stays null until set, like defaultFloor.
     */
    private String defaultRoom;


    public JdSmartDevicesPackV2(){}
    public JdSmartDevicesPackV2(List<JdSmartFloorV2> floors) {
        this.floors = floors;
    }

    public List<JdSmartFloorV2> getFloors() {
        return floors;
    }

    public void setFloors(List<JdSmartFloorV2> floors) {
        this.floors = floors;
    }

    public String getDefaultFloor() {
        return defaultFloor;
    }

    public void setDefaultFloor(String defaultFloor) {
        this.defaultFloor = defaultFloor;
    }

    public String getDefaultRoom() {
        return defaultRoom;
    }

    public void setDefaultRoom(String defaultRoom) {
        this.defaultRoom = defaultRoom;
    }

    @Override
    public String toString() {
        // Prints only the number of floors, not their contents; floors must be non-null here or
        // size() throws.
        return "JdSmartDevicesPackV2{" +
                "floors=" + floors.size() +
                ", defaultFloor='" + defaultFloor + '\'' +
                ", defaultRoom='" + defaultRoom + '\'' +
                '}';
    }
}

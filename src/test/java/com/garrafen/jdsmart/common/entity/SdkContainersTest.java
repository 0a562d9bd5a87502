/*
 * Exercises entity helpers that work without any service. It covers ActionConstant.sort ordering,
 * floor and room containers that match rooms by name, room device lists that match devices by id,
 * and a JdSmartScene parcel round trip. It also covers LocalJdSmartScene's merge, the numeric type
 * range checks, and IdentityHashMap matching keys by reference. Each test builds its own objects,
 * so the tests share no state.
 */
package com.garrafen.jdsmart.common.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.garrafen.fastjson.util.IdentityHashMap;
import com.garrafen.jdsmart.common.entity.v2.ActionConstant;
import com.garrafen.jdsmart.common.entity.v2.JdSmartDeviceV2;
import com.garrafen.jdsmart.common.entity.v2.JdSmartFloorV2;
import com.garrafen.jdsmart.common.entity.v2.JdSmartRoomV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 18: action order, floor and room containers, scene parcel and merge, type checks,
 * IdentityHashMap.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkContainersTest {

    @Test
    public void sortRanksActionsAndDropsDuplicates() {
        List<String> in = Arrays.asList("CancelMute", "AlarmSwitch", "TurnOff", "SetColor", "TurnOn", "TurnOff",
                "ViewRecord", "SetAngle", "SetPercent");
        // Actions come out in a fixed rank regardless of input order, and the second TurnOff is
        // dropped, so nine inputs give eight.
        assertEquals(Arrays.asList("TurnOn", "TurnOff", "SetPercent", "SetColor", "AlarmSwitch", "ViewRecord",
                "CancelMute", "SetAngle"), ActionConstant.sort(in));
        // sort returns a new list and leaves its argument untouched.
        assertEquals(9, in.size());
        assertNull(ActionConstant.sort(null));
    }

    private static JdSmartRoomBase room(String name) {
        JdSmartRoomBase room = new JdSmartRoomBase();
        room.setName(name);
        return room;
    }

    private static JdSmartDeviceV2 dev(String id) {
        JdSmartDeviceV2 dev = new JdSmartDeviceV2();
        dev.setDeviceId(id);
        return dev;
    }

    @Test
    public void floorsAndRoomsAddGetDelete() {
        JdSmartFloorBase floor = new JdSmartFloorBase("1");
        JdSmartRoomBase hall = room("hall");
        assertTrue(floor.addRoom(hall));
        // A different object with the same name is refused, so rooms are unique by name.
        assertFalse(floor.addRoom(room("hall")));
        JdSmartRoomBase bed = room("bed");
        // Duplicates inside the array are skipped too: of bed, bed and bath, only the first bed
        // and bath are added, making three rooms with hall.
        floor.addRooms(new JdSmartRoomBase[]{bed, room("bed"), room("bath")});
        assertEquals(3, floor.getRoomList().size());
        // The first instance added is the one kept.
        assertSame(bed, floor.getRoom("bed"));
        // Deletion matches by name, so a fresh object named bed removes the stored one.
        floor.delRoom(room("bed"));
        assertNull(floor.getRoom("bed"));
        assertEquals(2, floor.getRoomList().size());

        JdSmartFloorV2 floorV2 = new JdSmartFloorV2("1");
        JdSmartRoomV2 kitchen = new JdSmartRoomV2("kitchen");
        assertTrue(floorV2.addRoom(kitchen));
        assertFalse(floorV2.addRoom(new JdSmartRoomV2("kitchen")));
        floorV2.addRooms(new JdSmartRoomV2[]{new JdSmartRoomV2("study"), new JdSmartRoomV2("study")});
        // Study is added once, which makes kitchen and study.
        assertEquals(2, floorV2.getRoomList().size());
        assertSame(kitchen, floorV2.getRoom("kitchen"));
        floorV2.deleteRoom(new JdSmartRoomV2("kitchen"));
        assertNull(floorV2.getRoom("kitchen"));
        assertEquals(1, floorV2.getRoomList().size());

        JdSmartDeviceV2 lamp = dev("1");
        kitchen.addDev(lamp);
        // A second device with id 1 is ignored, and addDevList applies the same rule, adding only
        // device 2.
        kitchen.addDev(dev("1"));
        kitchen.addDevList(Arrays.asList(lamp, dev("2")));
        assertEquals(2, kitchen.getDevList().size());
        assertSame(lamp, kitchen.getDevList().get(0));
    }

    @Test
    public void sceneCrossesParcel() {
        JdSmartScene scene = new JdSmartScene();
        scene.setSceneNo("7-Home");
        scene.setSceneName("Home");
        scene.setVendor("custom");
        scene.setRoomId("hall");
        scene.setLocalMusicPath("/m");
        scene.addNickname("back");
        scene.addNickname("home");
        scene.setNormal(true);

        Parcel parcel = Parcel.obtain();
        scene.writeToParcel(parcel, 0);
        // The parcel must be rewound to the start before the CREATOR can read back what
        // writeToParcel wrote.
        parcel.setDataPosition(0);
        JdSmartScene back = JdSmartScene.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // toString covers the scalar fields, and the nickname list and normal flag are checked
        // separately below.
        assertEquals(scene.toString(), back.toString());
        assertEquals(Arrays.asList("back", "home"), back.getNicknameList());
        assertTrue(back.isNormal());
    }

    @Test
    public void localSceneUpdateKeepsNumberAndRelays() {
        LocalJdSmartScene scene = new LocalJdSmartScene("1", "old");
        scene.setRelayFirstState(1);
        ArrayList<String> nicknames = new ArrayList<>(Arrays.asList("a"));
        LocalJdSmartScene update = new LocalJdSmartScene("2", "new", nicknames);
        update.setName("Home");
        update.setPlayMode(3);
        update.setVisible(false);
        update.setNormal(true);

        scene.updateLocalJdSmartScene(update);
        // A null update changes nothing.
        scene.updateLocalJdSmartScene(null);
        // The merge keeps the scene's own number and relay state while taking voice_tts, name,
        // play mode, visibility, the normal flag and the nickname list object itself from the
        // update.
        assertEquals("1", scene.getNo());
        assertEquals(1, scene.getRelayFirstState());
        assertEquals("new", scene.getVoice_tts());
        assertEquals("Home", scene.getName());
        assertEquals(3, scene.getPlayMode());
        assertFalse(scene.isVisible());
        assertTrue(scene.isNormal());
        assertSame(nicknames, scene.getNicknameList());
    }

    @Test
    public void sensorAndSubTypeRanges() {
        assertFalse(JdSmartDeviceType.isSensorType(100));
        // The sensor range is 101 to 199 inclusive.
        assertTrue(JdSmartDeviceType.isSensorType(101));
        assertTrue(JdSmartDeviceType.isSensorType(199));
        assertFalse(JdSmartDeviceType.isSensorType(200));
        assertFalse(JdSmartDeviceType.isSubType(99999));
        // isSubType is true for 100000 and 100001 only.
        assertTrue(JdSmartDeviceType.isSubType(100000));
        assertTrue(JdSmartDeviceType.isSubType(100001));
        assertFalse(JdSmartDeviceType.isSubType(100002));
    }

    @Test
    public void identityHashMapKeysByReference() {
        // One bucket, so both keys share a chain.
        IdentityHashMap<String, Integer> map = new IdentityHashMap<>(1);
        String a = new String("k");
        String b = new String("k");
        // put returns false when it adds a new key and true when it replaces a value, and b adds
        // its own entry although it equals a.
        assertFalse(map.put(a, 1));
        assertFalse(map.put(b, 2));
        assertTrue(map.put(a, 3));
        assertEquals(Integer.valueOf(3), map.get(a));
        assertEquals(Integer.valueOf(2), map.get(b));
        // A third string with equal content but another reference finds nothing.
        assertNull(map.get(new String("k")));
        assertEquals(2, map.size());
    }
}

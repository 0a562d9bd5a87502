/*
 * Checks the conversions between the V1 device model and the V2 one, with
 * JdSmartDefaultInfoManager loaded from the app's assets before each test so actions and
 * attributes can fall back to its defaults. Gateway device states are first turned into V1 devices
 * by DeviceConverter and then converted to V2 and back. The tests also map command groupData to
 * properties and mode or wind names to orders and back, and turn V2 control requests into V1
 * commands. The lookup rules of the defaults by type and sub type are pinned down as well.
 */
package com.garrafen.jdsmart.common.entity.v2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alibaba.fastjson.JSON;
import com.garrafen.jdsmart.common.entity.JdSmartCtrlCmd;
import com.garrafen.jdsmart.common.entity.JdSmartDevice;
import com.garrafen.jdsmart.open.DeviceConverter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import brivirex.garrafen.com.brivirex.DogGrass.ResponseDevice;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseDeviceStatus;

/**
 * Jobs 16 and 17: V1 <-> V2 conversion with the defaults from assets/detailAction.json.
 */
@RunWith(RobolectricTestRunner.class)
public class JdSmartConvertTest {

    @Before
    public void loadAsset() {
        // getInstance with the application loads the asset, and the static getActions and
        // getAttribute calls in these tests read from what it loaded.
        JdSmartDefaultInfoManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Renders properties as name=value pairs joined by commas in list order, for example
     * "powerstate=on,percent=40".
     */
    private static String props(List<JdSmartProperty> list) {
        StringBuilder sb = new StringBuilder();
        for (JdSmartProperty p : list) {
            sb.append(sb.length() == 0 ? "" : ",").append(p.getName()).append('=').append(p.getValue());
        }
        return sb.toString();
    }

    // V1 device as the gateway's device list makes it -> V2 -> V1.
    private static JdSmartDeviceV2 roundTrip(JdSmartDevice v1, String type, String subType, String properties) {
        JdSmartDeviceV2 v2 = JdSmartConvert.toJdSmartDeviceV2(v1);
        assertEquals(type, v2.getDeviceType());
        assertEquals(subType, v2.getExtensions().getSubType());
        assertEquals(properties, props(v2.getProperties()));

        JdSmartDevice back = JdSmartConvert.toJdSmartDevice(v2);
        assertEquals(v1.getDeviceType(), back.getDeviceType());
        assertEquals(v1.getDeviceSubType(), back.getDeviceSubType());
        // V1 holds the actions as an array and V2 as a list, with the same content and order.
        assertArrayEquals(v2.getActions().toArray(), back.getActions());
        // The reverse conversion shares the attribute and property objects rather than copying
        // them, so changing one side changes the other.
        assertSame(v2.getAttribute(), back.getAttribute());
        assertSame(v2.getProperties(), back.getProperties());
        return v2;
    }

    @Test
    public void everyGatewayDeviceRoundTripsWithAssetDefaults() {
        // Worked values from the rows: the curtain's STATE_STOP gives percent 50, and the air
        // conditioner's 26.5 gives temperature 26. The dimmer's brightness 40 gives 102, matching
        // 40 × 255 / 100. The fan's swing mode yields no mode property.
        String[][] rows = {
                // gateway type, state, V2 type, V2 sub type, properties from the command
                {"LIGHT", "{order:'STATE_ON'}", "light", null, "powerstate=on"},
                {"CURTAIN", "{order:'STATE_STOP'}", "curtainnoposition", null, "percent=50"},
                {"ADJUST_CURTAIN", "{position:'40'}", "curtain", null, "percent=40"},
                {"SOCKET", "{order:'STATE_OFF'}", "outlet", null, "powerstate=off"},
                {"AIR_CONDITION", "{order:'STATE_ON',mode:'MODE_HEAT',fanSpeed:'MODE_WIND_HIGH',"
                        + "fanDirection:'MODE_SWING_UP_DOWN',temperature:'26.5'}", "aircondition", null,
                        "powerstate=on,mode=heat,temperature=26,windspeed=high,windDirection=updown"},
                {"TV", "{order:'STATE_ON'}", "television", null, "powerstate=on"},
                {"DIMMING_LAMP", "{order:'STATE_ON',brightness:'40'}", "dimmer", null,
                        "powerstate=on,brightness=102"},
                {"THERMOSTAT", "{order:'STATE_ON',temperature:'22'}", "thermostat", null,
                        "powerstate=on,temperature=22"},
                {"PROJECT", "{order:'STATE_OFF'}", "projector", null, "powerstate=off"},
                {"ELECTRIC_FAN", "{order:'STATE_ON',mode:'MODE_SWING_ANGLE'}", "fan", null, "powerstate=on"},
                {"SWITCH", "{order:'STATE_ON'}", "switch", null, "powerstate=on"},
                {"FRESH_AIR", "{order:'STATE_ON',mode:'MODE_SLEEP',fanSpeed:'MODE_WIND_MID'}", "freshair", null,
                        "powerstate=on,windspeed=medium,mode=sleep"},
                {"FLOOR_HEATING", "{order:'STATE_OFF',mode:'MODE_MANUAL',temperature:'20'}", "floorheating",
                        null, "powerstate=off,mode=manual,temperature=20"},
        };
        for (String[] row : rows) {
            ResponseDeviceStatus.DeviceData data = JSON.parseObject(
                    "{deviceId:'d',deviceName:'n',deviceType:'" + row[0] + "',state:" + row[1] + "}",
                    ResponseDeviceStatus.DeviceData.class);
            // toJdDeviceType maps the gateway type name to the V1 device type, with no extra
            // inputs.
            JdSmartDevice v1 = DeviceConverter.convertDeviceStatus(data,
                    DeviceConverter.toJdDeviceType(row[0]), null, null);
            JdSmartDeviceV2 v2 = roundTrip(v1, row[2], row[3], row[4]);
            // The device has no actions or attribute of its own: both are the asset entry's own
            // objects (the TurnOn/TurnOff fallback is a new list on every call).
            assertSame(row[0], JdSmartDefaultInfoManager.getActions(row[2], row[3]), v2.getActions());
            assertSame(row[0], JdSmartDefaultInfoManager.getAttribute(row[2], row[3]), v2.getAttribute());
        }

        // A CW lamp brings its own actions and attribute, which win over the asset.
        ResponseDeviceStatus.DeviceData cw = JSON.parseObject("{deviceId:'c',deviceType:'CW_LAMP',"
                + "state:{order:'STATE_OFF',brightness:'100',colorTemp:'50'}}", ResponseDeviceStatus.DeviceData.class);
        // Device type 1 is given directly here, and its brightness 100 becomes 255 and colour
        // temperature 50 becomes 128.
        JdSmartDevice cwLamp = DeviceConverter.convertDeviceStatus(cw, 1, null, null);
        JdSmartDeviceV2 cwV2 = roundTrip(cwLamp, "light", "illumination",
                "powerstate=off,mode=cw,brightness=255,colorTemperature=128");
        assertEquals(Arrays.asList(cwLamp.getActions()), cwV2.getActions());
        assertSame(cwLamp.getAttribute(), cwV2.getAttribute());

        // The older device list gives an infrared air conditioner: its key list sets the actions
        // and attribute; with no keys the asset's "ir" entry is used.
        ResponseDevice.ResponseData ac = JSON.parseObject("{data:[{id:'a',name:'ac',type:'AIR_CONDITION',"
                + "state:'STATE_ON'}]}", ResponseDevice.class).getData().get(0);
        // The older list gives the state as a plain string, not an object.
        JdSmartDevice irAc = DeviceConverter.convertDevice(ac, null, null);
        String acProps = "powerstate=on,mode=cold,temperature=25,windspeed=low,windDirection=leftright";
        JdSmartDeviceV2 irV2 = roundTrip(irAc, "aircondition", "ir", acProps);
        // A TreeSet sorts the actions, so only their membership is checked, not their order.
        assertEquals("[SetMode, SetTemperature, SetWindSpeed, TurnOff, TurnOn]",
                new TreeSet<>(irV2.getActions()).toString());
        assertEquals(Arrays.asList("cold", "heat"), irV2.getAttribute().getMode());
        assertEquals(Arrays.asList("low", "medium", "high"), irV2.getAttribute().getWindSpeed());
        // With an empty key list the converter falls back to the asset's aircondition/ir entry.
        irAc.setJdIRkeyList("");
        JdSmartDeviceV2 noKeys = roundTrip(irAc, "aircondition", "ir", acProps);
        assertSame(JdSmartDefaultInfoManager.getActions("aircondition", "ir"), noKeys.getActions());
        // The max of 30 comes from that asset entry's temperature range.
        assertEquals("30", noKeys.getAttribute().getTemperature().getMax());
    }

    @Test
    public void commandToPropertiesForLampAirConditionerAndCurtain() {
        // value1 0 gives powerstate=on here, and value1 -1 in the air conditioner command below
        // gives off; the order string itself is not what sets the power state.
        JdSmartCtrlCmd rgb = new JdSmartCtrlCmd("l", "set", "0", "", "", "");
        rgb.setGroupData("{\"COLOR_LAMP_MODE\":\"COLOR_LAMP_MODE_RGB\",\"COLOR_LAMP_RGB_BRIGHT\":\"80\","
                + "\"COLOR_LAMP_RGB_VALUE\":\"ff0000\",\"COLOR_LAMP_RGB_SATURATION\":\"60\"}");
        assertEquals("powerstate=on,mode=singlecolor,brightness=80,color=ff0000,saturation=60",
                props(JdSmartConvert.ctrlCmdToProperties(rgb, "1", "100002")));

        // Missing air conditioner keys still give their properties, as "" or null.
        JdSmartCtrlCmd ac = new JdSmartCtrlCmd("a", "off", "-1", null, null, null);
        // mute_wind becomes windspeed=quietWind, and room_temperature becomes the extra
        // roomTemperature property.
        ac.setGroupData("{\"air_condition_wind_rate_level\":\"mute_wind\",\"room_temperature\":\"27\"}");
        assertEquals("powerstate=off,mode=,temperature=null,windspeed=quietWind,windDirection=,roomTemperature=27",
                props(JdSmartConvert.ctrlCmdToProperties(ac, "5", null)));

        // Type 2 with an empty command still yields a percent property, with an empty value.
        assertEquals("percent=", props(JdSmartConvert.ctrlCmdToProperties(new JdSmartCtrlCmd(), "2", null)));
        // A null command gives an empty list, not null.
        assertEquals(0, JdSmartConvert.ctrlCmdToProperties(null, "2", null).size());
    }

    @Test
    public void attrValueToOrderAndOrderToAttrValueAreInverses() {
        // Each table is a type and its values, and every value has to map to an order that maps
        // back to it, so no two values of one type may share an order.
        String[] tables = {
                "aircondition:cold,heat,dehumidification,auto,airsupply,sleep,comfortable,manual,high,medium,low,"
                        + "autoWind,quietWind,sleepWind,leftright,updown,stopwind",
                "airpurifier:manual,auto,sleep,high,medium,low,comfortable,autoWind,sleepWind",
                "light:singlecolor,cw,discolor",
                "freshair:manual,auto,high,medium,low,autoWind,sleep,sleepWind",
                "floorheating:auto,manual,sleep,normal,eco,outhome",
                "roboticvacuum:auto,sweep,recharge,standard,powerful,silent",
                "fan:autoWind,natureWind,normalWind,sleepWind",
        };
        for (String table : tables) {
            String type = table.split(":")[0];
            for (String value : table.split(":")[1].split(",")) {
                String order = JdSmartConvert.attrValueToOrder(type, null, value);
                assertEquals(type + " " + value, value,
                        JdSmartConvert.orderToAttrValue(JdSmartConvert.toDevType(type), order));
            }
        }
        // A value not defined for the type gives an empty order, and a null order likewise gives
        // an empty value.
        assertEquals("", JdSmartConvert.attrValueToOrder("light", null, "heat"));
        assertEquals("", JdSmartConvert.orderToAttrValue(5, null));
    }

    // Builds the request as JdSmartDeviceCtrl.doCtrlRequest does, then turns it into a command.
    private static String control(JdSmartDeviceV2 dev, String action, String attribute, String value) {
        JdSmartControlRequest request = new JdSmartControlRequest();
        // Payload is an inner class, so it has to be created from a request instance.
        JdSmartControlRequest.Payload payload = request.new Payload(dev.getDeviceId(), dev.getDeviceType(),
                attribute, value, dev.isGroup());
        payload.setExtensions(JdSmartConvert.addCtrlReqExtension(dev, action, attribute, value));
        request.setPayload(payload);
        request.setHeader(new JdSmartHeader("Ais.Iot.Device.Control", action));
        JdSmartCtrlCmd cmd = JdSmartConvert.ctrlReqToCmd(request);
        // Joined with bars, so a null value prints as the word null.
        return cmd.getOrder() + "|" + cmd.getValue1() + "|" + cmd.getValue2() + "|" + cmd.getValue3() + "|"
                + cmd.getValue4();
    }

    private static JdSmartDeviceV2 device(String type, String subType, boolean group) {
        JdSmartDeviceV2 dev = new JdSmartDeviceV2();
        dev.setDeviceId("id");
        dev.setDeviceType(type);
        dev.setGroup(group);
        JdSmartExtension ext = new JdSmartExtension();
        ext.setSubType(subType);
        dev.setExtensions(ext);
        return dev;
    }

    @Test
    public void controlRequestsBecomeCommands() {
        JdSmartDeviceV2 gang = device("switch", null, true);
        assertEquals("on||||", control(gang, "TurnOn", "powerstate", ""));
        assertEquals("off||||", control(gang, "TurnOff", "powerstate", ""));
        // An attribute other than powerstate is passed through as value1.
        assertEquals("off|2|||", control(gang, "TurnOff", "2", ""));
        // A null attribute stays null in value1 and prints as null through the concatenation in
        // control.
        assertEquals("off|null|||", control(gang, "TurnOff", null, ""));

        JdSmartDeviceV2 ac = device("aircondition", null, false);
        // The same TurnOff gives order close for an air conditioner but off for a switch.
        assertEquals("close||||", control(ac, "TurnOff", "powerstate", ""));
        // The wind speed goes into value1 as the group key and into value2 as the gateway's value.
        assertEquals("set|air_condition_wind_rate_level|high_wind||", control(ac, "SetWindSpeed", "windspeed", "high"));
        // For fresh air the whole mode constant is value1, with no separate key.
        assertEquals("set|FRESH_AIR_ORDER_WIND_AUTO|||",
                control(device("freshair", null, false), "SetWindSpeed", "windspeed", "autoWind"));
        // A curtain percent becomes move to level with the percent in value1.
        assertEquals("move to level|30|||", control(device("curtain", null, false), "SetPercent", "percent", "30"));

        // A colour lamp's brightness is sent with its current colour and saturation.
        JdSmartDeviceV2 lamp = device("light", "rgb", false);
        lamp.setProperties(Arrays.asList(new JdSmartProperty("color", "200"), new JdSmartProperty("saturation", "50"),
                new JdSmartProperty("brightness", "10")));
        // value2 and value4 are the stored colour 200 and saturation 50, value3 is the new
        // brightness 80, and the stored brightness of 10 is not used.
        assertEquals("set|COLOR_LAMP_MODE_RGB|200|80|50", control(lamp, "SetBrightness", "brightness", "80"));
        // An unknown action gives an empty order and empty values.
        assertEquals("||||", control(lamp, "Unknown", "", ""));
    }

    @Test
    public void defaultInfoMatchRules() {
        JdSmartDefaultInfoManager manager =
                JdSmartDefaultInfoManager.getInstance(RuntimeEnvironment.getApplication());
        // The asset holds fifteen device entries.
        assertEquals(15, manager.getDevInfos().size());
        // Type only: an empty sub type skips the "illumination" entry listed first.
        assertEquals(Arrays.asList("TurnOn", "TurnOff"), JdSmartDefaultInfoManager.getActions("light", null));
        // The type-only entry for light exists but has no brightness range.
        assertNull(JdSmartDefaultInfoManager.getAttribute("light", "").getBrightness());
        // Type and sub type.
        JdSmartAttribute.Range brightness = JdSmartDefaultInfoManager.getAttribute("light", "illumination").getBrightness();
        assertEquals("0-255", brightness.getMin() + "-" + brightness.getMax());
        // The illumination entry lists eight actions.
        assertEquals(8, JdSmartDefaultInfoManager.getActions("light", "illumination").size());
        // A sub type no entry has, or an unknown type: TurnOn/TurnOff and no attribute.
        assertEquals(Arrays.asList("TurnOn", "TurnOff"), JdSmartDefaultInfoManager.getActions("light", "rgb"));
        assertNull(JdSmartDefaultInfoManager.getAttribute("light", "rgb"));
        assertEquals(Arrays.asList("TurnOn", "TurnOff"), JdSmartDefaultInfoManager.getActions("8000000", null));
        assertNull(JdSmartDefaultInfoManager.getAttribute("8000000", null));
        // Every default action is one ActionConstant ranks.
        for (JdSmartDefaultDevInfo info : manager.getDevInfos()) {
            // Sorting drops unranked and repeated actions, so an equal size means every default
            // action is ranked and none is listed twice.
            assertEquals(info.getActions().size(), ActionConstant.sort(info.getActions()).size());
        }
    }
}

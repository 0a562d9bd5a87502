/*
 * Maps infrared remote keys to string codes, grouped by appliance: air conditioner, TV and set-top
 * box. The codes are decimal strings, not ints, so callers compare them as text. Each group
 * follows the numeric block named in the comment above it, with the exceptions noted below. The
 * constants are only static final fields, and nothing here checks that they are distinct or
 * complete.
 */
package com.garrafen.jdsmart.common.entity;

public class JdSmartIRConstant {

    // 100 ~ 199
    public static final String IR_KEY_AIR_CONDITION_ON = "100";
    /**
     * Power on and off take the first two codes of the air-conditioner block, 100 and 101.
     */
    public static final String IR_KEY_AIR_CONDITION_OFF = "101";

    /**
     * Wind speeds use 106 to 109, just above the mode codes 102 to 105 even though they are
     * declared first. 110 and 111 are not assigned here.
     */
    public static final String IR_KEY_AIR_CONDITION_WIND_RATE_LOW = "106";
    public static final String IR_KEY_AIR_CONDITION_WIND_RATE_MIDDLE = "107";
    public static final String IR_KEY_AIR_CONDITION_WIND_RATE_HIGH = "108";
    public static final String IR_KEY_AIR_CONDITION_WIND_RATE_AUTO = "109";

    public static final String IR_KEY_AIR_CONDITION_MODE_COOL = "102";
    public static final String IR_KEY_AIR_CONDITION_MODE_HEAT = "103";
    public static final String IR_KEY_AIR_CONDITION_MODE_DEHUMIDIFY = "104";
    public static final String IR_KEY_AIR_CONDITION_MODE_WIND = "105";
    /**
     * The auto mode code "1000" lies outside the 100~199 block, unlike the other four modes.
     */
    public static final String IR_KEY_AIR_CONDITION_MODE_AUTO = "1000";

    /**
     * Cooling temperature codes are the degree plus 96. For example, 16 gives 112 and 30 gives
     * 126, so the fifteen settings from 16 to 30 fill 112 to 126 without gaps.
     */
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_16 = "112";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_17 = "113";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_18 = "114";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_19 = "115";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_20 = "116";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_21 = "117";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_22 = "118";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_23 = "119";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_24 = "120";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_25 = "121";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_26 = "122";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_27 = "123";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_28 = "124";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_29 = "125";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_COOL_30 = "126";

    /**
     * Heating temperature codes are the degree plus 124. For example, 16 gives 140 and 30 gives
     * 154, leaving 127 to 139 unused between the cooling and heating runs.
     */
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_16 = "140";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_17 = "141";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_18 = "142";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_19 = "143";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_20 = "144";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_21 = "145";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_22 = "146";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_23 = "147";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_24 = "148";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_25 = "149";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_26 = "150";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_27 = "151";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_28 = "152";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_29 = "153";
    public static final String IR_KEY_AIR_CONDITION_TEMPERATURE_HOT_30 = "154";

    /**
     * Wind direction codes run from 160 to 163. A further direction value, "no_direction", is
     * declared separately below as a plain word.
     */
    public static final String IR_KEY_AIR_CONDITION_WIND_DIRECTION_AUTO = "160";
    public static final String IR_KEY_AIR_CONDITION_WIND_DIRECTION_LEFT_RIGHT = "161";
    public static final String IR_KEY_AIR_CONDITION_WIND_DIRECTION_UP_DOWN = "162";
    public static final String IR_KEY_AIR_CONDITION_WIND_DIRECTION_MUTE_DIRECTION = "163";



    // 200 ~ 299
    public static final String IR_KEY_TV_ON = "200";
    public static final String IR_KEY_TV_OFF = "201";

    /**
     * TV keys follow the air-conditioner pattern shifted to the 200 block: power, then volume,
     * channel, OK and mute in pairs from 200 to 207.
     */
    public static final String IR_KEY_TV_VOL_UP = "202";
    public static final String IR_KEY_TV_VOL_DOWN = "203";

    public static final String IR_KEY_TV_CHANNEL_UP = "204";
    public static final String IR_KEY_TV_CHANNEL_DOWN = "205";

    public static final String IR_KEY_TV_OK = "206";
    public static final String IR_KEY_TV_MUTE = "207";

    /**
     * An air-conditioner key whose value is not numeric and that is declared inside the TV block.
     * Code matching it should use this constant, not a number range.
     */
    public static final String IR_KEY_AIRCONDITION_WIND_DIRECTION_NO_DIRECTION = "no_direction";



    // 300 ~ 399
    public static final String IR_KEY_STB_ON = "300";
    /**
     * Set-top box keys mirror the TV layout exactly, 100 higher. For example, TV volume up 202
     * corresponds to STB volume up 302.
     */
    public static final String IR_KEY_STB_OFF = "301";

    public static final String IR_KEY_STB_VOL_UP = "302";
    public static final String IR_KEY_STB_VOL_DOWN = "303";

    public static final String IR_KEY_STB_CHANNEL_UP = "304";
    public static final String IR_KEY_STB_CHANNEL_DOWN = "305";

    public static final String IR_KEY_STB_OK = "306";
    public static final String IR_KEY_STB_MUTE = "307";

}

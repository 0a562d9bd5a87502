/*
 * Names the device action strings used in the action field and ranks them for display order. The
 * anonymous HashMap actionMap gives each action string its position in a fixed array, and sort
 * looks up those positions to reorder a list of actions. The constants and the array list the same
 * strings in the same order, so an action's rank equals its place among the constants, counting
 * from zero.
 */
package com.garrafen.jdsmart.common.entity.v2;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备动作(action)的常量。
 */
public class ActionConstant {

    /**
     * Log tag for the start and end lines that sort writes.
     */
    private static final String TAG = "ActionConstant";

    /**
     * 本文档说明的状态值都是action字段的已定义的值。如无特别说明，请使用SDK中的常量。
     */

    public static final String TURN_ON = "TurnOn";
    public static final String TURN_OFF = "TurnOff";

    public static final String OPEN = "Open";
    public static final String RISE = "Rise";
    public static final String PAUSE = "Pause";
    public static final String CLOSE = "Close";
    public static final String DROP = "Drop";
    public static final String SET_PERCENT = "SetPercent";

    public static final String ADJUST_UP_BRIGHTNESS = "AdjustUpBrightness";
    public static final String ADJUST_DOWN_BRIGHTNESS = "AdjustDownBrightness";
    public static final String SET_BRIGHTNESS = "SetBrightness";

    public static final String ADJUST_UP_COLOR_TEMPERATURE = "AdjustUpColorTemperature";
    public static final String ADJUST_DOWN_COLOR_TEMPERATURE = "AdjustDownColorTemperature";
    public static final String SET_COLOR_TEMPERATURE = "SetColorTemperature";

    public static final String ADJUST_UP_SATURARION = "AdjustUpSaturation";
    public static final String ADJUST_DOWN_SATURARION = "AdjustDownSaturation";
    public static final String SET_SATURATION = "SetSaturation";

    public static final String ADJUST_UP_CW_BRIGHTNESS = "AdjustUpCWBrightness";
    /**
     * The value spells Cw with a lower-case w, unlike the other two CW actions; the actionMap
     * entry uses the same spelling, and lookups are exact, so callers must match it letter for
     * letter.
     */
    public static final String ADJUST_DOWN_CW_BRIGHTNESS = "AdjustDownCwBrightness";
    public static final String SET_CW_BRIGHTNESS = "SetCWBrightness";

    public static final String ADJUST_UP_TEMPERATURE = "AdjustUpTemperature";
    public static final String ADJUST_DOWN_TEMPERATURE = "AdjustDownTemperature";
    public static final String SET_TEMPERATURE = "SetTemperature";

    public static final String OPEN_FUNCTION = "OpenFunction";
    public static final String CLOSE_FUNCTION = "CloseFunction";

    public static final String SET_MODE = "SetMode";
    public static final String SET_WIND_SPEED = "SetWindSpeed";
    public static final String SET_WIND_DIRECTION = "SetWindDirection";
    public static final String OPEN_SWING = "OpenSwing";
    public static final String CLOSE_SWING = "CloseSwing";

    public static final String SET_COLOR = "SetColor";
    public static final String ALARM_SWITCH = "AlarmSwitch";
    public static final String VIEW_RECORD = "ViewRecord";

    public static final String ADJUST_UP_CHANNEL = "AdjustUpChannel";
    public static final String ADJUST_DOWN_CHANNEL = "AdjustDownChannel";
    public static final String SELECT_CHANNEL = "SelectChannel";

    public static final String ADJUST_UP_VOLUME = "AdjustUpVolume";
    public static final String ADJUST_DOWN_VOLUME = "AdjustDownVolume";
    public static final String SET_MUTE = "SetMute";
    public static final String CANCEL_MUTE = "CancelMute";

    public static final String SET_ANGLE = "SetAngle";

    /**
     * Maps each action string to its rank, built once in the instance initializer of an anonymous
     * HashMap subclass; nothing in this class changes it afterwards.
     */
    private static HashMap<String, Integer> actionMap = new HashMap<String, Integer>(){
        {
            // Order here is the sort order: index 0 (TurnOn) comes first and SetAngle, at index
            // 40, comes last. Inserting a new action at the place it should sort shifts the ranks
            // of every later entry, which is harmless because ranks are only compared with each
            // other.
            String[] actions = {
                    //单开关
                    "TurnOn",
                    "TurnOff",
                    //窗帘
                    "Open",
                    "Rise",
                    "Pause",
                    "Close",
                    "Drop",
                    "SetPercent",
                    "AdjustUpBrightness",
                    "AdjustDownBrightness",
                    "SetBrightness",
                    "AdjustUpColorTemperature",
                    "AdjustDownColorTemperature",
                    "SetColorTemperature",
                    "AdjustUpSaturation",
                    "AdjustDownSaturation",
                    "SetSaturation",
                    "AdjustUpCWBrightness",
                    "AdjustDownCwBrightness",
                    "SetCWBrightness",
                    "AdjustUpTemperature",
                    "AdjustDownTemperature",
                    "SetTemperature",
                    "OpenFunction",
                    "CloseFunction",
                    "SetMode",
                    "SetWindSpeed",
                    "SetWindDirection",
                    "OpenSwing",
                    "CloseSwing",
                    "SetColor",
                    "AlarmSwitch",
                    "ViewRecord",
                    "AdjustUpChannel",
                    "AdjustDownChannel",
                    "SelectChannel",
                    "AdjustUpVolume",
                    "AdjustDownVolume",
                    "SetMute",
                    "CancelMute",
                    "SetAngle"
            };

            // Rank is the array index, so the javadoc's 1-based numbering is one higher than the
            // stored value, e.g. SetMode is listed as 26 and stored as 25.
            for (int i = 0; i < actions.length; i++) {
                put(actions[i], i);
            }
        }
    };

    /**
     * 这里提供公共方法对于action进行特定的排序。其对应顺序如下：
     * <p>
     * 1.TurnOn
     * 2.TurnOff
     * 3.Open
     * 4.Rise
     * 5.Pause
     * 6.Close
     * 7.Drop
     * 8.SetPercent
     * 9.AdjustUpBrightness
     * 10.AdjustDownBrightness
     * 11.SetBrightness
     * 12.AdjustUpColorTemperature
     * 13.AdjustDownColorTemperature
     * 14.SetColorTemperature
     * 15.AdjustUpSaturation
     * 16.AdjustDownSaturation
     * 17.SetSaturation
     * 18.AdjustUpCWBrightness
     * 19.AdjustDownCwBrightness
     * 20.SetCWBrightness
     * 21.AdjustUpTemperature
     * 22.AdjustDownTemperature
     * 23.SetTemperature
     * 24.OpenFunction
     * 25.CloseFunction
     * 26.SetMode
     * 27.SetWindSpeed
     * 28.SetWindDirection
     * 29.OpenSwing
     * 30.CloseSwing
     * ...
     */

    /**
     * 对action进行排序
     *
     * @param list 传入无序的action list
     * @return 排序过的list
     */
    public static List<String> sort(List<String> list) {
        // Logging runs before the null check; concatenating a null list just prints null.
        Log.d(TAG, "sortAction: start = " + list);
        // A null list gives null back, not an empty list.
        if (list == null)
            return null;
        // Keyed by action, so a duplicate in the input keeps one entry and appears once in the
        // result, e.g. [Open, Open] becomes [Open].
        HashMap<String, Integer> rankByAction = new HashMap<>();
        for (String action : list) {
            // The rank comes from an exact, case-sensitive key lookup in actionMap; each action in
            // the list is expected to be one of its keys, since the comparator calls compareTo on
            // this rank.
            rankByAction.put(action, actionMap.get(action));
        }
        // 通过ArrayList构造函数把map.entrySet()转换成list
        List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(rankByAction.entrySet());
        // 通过比较器实现比较排序
        Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                // Ascending by rank. Ranks are distinct, so there are no ties and the HashMap's
                // iteration order does not affect the result. Example: [SetMode, TurnOff, Open]
                // has ranks 25, 1, 2 and sorts to [TurnOff, Open, SetMode].
                return o1.getValue().compareTo(o2.getValue());
            }
        });
        // 将 List<Map.Entry<String,Integer>> 转化成 List<String>
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : entries) {
            // Only the action names are kept; the result is a new list and the caller's list is
            // left unchanged.
            result.add(entry.getKey());
        }
        Log.d(TAG, "sortAction: end = " + result);
        return result;
    }
}

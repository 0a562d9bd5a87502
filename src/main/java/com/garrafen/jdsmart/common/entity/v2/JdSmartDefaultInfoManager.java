/*
 * Loads the default description of each device type from the app's detailAction.json asset and
 * answers which actions and attributes a given type and sub-type supports. The single instance,
 * created by getInstance, reads and parses the file once in its constructor into the static
 * devInfos list. The static getActions and getAttribute read that same list, so they find nothing
 * until getInstance has run once or setDevInfos has supplied a list.
 */
package com.garrafen.jdsmart.common.entity.v2;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class JdSmartDefaultInfoManager {

    private static final String TAG = "JdSmartDefaultInfoManag";

    private static JdSmartDefaultInfoManager mInstance;
    private Context mContext;

    /**
     * Keeps the application context rather than the one passed in, since the instance lives as
     * long as the process.
     */
    public static JdSmartDefaultInfoManager getInstance(Context context){
        if(mInstance == null)
            mInstance = new JdSmartDefaultInfoManager(context.getApplicationContext());
        return mInstance;
    }

    private JdSmartDefaultInfoManager(Context context){
        this.mContext = context;
        this.getDefaultDeviceInfo();
    }

    /**
     * Shared by the instance methods and the static lookups, and replaced for all of them by
     * setDevInfos.
     */
    private static List<JdSmartDefaultDevInfo> devInfos;

    public List<JdSmartDefaultDevInfo> getDevInfos(){
        return devInfos;
    }

    public void setDevInfos(List<JdSmartDefaultDevInfo> devInfos){
        JdSmartDefaultInfoManager.devInfos = devInfos;
    }

    private void getDefaultDeviceInfo(){
        AssetManager am = mContext.getAssets();

        InputStream in=null;
        try {
            //加载公版库
            in = am.open("detailAction.json");
            String text = this.readTextInputStream(in);
            devInfos = JSON.parseArray(text,JdSmartDefaultDevInfo.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static List<String> getActions(String type, String subType){
        if(devInfos != null){
            Log.d(TAG, "getActions: devInfos.size = " + devInfos.size() + "  type = " + type + " subType = " + subType);
        }else{
            Log.d(TAG, "getActions: devInfos is null");
        }
        if(devInfos != null){
            for(JdSmartDefaultDevInfo info : devInfos){
                // The first match wins. The type must be equal; an empty subType matches only
                // entries whose own subType is empty, and a non-empty one must equal the entry's.
                // E.g. type T with an empty subType skips an entry T/S and takes an entry T with
                // no subType.
                if(info.getType().equals(type)){
                    String infoSubType = info.getSubType();
                    if(TextUtils.isEmpty(subType)){
                        if(TextUtils.isEmpty(infoSubType)){
                            return info.getActions();
                        }
                    }else{
                        if(!TextUtils.isEmpty(infoSubType) && infoSubType.equals(subType)){
                            return info.getActions();
                        }
                    }
                }
            }
        }
        /**
         * 提供业务方默认能力。当没找到该type的action，那么我们传默认能力给业务方：
         * 1.TurnOn
         * 2.TurnOff
         */
        List<String> actions = new ArrayList<>();
        // Fallback when no entry matched or the list is null: a new [TurnOn, TurnOff] list on each
        // call.
        actions.add(ActionConstant.TURN_ON);
        actions.add(ActionConstant.TURN_OFF);
        return actions;
    }


    public static JdSmartAttribute getAttribute(String type, String subType){
        if(devInfos != null){
            for(JdSmartDefaultDevInfo info : devInfos){
                if(info.getType().equals(type)){
                    String infoSubType = info.getSubType();
                    if(TextUtils.isEmpty(subType)){
                        if(TextUtils.isEmpty(infoSubType)){
                            return info.getAttribute();
                        }
                    }else{
                        if(!TextUtils.isEmpty(infoSubType) && infoSubType.equals(subType)){
                            return info.getAttribute();
                        }
                    }
                }
            }
        }
        // Unlike getActions there is no default here, so callers must handle null.
        return null;
    }

    private String readTextInputStream(InputStream in)throws IOException{
        StringBuffer out = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while((line = reader.readLine()) != null){
                // Lines are joined with CRLF, which the JSON parser treats as whitespace; the
                // reader decodes with the platform default charset.
                out.append(line).append("\r\n");
            }
        }  finally {
            if(reader != null){
                reader.close();
            }
        }
        return out.toString();
    }
}

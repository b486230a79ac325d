package com.quavavo.o2o.pinyin;

import android.content.Context;
import android.text.TextUtils;

import com.quavavo.o2o.common.log.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class PinyinHelper {
    public static HashMap<String, String> cityDict = new HashMap<String, String>();

    /**
     * Fills cityDict from the asset file, one entry per line in the form "name (pinyin)"; the
     * parentheses are stripped. Lines without exactly two space-separated parts, or whose second
     * part lacks the parentheses, are skipped.
     */
    static void init(Context cxt) {
        BufferedInputStream bis = null;
        BufferedReader bufr = null;
        try {
            bis = new BufferedInputStream(cxt.getAssets().open("quavavo/city_pinyin.txt"));
            if (bis != null) {
                // 读取城市名和拼音
                String str;
                bufr =  new BufferedReader(new InputStreamReader(bis,"UTF-8"));
                while ((str = bufr.readLine()) != null)
                {
                    String[] arr = str.split(" ");
                    if( arr!=null && arr.length==2 ){
                        if(arr[1].startsWith("(") && arr[1].endsWith(")")){
                            arr[1] = arr[1].replaceAll("\\(","").replaceAll("\\)","");
                        }else { continue;}
                        cityDict.put(arr[0],arr[1]);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("PH", e.getMessage(), e);
        } finally {
            if (bufr != null) {
                try {
                    bufr.close();
                } catch (IOException e) {}
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {}
            }
        }
    }

    public static String exec(Context cxt, String str, String def) {
        // Loads lazily on first use. If the asset yields no entries, every call reads the file
        // again.
        if(cityDict==null || cityDict.isEmpty()) init(cxt);
        // An empty input returns def, while a name not in the dictionary returns null rather than
        // def.
        if(!TextUtils.isEmpty(str)){
            String rst = cityDict.get(str);
            if(!TextUtils.isEmpty(rst))
                return rst;
            return null;
        }
        return def;
    }
}

package com.quavavo.o2o.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selsavex.common.qopenengine.IOUtil;
import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.common.log.Log;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Android Intent 传递大数据方法<br/>
 */
public class IntentMoreData<S extends Parcelable> implements Serializable {
    /**
     * Maps each caller key to a file name under the app's files directory. Only this map travels
     * in the Intent, under the extra "IntentMoreData", which keeps large payloads out of the
     * Intent itself.
     */
    private Map<String, String> mapData = new HashMap<String,String>(10);

    public static Build buildBind(Intent intent){
        return new Build(intent);
    }

    /**
     * Returns null when the intent or the extra is missing.
     */
    public static IntentMoreData getBind(Intent intent){
        if (intent == null){
            return null;
        }else{
            Object obj = intent.getSerializableExtra("IntentMoreData");
            if (obj == null){
                return null;
            }else{
                return (IntentMoreData) obj;
            }
        }
    }

    public static <S extends Parcelable> S getObject(Intent intent, String key, Parcelable.Creator creator){
        if (isBinding(intent)){
            return (S) getBind(intent).getObject(key, creator);
        }else{
            return null;
        }
    }

    public static String getString(Intent intent, String key){
        if (isBinding(intent)){
            return getBind(intent).getString(key);
        }else{
            return null;
        }
    }

    /**
     * intent must be non-null, because it is dereferenced without a check.
     */
    public static boolean isBinding(Intent intent){
        return intent.getSerializableExtra("IntentMoreData") != null;
    }

    public static boolean isBinding(Intent intent, String key){
        if (isBinding(intent)){
            return getBind(intent).exists(key);
        }else{
            return false;
        }
    }

    /**
     * A key counts only if its file exists and is non-empty.
     */
    private boolean exists(String key) {
        String path = mapData.get(key);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(CrashApplication.getInstance().getFilesDir(), path);
            if (file.exists() && file.length()> 0) {
                return true;
            }
        }
        return false;
    }

    private IntentMoreData(Map<String, String> mapData){
        if (mapData != null && mapData.size() > 0) {
            this.mapData.putAll(mapData);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IntentMoreData)) return false;

        IntentMoreData that = (IntentMoreData) o;

        return !(mapData != null ? !mapData.equals(that.mapData) : that.mapData != null);

    }

    @Override
    public int hashCode() {
        return mapData != null ? mapData.hashCode() : 0;
    }

    public S[] getArray(String key, Parcelable.Creator creator){
        String path = mapData.get(key);
        Object obj = readObjFromFile(path, creator);
        if (obj == null){
            return null;
        }else if (obj instanceof List){
            List<?> list = (List<?>) obj;
            return (S[]) list.toArray(creator.newArray(list.size()));
        }else{
            return (S[]) obj;
        }
    }

    /**
     * Type-1 files are read back as an ArrayList of items, which this cast relies on.
     */
    public List<S> getList(String key, Parcelable.Creator creator){
        String path = mapData.get(key);
        Object obj = readObjFromFile(path, creator);
        if (obj == null){
            return null;
        }else{
            return (List<S>) obj;
        }
    }

    /**
     * Works only for type-2 files. With no creator, a Parcelable file fails to read and yields
     * null.
     */
    public String getString(String key){
        String path = mapData.get(key);
        Object obj = readObjFromFile(path, null);
        if (obj != null){
            return String.valueOf(obj);
        }
        return null;
    }

    public S getObject(String key, Parcelable.Creator creator){
        String path = mapData.get(key);
        Object obj = readObjFromFile(path, creator);
        if (obj == null){
            return null;
        }else{
            return (S) obj;
        }
    }

    public Map<String,String> getAllCatalog(){
        return mapData;
    }


    /**
     * File layout is gzip of one type byte (0 Parcelable, 1 list, 2 String), then an int length
     * and the bytes. A list stores an int count, then a length and the bytes for each item. An
     * empty path, an unknown type byte or any read error yields null.
     */
    private Object readObjFromFile(String path,final Parcelable.Creator creator){
        if (TextUtils.isEmpty(path)){
            return null;
        }
        Object result = null;
        DataInputStream in = null;
        try{
            in = new DataInputStream(new GZIPInputStream(CrashApplication.getInstance().openFileInput(path)));
            byte clz_type = in.readByte();
            if (clz_type == 0 || clz_type == 1) {
                if (clz_type == 0) {
                    Parcel parcel = Parcel.obtain();
                    int len = in.readInt();
                    byte[] bytes = new byte[len];
                    in.readFully(bytes);
                    parcel.unmarshall(bytes, 0, bytes.length);
                    parcel.setDataPosition(0);
                    // creator must be non-null for types 0 and 1. Otherwise the exception is
                    // caught and null is returned.
                    result = creator.createFromParcel(parcel);
                    parcel.recycle();
                } else {
                    final int arrSize = in.readInt();
                    List<Object> items = new ArrayList<Object>(arrSize);
                    final Parcel parcel = Parcel.obtain();
                    for (int i = 0; i < arrSize; ++i) {
                        int len = in.readInt();
                        byte[] bytes = new byte[len];
                        in.readFully(bytes);
                        // One Parcel is reused for every item, so its position and size are reset
                        // before each unmarshall. Otherwise the bytes would append to the previous
                        // item's data.
                        parcel.setDataPosition(0);
                        parcel.setDataSize(0);
                        parcel.unmarshall(bytes, 0, bytes.length);
                        parcel.setDataPosition(0);
                        items.add(creator.createFromParcel(parcel));
                    }
                    parcel.recycle();
                    result = items;
                }
            }
            else if (clz_type == 2){
                int len = in.readInt();
                byte[] bytes = new byte[len];
                in.readFully(bytes);
                // Decodes with the default charset, matching getBytes() in writeString.
                result = new String(bytes);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally {
            IOUtil.safeClose(in);
        }
        return result;
    }

    public static class Build{
        Map<String, Object> mapData = new HashMap<>();
        private final Intent intent;

        public Build(Intent intent){
            this.intent = intent;
        }

        public Build put(String key, String data) {
            mapData.put(key, data);
            return this;
        }

        public <S extends Parcelable> Build put(String key, Collection<S> data) {
            mapData.put(key, data);
            return this;
        }

        /**
         * Starts from any catalog already on the intent, so earlier keys are kept and same-named
         * keys are replaced. Files for replaced keys are not deleted here.
         */
        public IntentMoreData build(){
            if (intent == null){
                throw new NullPointerException("Intent is Null");
            }

            Map<String, String> mapName = new HashMap<String, String>(10);
            //get old
            Serializable sData = intent.getSerializableExtra("IntentMoreData");
            if (sData instanceof IntentMoreData){
                IntentMoreData old = ((IntentMoreData)sData);
                if (old.mapData != null && old.mapData.size() > 0){
                    mapName.putAll(old.mapData);
                }
            }
            //save data
            //写文件到本地
            //遍历集合
            for (String key: mapData.keySet()){
                // The nanoTime value becomes the file name, unique for each write in practice. A
                // key whose write fails is left out of the catalog.
                String genaratePath = String.valueOf(System.nanoTime());
                try {
                    Object obj = mapData.get(key);
                    if (obj == null){
                        continue;
                    }
                    if (obj instanceof String) {
                        if (writeString(genaratePath, (String) obj)) {
                            mapName.put(key, genaratePath);
                        }
                    } else if (obj instanceof Parcelable) {
                        if(writeParcelable(genaratePath, (Parcelable) obj)){
                            mapName.put(key, genaratePath);
                        }
                    } else if (obj instanceof Parcelable[]) {
                        if(writeParcelableArray(genaratePath, (Parcelable[]) obj)){
                            mapName.put(key, genaratePath);
                        }
                    } else if (obj instanceof Collection){
                        Collection<Parcelable> col = (Collection<Parcelable>) obj;
                        Parcelable[] arr = new Parcelable[col.size()];
                        col.toArray(arr);
                        if(writeParcelableArray(genaratePath, arr)){
                            mapName.put(key, genaratePath);
                        }
                    }
                }catch (Exception ex){
                    Log.e("IntentMoreData", ex.getMessage(), ex);
                }
            }
            IntentMoreData dataBind = new IntentMoreData(mapName);
            intent.putExtra("IntentMoreData", dataBind);
            return dataBind;
        }


        private boolean writeString(String genaratePath, String val) {
            if (val == null){
                return false;
            }
            DataOutputStream out = null;
            try {
                // MODE_PRIVATE overwrites any existing file. Closing the stream in
                // finally finishes the gzip trailer, which the reader needs.
                out = new DataOutputStream(new GZIPOutputStream(new BufferedOutputStream(CrashApplication.getInstance().openFileOutput(genaratePath, Context.MODE_PRIVATE))));
                byte[] bytes = val.getBytes();
                out.writeByte(2);// 2:String
                out.writeInt(bytes.length);
                out.write(bytes);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                IOUtil.safeClose(out);
            }
            return false;
        }


        private boolean writeParcelableArray(String genaratePath, Parcelable[] val) {
            // Null or empty arrays are not written, so the key is absent on the receiving side.
            if (val == null || val.length < 1){
                return false;
            }
            DataOutputStream out = null;
            try{
                out = new DataOutputStream(new GZIPOutputStream(new BufferedOutputStream(CrashApplication.getInstance().openFileOutput(genaratePath, Context.MODE_PRIVATE))));
                out.writeByte(1);//1:Array
                out.writeInt(val.length);//Array size
                Parcel parcel = Parcel.obtain();
                for (Parcelable parcelable: val){
                    // Resets the shared Parcel so each item's bytes hold only that item.
                    parcel.setDataPosition(0);
                    parcel.setDataSize(0);
                    parcelable.writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);
                    byte[] bytes = parcel.marshall();
                    out.writeInt(bytes.length);
                    out.write(bytes);
                }
                parcel.recycle();
                return true;
            }catch (Exception ex){
                ex.printStackTrace();
            }finally {
                IOUtil.safeClose(out);
            }
            return false;
        }

        private boolean writeParcelable(String genaratePath, Parcelable val) {
            if (val == null){
                return false;
            }
            DataOutputStream out = null;
            try {
                out = new DataOutputStream(new GZIPOutputStream(new BufferedOutputStream(CrashApplication.getInstance().openFileOutput(genaratePath, Context.MODE_PRIVATE))));
                out.writeByte(0);//0:Parcelable
                //Parcel 写入
                Parcel parcel = Parcel.obtain();
                val.writeToParcel(parcel, 0);
                // marshall() returns the whole data regardless of position, so the length written
                // is the full parcel.
                parcel.setDataPosition(0);
                byte[] bytes = parcel.marshall();
                out.writeInt(bytes.length);
                out.write(bytes);
                parcel.recycle();
                return true;

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                IOUtil.safeClose(out);
            }
            return false;
        }
    }


}

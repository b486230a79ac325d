package com.quavavo.o2o.model.order;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/***
 * 维权信息实体类
 */
public class RightsMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private int actionId;
    private String createBy;
    private long createTime;
    private int id;
    private String imageIds;
    private String message;

    private int rightsId;
    private int role;

    public int getActionId() {
        return this.actionId;
    }


    public String getCreateBy() {
        return createBy;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getImageIds() {
        return imageIds;
    }

    /**
     * Builds the image URL list from imageIds, accepting either a JSON array or a comma-separated
     * string.
     */
    public List<String> getImageUrls() {
        List<String> list=null;
        // A null, empty or whitespace-only-free check: the length test adds nothing beyond the
        // empty check, so any non-empty string is parsed.
        if (imageIds != null && !"".equals(imageIds) && imageIds.length() >= 1) {
            try {
                // First try the value as a JSON array of strings, e.g. ["a.jpg","b.jpg"] gives a
                // two-element list.
                JSONArray objArr = new JSONArray(getImageIds());
                // Round-trips through org.json into fastjson to get a typed List<String>; any
                // failure in either step falls to the catch block.
                list = JSON.parseArray(objArr.toString(), String.class);
            } catch (Throwable e) {
                //不是JSON数组时，按","分割成url列表
                list = new ArrayList<String>();
                // Fallback: "a.jpg,b.jpg" gives two entries; split drops trailing empty strings,
                // so "a.jpg," gives one.
                if (imageIds.contains(",")) {
                    String imgurl[] = imageIds.split(",");
                    for (String url : imgurl) {
                        list.add(url);
                    }
                } else {
                    // A value with no comma becomes a single-element list holding the whole
                    // string.
                    list.add(imageIds);
                }
            }

        }
        // Returns null when imageIds is null or empty, not an empty list; callers must check for
        // null.
        return list;
    }

    public String getMessage() {
        // The literal text "null" is treated the same as a missing message, so display code always
        // gets a non-null string.
        if(message==null||"".equals(message)||"null".equals(message)){
            return "";
        }else
        return this.message;
    }


    public int getRightsId() {
        return rightsId;
    }

    public int getRole() {
        return role;
    }

    public void setActionId(int value) {
        this.actionId = value;
    }


    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageIds(String imageIds) {
        this.imageIds = imageIds;
    }

    public void setMessage(String message) {
        this.message = message;
    }



    public void setRightsId(int rightsId) {
        this.rightsId = rightsId;
    }

    public void setRole(int role) {
        this.role = role;
    }

}

package com.selsavex.zxpt.user.model.json.construction;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * Node holding its processes. The process list is a public field, so it can also be changed
 * without going through the setter.
 */
public class ConstrNodeModel implements Clearable {

    @SerializedName("project_node_id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("project_processes")
    public List<ConstrProcessModel> mProcessModelList;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public List<ConstrProcessModel> getProcessModelList() {
        return mProcessModelList;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setProcessModelList(List<ConstrProcessModel> processModelList) {
        mProcessModelList = processModelList;
    }

    /**
     * Clears each process before emptying the list. ConstrProcessModel.clear() currently does
     * nothing, so only the list itself ends up emptied.
     */
    @Override
    public void clear() {
        if (mProcessModelList != null) {
            for (ConstrProcessModel processModel : mProcessModelList) {
                processModel.clear();
            }
            mProcessModelList.clear();
        }
    }
}

package com.selsavex.zixun.model.home.qijiahao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One adapter row: either a content item or a row of recommended users, told apart by which field
 * is set.
 */
public class QuavaVoHaoMutiItemEntity implements MultiItemEntity {

    private QuavaVoHaoItemBean mQuavaVoHaoItemBean;
    private List<RecmdUserBean> mRecmdUserBeans;

    public QuavaVoHaoMutiItemEntity(QuavaVoHaoItemBean quavaVoHaoItemBean, List<RecmdUserBean> recmdUserBeans) {
        mQuavaVoHaoItemBean = quavaVoHaoItemBean;
        mRecmdUserBeans = recmdUserBeans;
    }

    public QuavaVoHaoItemBean getQuavaVoHaoItemBean() {
        return mQuavaVoHaoItemBean;
    }

    public void setQuavaVoHaoItemBean(QuavaVoHaoItemBean quavaVoHaoItemBean) {
        mQuavaVoHaoItemBean = quavaVoHaoItemBean;
    }

    public List<RecmdUserBean> getRecmdUserBeans() {
        return mRecmdUserBeans;
    }

    public void setRecmdUserBeans(List<RecmdUserBean> recmdUserBeans) {
        mRecmdUserBeans = recmdUserBeans;
    }

    public QuavaVoHaoMutiItemEntity() {
    }

    /**
     * The content item wins when both fields are set, so a row carrying both is typed as that
     * item.
     */
    @Override
    public int getItemType() {
        if (mQuavaVoHaoItemBean != null) {
            return mQuavaVoHaoItemBean.getItemType();
        }
        // Only null is checked, so an empty list still yields type 6.
        if (mRecmdUserBeans != null) {
            // item type of the recommended-users row
            return 6;
        }

        // Returned when both fields are null; the adapter must handle or avoid this type.
        return -1;
    }
}

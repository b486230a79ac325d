/*
 * The contract between the construction-photo screen and whatever drives its requests. The getters
 * hand over a request's inputs: the customer id, the operator name, the picked pictures, the
 * picture type and a base parameter map. The on-methods receive the results of loading, uploading
 * and deleting.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.model.measurehouse.UploadImgList;
import com.selsavex.zxpt.user.model.json.new_home.old_user.OrderImgListModel;

import java.util.HashMap;
import java.util.List;

/**
 * The screen where a customer's contract, budget or drawing photos are uploaded: whose photos
 * they are, who uploads them, the picked pictures, and what the presenter loaded or stored.
 */
public interface UploadConstructionImgView extends BaseView2 {

    String getCustomerId();

    /** The name of the user who uploads. */
    String getOperatorName();

    /** The picked pictures (file:// paths, or addresses of pictures already on the server). */
    List<String> getImagePaths();

    /** customer_id and operator_name of a request. */
    HashMap<Object, Object> buildParams();

    /** 1 contract photos, 2 budget, 3 drawings. */
    int getPicTypeValue();

    /** The photos the customer has on the server. */
    void onOrderImgListLoaded(OrderImgListModel result);

    /** The uploaded photos as the server stored them. */
    void onUploadImgListLoaded(TBaseEntity<UploadImgList> model);

    /** The chosen photos were removed on the server. */
    void onDeleteSuccess();
}

package com.quavavo.o2o.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.blossom.ios_dialog.AlertDialog;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.Address;
import com.quavavo.o2o.swipe.SwipeRefreshLayout;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.dao.AddressDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAddressListActivity extends HeadActivity implements SwipeRefreshLayout.OnFooterListener,
        SwipeRefreshLayout.OnRefreshListener {
    /** The "requestCode" of the order confirmation, which opens the list to change its address. */
    public static final int GOTO_ORDERCONFIRM = 2;

    private View listTip;
    private List<Address> addressLists;
    private String action;
    private AddressDao addressDao;
    private SwipeRefreshLayout swipeLayout;
    private int curPos = -1;
    private int delAddressPosition = 0;
    private RecyclerAdapter adapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the request in getAddressList answers into swipeLayout, listTip and
        // the adapter, so initView must run before it, and initData must first set addressDao and
        // the empty list.
        setContentView(R.layout.my_address);
        initBar();
        initData();
        initView();
        getAddressList(false);
    }

    /**
     * The intent action is read and kept here but is not used anywhere in this class.
     */
    private void initData() {
        addressLists = new ArrayList<Address>();
        addressDao = new AddressDao(this);
        action = this.getIntent().getAction();
    }

    private void initView() {
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeLayout.setCanRefresh(true);
        swipeLayout.setCanLoading(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnFooterListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        listTip = findViewById(R.id.list_tip);

        titleBar.setText(R.string.my_info_address_change);
        titleComplete.setVisibility(View.VISIBLE);
        titleComplete.setText(R.string.add);

        adapter = new RecyclerAdapter();
        mRecyclerView.setAdapter(adapter);

        titleComplete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(MyAddressListActivity.this,
                        MyAddressAddActivity.class);
                intent.setAction("add");
                MyAddressListActivity.this.startActivityForResult(intent, 1);
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MyAddressListActivity.this.finish();
            }
        });

    }

    /**
     * This asks the server for the current user's addresses. isDialog is passed straight to
     * Service.encodeservice, so a pull-to-refresh passes false and a return from the add or edit
     * screen passes true. Any exception while building the request is only printed, and no request
     * is sent.
     */
    private void getAddressList(boolean isDialog) {
        try {
            String url = "userAdress/getUserAddressList";

            JSONObject param = new JSONObject();
            param.put("userId", dataManager.readTempData("id"));

            loadData(url, param, isDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is the adapter position captured when the row was bound. It indexes
     * addressLists, so both lists must still be in the same order when the user confirms.
     */
    private void deleteAddress(int position) {
        try {
            String url = "userAddress/deleteUserAddressById";

            JSONObject param = new JSONObject();
            param.put("userId", dataManager.readTempData("id"));
            param.put("id", addressLists.get(position).getId());

            // The position is kept in a field because the response callback reads it. A second
            // delete started before the first reply arrives overwrites it.
            delAddressPosition = position;

            Service.encodeservice(MyAddressListActivity.this, dataManager, url,
                    param.toString(), new DefaultListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            super.onResponse(response);
                            deleteAddressJson(response, delAddressPosition);

                            if (addressLists != null) {
                                adapter.updateData(addressLists);
                                swipeLayout.setVisibility(View.VISIBLE);
                                listTip.setVisibility(View.GONE);
                            } else {
                                swipeLayout.setVisibility(View.GONE);
                                listTip.setVisibility(View.VISIBLE);
                            }
                            onLoad();
                            setHint();
                        }

                        @Override
                        public void onError(ErrorCode error) {
                            super.onError(error);
                            onLoad();
                            dataManager.showToast(error.getErrorDesc(), false);
                        }
                    }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every list load goes through here. On success, addressLists is replaced by the parsed list
     * and then copied into the adapter. On failure, only the refresh spinners are stopped, and the
     * list shown stays as it was.
     */
    private void loadData(String url, JSONObject param, boolean isDialog) throws Exception {
        Service.encodeservice(MyAddressListActivity.this, dataManager, url,
                param.toString(), new DefaultListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        super.onResponse(response);
                        getAddressJson(response);
                        if (addressLists != null) {
                            adapter.updateData(addressLists);
                            // updateData already calls notifyDataSetChanged, so this second call
                            // only redraws again.
                            adapter.notifyDataSetChanged();
                        }
                        onLoad();
                        setHint();
                    }

                    @Override
                    public void onError(ErrorCode error) {
                        super.onError(error);
                        onLoad();
                        dataManager.showToast("网络连接失败", false);
                    }
                }, isDialog);
    }

    /**
     * A status code of "200" inside msg_encrypted is the only success case. Any other code shows
     * the server's msg. A missing key shows the JSON error text instead.
     */
    private void deleteAddressJson(JSONObject response, int position) {
        try {
            JSONObject obj = response.getJSONObject("msg_encrypted");
            String code = obj.getString("statusCode");
            if (code.equals("200")) {
                try {
                    // The steps go in this order: read the entry, delete it from the local
                    // database, then remove it from the in-memory list. Removing it first would
                    // make the position point at the next address.
                    Address address = addressLists.get(position);
                    addressDao.delete(address);
                    addressLists.remove(position);

                    // After a delete, if any addresses remain, the first one is marked default and
                    // sent to the server. Its success handler then reloads the whole list. This
                    // happens even when the deleted address was not the default.
                    if (addressLists.size() > 0) {
                        // the first remaining address becomes the default
                        address = addressLists.get(0);
                        address.setIs_default(1);
                        updateAddress(address);
                    }

                    setHint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String msg = obj.getString("msg");
                dataManager.showToast(msg, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dataManager.showToast(e.getMessage(), false);
        }
    }

    /**
     * This sends every field of the address, not just the one that changed. The is_default value
     * is whatever was set locally just before the call. On success, the list is fetched again, so
     * what is shown comes from the server and not from the local change.
     */
    private void updateAddress(final Address address) {
        try {
            JSONObject param = new JSONObject();
            param.put("id", address.getId());
            param.put("user_name", address.getUser_name());// 用户名
            param.put("user_id", dataManager.readTempData("id"));// 用户id
            param.put("address", address.getAddress());// 地址
            param.put("mobile", address.getMobile());// 联系方式
            param.put("cityRegin_id", address.getCityRegin_id());// 城市id
            param.put("is_default", address.getIs_default());// 1.默认地址
            param.put("zipcode", address.getZipcode());// 邮编


            Service.encodeservice(this, dataManager, "userAddress/updateUserAddress", param.toString(),
                    new DefaultListener() {

                        @Override
                        public void onResponse(JSONObject response) {
                            super.onResponse(response);
                            try {
                                JSONObject obj = response.getJSONObject("msg_encrypted");
                                String code = obj.getString("statusCode");
                                if (code.equals("200")) {
                                    onRefresh();
                                } else {
                                    String msg = obj.getString("msg");
                                    dataManager.showToast(msg, false);
                                }
                                setHint();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ErrorCode error) {
                            super.onError(error);
                            dataManager.showToast("网络连接失败", false);
                        }
                    }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This replaces addressLists with a new list parsed from the response. The adapter keeps its
     * own copy, so it only changes when updateData is called. An empty result hides the list and
     * shows listTip.
     */
    private void getAddressJson(JSONObject response) {
        Address address = new Address();
        try {
            addressLists = address.getAddressListBean(this,
                    dataManager, response, addressDao);
            if (addressLists.size() == 0) {
                swipeLayout.setVisibility(View.GONE);
                listTip.setVisibility(View.VISIBLE);
            } else {
                swipeLayout.setVisibility(View.VISIBLE);
                listTip.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dataManager.showToast(e.getMessage(), false);
        }
    }

    private void onLoad() {
        swipeLayout.onHeaderRefreshComplete(false);
        swipeLayout.onFooterRefreshComplete();
    }

    /**
     * A null list and an empty list are treated the same way: the tip is shown and the refresh
     * layout is hidden. This also hides the pull-to-refresh gesture until the page is reloaded
     * some other way.
     */
    private void setHint() {
        if (addressLists == null || addressLists.size() == 0) {
            listTip.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
        } else {
            listTip.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This reloads the list with a dialog whenever the base activity passes back a result, for
     * example after the add or edit screen started with request code 1 finishes.
     */
    @Override
    protected void updateData(Intent data) {
        super.updateData(data);
        getAddressList(true);
    }

    /**
     * The adapter holds its own list, separate from addressLists. Rows always read from this copy,
     * so the screen only changes when updateData is called.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        private List<Address> addresses;
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(getActivity());
            addresses = new ArrayList<>();
        }

        public void updateData(List<Address> addresses) {
            // The existing entries are cleared and the new ones copied in. Passing the activity's
            // own list is fine, because its items are copied rather than the list object being
            // shared.
            if (this.addresses != null || this.addresses.size() > 0) {
                this.addresses.clear();
            }
            this.addresses.addAll(addresses);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_address_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter.ViewHolder holder, int position) {
            holder.onBindData(addresses.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Guarding against null keeps the count at 0 instead of throwing.
            return addresses == null ? 0 : addresses.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;
            TextView tv_mobile;
            TextView tv_address;
            TextView tv_default_flg;
            TextView tv_set_default;
            TextView btn_edit;
            TextView btn_delete;
            View separator;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_mobile = (TextView) itemView.findViewById(R.id.tv_mobile);
                tv_address = (TextView) itemView.findViewById(R.id.tv_address);
                tv_default_flg = (TextView) itemView.findViewById(R.id.tv_default_flg);
                tv_set_default = (TextView) itemView.findViewById(R.id.tv_set_default);
                btn_edit = (TextView) itemView.findViewById(R.id.btn_edit);
                btn_delete = (TextView) itemView.findViewById(R.id.btn_delete);
                separator = itemView.findViewById(R.id.separator);
            }

            /**
             * The position is captured in the click handlers at bind time. It stays valid because
             * every data change goes through notifyDataSetChanged, which rebinds all rows.
             */
            public void onBindData(final Address address, final int position) {
                tv_name.setText(address.getUser_name());
                tv_mobile.setText(address.getMobile());
                tv_address.setText(address.getCityRegion_name() + " " + address.getAddress());
                // The default flag is 1 for the default address. Any other value is drawn as not
                // default.
                if (1 == address.getIs_default()) {
                    tv_default_flg.setVisibility(View.VISIBLE);
                    tv_set_default.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_address_selected, 0, 0, 0);
                } else {
                    tv_default_flg.setVisibility(View.GONE);
                    tv_set_default.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_address_normal, 0, 0, 0);
                }

                tv_set_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is ignored if the address is already default. Otherwise the flag
                        // is set locally first, and the list is only refreshed from the server
                        // once the update succeeds.
                        if (1 != address.getIs_default()) {
                            address.setIs_default(1);
                            updateAddress(address);
                        }
                    }
                });

                btn_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The edit screen receives the Address through a Bundle, so Address must
                        // stay Serializable.
                        bundle.putSerializable("address", address);
                        bundle.putInt("position", position);
                        Intent intent = new Intent(MyAddressListActivity.this,
                                MyAddressAddActivity.class);
                        intent.setAction("edit");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }
                });

                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(getActivity())
                                .builder()
                                .setMsg("确认要删除此收货地址吗？")
                                .setPositiveButton(R.string.confirm,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                deleteAddress(position);
                                            }
                                        }).setNegativeButton(R.string.cancel, null).show();
                    }
                });

                // The separator is hidden on the last row only. This reads getItemCount at bind
                // time, so it depends on the whole list being rebound when the count changes.
                if (position == getItemCount() - 1) {
                    separator.setVisibility(View.GONE);
                } else {
                    separator.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        getAddressList(false);
    }

    @Override
    public void onFooterRefresh(SwipeRefreshLayout view) {
        swipeLayout.onFooterRefreshComplete();
    }
}

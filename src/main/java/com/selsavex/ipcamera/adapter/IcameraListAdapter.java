package com.selsavex.ipcamera.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.bean.UserBean;

import java.io.File;
import java.util.List;

/**
 * RecyclerView adapter for camera rows showing name, preview image and online state, and routing
 * taps to a listener with an action code.
 */
@Instrumented
public class IcameraListAdapter extends RecyclerView.Adapter<IcameraListAdapter.VH> {
    public List<UserBean> users;
    public IcameraListener listener;
    public Context context;

    public IcameraListAdapter(List<UserBean> users, Context context) {
        this.users = users;
        this.context = context;

    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // LayoutInflater.from always returns a LayoutInflater, so the instrumented inflate path is
        // the one taken.
        View view = !(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.list_item_camra, parent, false)
                : XMLParseInstrumentation.inflate(inflater, R.layout.list_item_camra, parent, false);
        return new VH(view);
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView addressView;
        public final ImageView imageView;
        public final TextView stateView;
        public final ConstraintLayout videoLayout;
        public final ConstraintLayout firstLayout;
        public final ConstraintLayout secondLayout;
        public final ConstraintLayout thirdLayout;
        public final ConstraintLayout stateLayout;
        public final TextView ovalView;

        public VH(View view) {
            super(view);
            addressView = view.findViewById(R.id.tv_name);
            imageView = view.findViewById(R.id.iv);
            stateView = view.findViewById(R.id.tv_state);
            videoLayout = view.findViewById(R.id.cl_shipin);
            firstLayout = view.findViewById(R.id.cl01);
            secondLayout = view.findViewById(R.id.cl02);
            thirdLayout = view.findViewById(R.id.cl03);
            stateLayout = view.findViewById(R.id.cl_state);
            ovalView = view.findViewById(R.id.tv_oval);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, @SuppressLint("RecyclerView") final int position) {
        // The address row is hidden when the address is empty, so recycled rows do not keep a
        // previous name.
        if (!TextUtils.isEmpty(users.get(position).getAddress())) {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressView.setText(users.get(position).getAddress());
        } else {
            holder.addressView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(users.get(position).getImgUrl())) {
            Bitmap bitmap = loadBitmap(users.get(position).getImgUrl());
            holder.imageView.setImageBitmap(bitmap);
        } else {
            // With no image path the default icon is set as background, and a bitmap left on a
            // recycled holder is cleared.
            holder.imageView.setImageDrawable(null);
            holder.imageView.setBackgroundResource(R.drawable.icon_icamera_default);
        }

        // Only the exact text "在线" shows green online state; empty, "离线" or any other value shows
        // red "离线".
        if (!TextUtils.isEmpty(users.get(position).getState())) {
            String state = users.get(position).getState();
            if (state.equals("在线")) {
                holder.stateLayout.setVisibility(View.VISIBLE);
                holder.stateView.setText(state);
                holder.stateView.setTextColor(context.getResources().getColor(R.color.dian_green));
                holder.ovalView.setBackgroundResource(R.drawable.shape_oval_green5);
            } else if (state.equals("离线")) {
                holder.stateLayout.setVisibility(View.VISIBLE);
                holder.stateView.setText(state);
                holder.stateView.setTextColor(context.getResources().getColor(R.color.dian_red));
                holder.ovalView.setBackgroundResource(R.drawable.shape_oval_red5);
            } else {
                holder.stateLayout.setVisibility(View.VISIBLE);
                holder.stateView.setText("离线");
                holder.stateView.setTextColor(context.getResources().getColor(R.color.dian_red));
                holder.ovalView.setBackgroundResource(R.drawable.shape_oval_red5);
            }
        } else {
            holder.stateLayout.setVisibility(View.VISIBLE);
            holder.stateView.setText("离线");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.dian_red));
            holder.ovalView.setBackgroundResource(R.drawable.shape_oval_red5);
        }
        // The video area and the first layout both report action 1; the second and third report
        // actions 2 and 3.
        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, IcameraListAdapter.class);
                if (listener != null) {
                    // The captured position is the bind-time position, which can be stale if items
                    // move without rebinding.
                    listener.onItemAction(users, position, 1);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        holder.firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, IcameraListAdapter.class);
                if (listener != null) {
                    listener.onItemAction(users, position, 1);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        holder.secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, IcameraListAdapter.class);
                if (listener != null) {
                    listener.onItemAction(users, position, 2);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        holder.thirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, IcameraListAdapter.class);
                if (listener != null) {
                    listener.onItemAction(users, position, 3);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }


    @Override
    public int getItemCount() {
        // users must not be null; unlike the pager adapter this count has no null check.
        return users.size();
    }

    public void setListener(IcameraListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list by reference and refreshes every row.
     */
    public void setDataList(List<UserBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the file is missing or decoding throws; a null bitmap clears the image
     * view.
     */
    public final Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            File file = new File(url);
            if (file.exists()) {
                bitmap = BitmapFactoryInstrumentation.decodeFile(url);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }


    public interface IcameraListener {
        void onItemAction(List<UserBean> users, int position, int action);
    }
}

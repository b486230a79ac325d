package com.selsavex.zixun.ui.home.information;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for the banner carousel. It keeps one item view in `views` for each entry in
 * `beans` and reuses those views across setData calls instead of inflating new ones.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final List<BannerAdEntity.BannerBean> beans;
    private final ArrayList<View> views;

    private final int screenWidth;
    private final int imageHeight;
    private final LayoutInflater inflater;
    private final Context context;

    private boolean titleVisible = true;

    public BannerPagerAdapter(Context context) {
        this.beans = new ArrayList<>();
        this.views = new ArrayList<>();
        this.context = context;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        // Image height is two fifths of the screen width, using integer division. For example,
        // 1080 px wide gives 432 px.
        this.imageHeight = screenWidth * 2 / 5;

        inflater = LayoutInflater.from(context);
    }

    public void setData(List<BannerAdEntity.BannerBean> banners) {
        beans.clear();
        beans.addAll(banners);

        // When there is more than one banner, the list is padded as last, 1..n, first so the pager
        // can wrap around. For example, A,B,C becomes C,A,B,C,A and getCount() returns 5. A single
        // banner is not padded.
        if(banners.size() > 1) {
            BannerAdEntity.BannerBean first = banners.get(0);
            BannerAdEntity.BannerBean firstReplica = new BannerAdEntity.BannerBean(first.getAdId(),first.getTitle(),first.getImageUrl(),first.getAddress());
            beans.add(firstReplica);

            BannerAdEntity.BannerBean last = banners.get(banners.size() - 1);
            BannerAdEntity.BannerBean lastReplica = new BannerAdEntity.BannerBean(last.getAdId(),last.getTitle(),last.getImageUrl(),last.getAddress());
            beans.add(0, lastReplica);
        }

        refreshViews();

        notifyDataSetChanged();
    }

    /**
     * Grows or shrinks the view pool until it matches beans.size(), then rebinds every view. Views
     * that already exist keep their inflated state.
     */
    private void refreshViews() {
        int size = beans.size();
        int oldSize = views.size();
        if(size > oldSize) {
            for (int i = oldSize; i < size; i++) {
                views.add(createItemView());
            }
        } else if(size < oldSize) {
            for (int i = size; i < oldSize; i++) {
                // Always removing at index `size` drops the tail one view at a time. Removing at
                // `i` would skip views, because the list shifts after each removal.
                views.remove(size);
            }
        }
        for (int i = 0; i < size; i++) {
            View view = views.get(i);
            // An empty title leaves whatever text the reused view already had, because the text is
            // only set when a title is present.
            final BannerAdEntity.BannerBean banner = beans.get(i);
            // 标题
            if (!TextUtils.isEmpty(banner.getTitle())) {
                ((TextView) view.findViewById(R.id.row_name)).setText(banner.getTitle());
            }
            // 图片
            ((JiaSimpleDraweeView) view.findViewById(R.id.row_image)).setImageUrl(banner.getImageUrl(), screenWidth, imageHeight);

            // The listener is replaced on every refresh so a click always acts on the bean
            // currently bound to this view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the click, then opens the banner address. The context is cast to
                    // BaseActivity at click time, so it must be one.
                    ObjectInfo objectInfo = new ObjectInfo();
                    objectInfo.put("action_object_id",banner.getAdId());
                    ((BaseActivity)context).getStatsManager().trackEvent("banner_click_tj",objectInfo);

                    UrlRouter.openUrl(context, banner.getAddress());
                }
            });
        }
    }

    /**
     * titleVisible is read only here, when a view is inflated. Views already in the pool keep the
     * visibility they were created with.
     */
    private View createItemView() {
        View view = inflater.inflate(R.layout.home_banner_item_layout, null);

        JiaSimpleDraweeView imageView = ((JiaSimpleDraweeView) view.findViewById(R.id.row_image));
        imageView.setAspectRatio(2.5f);
        view.findViewById(R.id.view_5).setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.row_name).setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After setData, views.size() equals getCount(), so the modulo leaves the position
        // unchanged.
        container.removeView(views.get(position % views.size()));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the page key, which matches the identity check in
        // isViewFromObject.
        View view = views.get(position % views.size());
        container.addView(view);

        return view;
    }

    public void setTitleVisible(boolean visible) {
        this.titleVisible = visible;
    }
}

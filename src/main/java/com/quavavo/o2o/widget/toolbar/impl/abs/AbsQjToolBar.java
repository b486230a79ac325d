package com.quavavo.o2o.widget.toolbar.impl.abs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.widget.toolbar.entity.ToolBarItemEntity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Toolbar with a centered custom title view and a menu rebuilt from itemEntityList by build.
 */
public abstract class AbsQjToolBar extends Toolbar {

    protected TextView innerTitleView;
    protected Drawable backIcon;
    protected boolean backVisibility = false;
    protected View.OnClickListener titleClickListener;
    protected View.OnClickListener backClickListener;
    //按itemId缓存对应的ToolBarItemEntity
    protected SparseArray<ToolBarItemEntity> itemIdArray = new SparseArray<>(3);
    protected ArrayList<ToolBarItemEntity> itemEntityList = new ArrayList<>(3);

    public AbsQjToolBar(Context context) {
        super(context);
        // Runs before subclass field initializers, so subclasses must set their fields inside
        // init.
        init(context);
    }

    public AbsQjToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsQjToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        initTitleText(context);
    }

    private void initTitleText(Context context) {
        innerTitleView = new TextView(context);
        innerTitleView.setEllipsize(TextUtils.TruncateAt.END);
        innerTitleView.setSingleLine();
        innerTitleView.setLines(1);
        innerTitleView.setTextAppearance(context, R.style.AppTheme_HeaderText);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DipUtil.dipToPixels(context, 20);
        layoutParams.rightMargin = DipUtil.dipToPixels(context, 20);
        layoutParams.gravity = Gravity.CENTER;
        // Title methods below point to this view instead of Toolbar's own title.
        addView(innerTitleView, layoutParams);

        backIcon = AppCompatResources.getDrawable(context, R.drawable.bg_btn_left_back);
        // Goes through the field, so a listener set later still takes effect.
        innerTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != titleClickListener) {
                    titleClickListener.onClick(v);
                }
            }
        });

        // This wrapper is replaced once setBackIcon runs.
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != backClickListener) {
                    backClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public CharSequence getTitle() {
        return innerTitleView.getText();
    }

    @Override
    public void setTitle(int resId) {
        innerTitleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        innerTitleView.setText(title);
    }

    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        innerTitleView.setTextAppearance(context, resId);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        titleClickListener = listener;
    }

    public TextView getTitleView() {
        return innerTitleView;
    }

    @Override
    public void setTitleTextColor(int color) {
        innerTitleView.setTextColor(color);
    }

    public void setBackIcon(Drawable drawable) {
        // A null drawable hides the back button and also removes its click listener.
        backVisibility = drawable != null;
        backIcon = drawable;
        setNavigationIcon(drawable);
        // The listener is read when this runs; setBackClickListener also applies it later while the
        // back button is visible.
        setNavigationOnClickListener(backVisibility ? backClickListener : null);
    }

    public void setBackIcon(int resId) {
        setBackIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    public void setBackVisibility(boolean visibility) {
        if (visibility) {
            // backIcon is kept by setBackVisibility(false), so turning it back on restores the
            // last icon.
            setBackIcon(backIcon);
        } else {
            Drawable icon = backIcon;
            setBackIcon(null);
            backIcon = icon;
        }
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
        if (backVisibility) {
            setNavigationOnClickListener(listener);
        }
    }

    public Drawable getIcon() {
        return getNavigationIcon();
    }

    public void addMenuItem(Collection<ToolBarItemEntity> itemEntities) {
        // Null or empty input is ignored; entities are appended, not replaced.
        if (null != itemEntities && itemEntities.size() > 0) {
            itemEntityList.addAll(itemEntities);
        }
    }

    /** Appends the entity unless it is already in the list, so repeated build calls add it once. */
    protected void addItemOnce(ToolBarItemEntity itemEntity) {
        if (!itemEntityList.contains(itemEntity)) {
            itemEntityList.add(itemEntity);
        }
    }

    public void cleanMenuItem() {
        Menu menu = getMenu();
        if (menu != null) {
            menu.clear();
        }
        itemEntityList.clear();
        itemIdArray.clear();
    }

    /**
     * Clears the menu and re-adds every entity; the lookup array is overwritten but never pruned
     * here.
     */
    public void build() {
        Menu menu = getMenu();
        if (menu == null) return;
        menu.clear();
        for (final ToolBarItemEntity entity : itemEntityList) {
            onCreateMenuItemStart(menu, entity);
            // Items sharing the same itemId overwrite each other in itemIdArray.
            final MenuItem menuItem = menu.add(Menu.NONE, entity.itemId, onMenuItemOrder(entity), entity.title);
            itemIdArray.put(entity.itemId, entity);
            menuItem.setShowAsAction(onMenuItemAsAction(entity));

            // A ready drawable is preferred; an icon URL is used only when there is none.
            if (null != entity.drawable) {
                menuItem.setIcon(entity.drawable);
            } else if (!TextUtils.isEmpty(entity.iconUrl)) {
                ImageLoader.loadImage(getContext(), entity.iconUrl, null, new ImageLoader.ImageLoadListener() {
                    @Override
                    public void onImageLoaded(boolean success, Bitmap bitmap, int resultCode) {
                        if (success && null != bitmap) {
                            // The loaded bitmap is cached on the entity, so a later build uses it
                            // without loading again.
                            entity.drawable = new BitmapDrawable(getResources(), bitmap);
                            // The callback may run off the UI thread, so the icon is set through
                            // post.
                            AbsQjToolBar.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    menuItem.setIcon(entity.drawable);
                                }
                            });
                        }
                    }
                });
            }
            // Called once the item exists, so subclasses can keep a reference to the MenuItem.
            onCreateMenuItemEnd(menu, entity, menuItem);
        }
    }

    /**
     * 代理方法,创建一个itemEntity，开始添加menuitem前调用
     *
     * @param itemEntity 即将添加的值
     */
    public void onCreateMenuItemStart(Menu menu, ToolBarItemEntity itemEntity) {

    }

    /**
     * 代理方法，创建一个menuItem后，返回后调用
     *
     * @param itemEntity 对应MenuItem的值
     * @param menuItem   已创建的menuItem
     */
    public void onCreateMenuItemEnd(Menu menu, ToolBarItemEntity itemEntity, MenuItem menuItem) {

    }

    /**
     * 代理方法，创建的MenuItem是否总是显示
     *
     * @param entity 对应MenuItem的值
     */
    public int onMenuItemAsAction(ToolBarItemEntity entity) {
        return MenuItem.SHOW_AS_ACTION_NEVER;
    }

    /**
     * 未重写时按id由小到大排序显示，可通过id与order的关系重新规划
     *
     * @param itemEntity MenuItem对应的值
     */
    protected int onMenuItemOrder(ToolBarItemEntity itemEntity) {
        // A lower value shows first; subclasses subtract from itemId to move items forward.
        return itemEntity.itemId;
    }

    /**
     * 通过itemId获取封装的MenuItemEntity
     */
    public ToolBarItemEntity getMenuItemEntityFromItemId(int itemId) {
        return itemIdArray.get(itemId);
    }

}

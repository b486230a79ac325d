package com.selsavex.zixun.typeface;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Icon font drawn from fonts/iconfont.ttf in the app assets; getMappingPrefix() returns "ico", and every Icon
 * constant name begins with that same text.
 */
public class ZxttFont implements ITypeface {
    private static Typeface typeface = null;

    /**
     * Looks up an icon by its exact constant name, e.g. "ico_back"; Enum.valueOf throws
     * IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    @Override
    public IIcon getIcon(String key) {
        return Icon.valueOf(key);
    }

    /**
     * The typeface is loaded once and kept in a static field shared by all instances. If loading
     * fails, null is returned and nothing is stored, so the next call tries the asset again.
     */
    @Override
    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
            } catch (Exception e) {
                return null;
            }
        }
        return typeface;
    }

    @Override
    public String getMappingPrefix() {
        return "ico";
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        HashMap<String, Character> characters = new HashMap<>();
        for (Icon icon : Icon.values()) {
            characters.put(icon.name(), icon.character);
        }
        return characters;
    }

    @Override
    public String getFontName() {
        return "ZxttFont";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public int getIconCount() {
        return Icon.values().length;
    }

    @Override
    public Collection<String> getIcons() {
        Collection<String> icons = new ArrayList<>();
        for (Icon icon : Icon.values()) {
            icons.add(icon.name());
        }
        return icons;
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    public enum Icon implements IIcon {
        /**
         * 下拉刷新
         */
        ico_xialashuaxin('\ue7a4'),
        /**
         * 关闭
         */
        ico_guanbi('\ue629'),
        ico_toutiaoyuedushuliang('\ue613'),
        /**
         * 推荐
         */
        ico_tuijian('\ue62d'),
        /**
         * 推广
         */
        ico_tuiguang('\ue62c'),
        ico_pingbi('\ue7a5'),
        /**
         * 错误
         */
        ico_baocuo('\ue60e'),
        /**
         * 返回
         */
        ico_back('\ue601'),
        ico_add('\ue611'),
        /**
         * 搜索
         */
        ico_search('\ue603'),
        /**
         * 关闭
         */
        ico_close('\ue616'),
        ico_hook('\ue628'),
        /**
         * 图片删除
         */
        ico_imgdel('\ue835'),
        /**
         * 右箭头
         */
        ico_arrow_right('\ue840'),
        /**
         * 草
         */
        ico_grass('\ue844'),
        /**
         * 银
         */
        ico_silver('\ue845'),
        /**
         * 铜
         */
        ico_copper('\ue846'),
        /**
         * 金
         */
        ico_gold('\ue847'),
        /**
         * 木材
         */
        ico_wood('\ue848'),
        /**
         * 取消
         */
        ico_cancel('\ue849'),
        ico_msg('\ue84e'),
        /**
         * 导入
         */
        ico_import('\ue862'),
        /**
         * 完成
         */
        ico_finish('\ue863'),
        /**
         * 删除
         */
        ico_del('\ue86d'),
        /**
         * 分割线
         */
        ico_line('\ue86b'),
        /**
         * 投票
         */
        ico_vote('\ue86a'),
        /**
         * 选择图片
         */
        ico_chooseimg('\ue867'),
        /**
         * 切换
         */
        ico_switch('\ue86c'),
        /**
         * 发帖子
         */
        ico_post('\ue86e'),
        /**
         * 视频
         */
        ico_video('\ue86f'),
        /**
         * 成功
         */
        ico_sucess('\ue874'),
        /**
         * 警告
         */
        ico_warning('\ue875'),
        ico_addparam('\ue876'),
        ico_settings('\ue884')
        ;

        /**
         * Code point of this glyph in iconfont.ttf; it must match the font file, or a different
         * glyph or none is drawn.
         */
        char character;

        Icon(char character) {
            this.character = character;
        }

        /**
         * Wraps the constant name in braces, e.g. ico_back gives "{ico_back}".
         */
        public String getFormattedName() {
            return "{" + name() + "}";
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public char getCharacter() {
            return character;
        }

        public String getName() {
            return name();
        }

        /**
         * One font object shared by all constants, created on the first getTypeface() call.
         */
        private static ITypeface fontInstance;

        @Override
        public ITypeface getTypeface() {
            if (fontInstance == null) {
                fontInstance = new ZxttFont();
            }
            return fontInstance;
        }
    }

}

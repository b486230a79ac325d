package com.selsavex.core.typeface;

import android.content.Context;
import android.graphics.Typeface;

import com.selsavex.zixun.AppContext;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;

public class ZxttFont implements ITypeface {

    public static Typeface typeface;

    /**
     * Each constant maps a name to a private-use code point in the icon font. getFormattedName
     * wraps the constant name in braces, so ico_back gives "{ico_back}".
     */
    public enum Icon implements IIcon {
        ico_xialashuaxin('\ue7a4'),
        ico_guanbi('\ue629'),
        ico_toutiaoyuedushuliang('\ue613'),
        ico_tuijian('\ue62d'),
        ico_tuiguang('\ue62c'),
        ico_pingbi('\ue7a5'),
        ico_baocuo('\ue60e'),

        ico_back('\ue601'),
        ico_add('\ue611'),
        ico_search('\ue603'),
        ico_close('\ue616'),
        ico_hook('\ue628'),
        ico_imgdel('\ue835'),
        ico_arrow_right('\ue840'),
        ico_grass('\ue844'),
        ico_silver('\ue845'),
        ico_copper('\ue846'),
        ico_gold('\ue847'),
        ico_wood('\ue848'),
        ico_cancel('\ue849'),
        ico_msg('\ue84e'),

        ico_import('\ue862'),
        ico_finish('\ue863'),
        ico_del('\ue86d'),

        ico_line('\ue86b'),
        ico_vote('\ue86a'),
        ico_chooseimg('\ue867'),
        ico_switch('\ue86c'),
        ico_post('\ue86e'),
        ico_video('\ue86f'),
        ico_sucess('\ue874'),
        ico_warning('\ue875'),
        ico_addparam('\ue876'),
        ico_settings('\ue884');

        public char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public char getCharacter() {
            return character;
        }

        public String getFormattedName() {
            return "{" + name() + "}";
        }

        public String getName() {
            return name();
        }

        @Override
        public ITypeface getTypeface() {
            // This lazy creation is unsynchronized, so racing threads may each build a ZxttFont.
            // ZxttFont has no instance fields, because the typeface is a static field.
            if (fontInstance == null) {
                fontInstance = new ZxttFont();
            }
            return fontInstance;
        }

        public static ITypeface fontInstance;

    }

    @Override
    public IIcon getIcon(String icon) {
        // valueOf throws IllegalArgumentException for a name that is not a constant, and
        // NullPointerException for null.
        return Icon.valueOf(icon);
    }

    @Override
    public Typeface getTypeface(Context context) {
        // A loaded typeface is cached in the static field for all later calls. A failed load
        // returns null, leaves the field null and is retried on the next call.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(AppContext.getInstance().getAssets(), "fonts/iconfont.ttf");
            } catch (Exception e) {
                return null;
            }
        }
        return typeface;
    }

    @Override
    public String getFontName() {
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
    public String getMappingPrefix() {
        return getFontName();
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public int getIconCount() {
        return Icon.values().length;
    }

    @Override
    public Collection<String> getIcons() {
        return getCharacters().keySet();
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
}

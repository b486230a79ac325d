package com.selsavex.zixun.html;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * Applies inline style attributes of span, div and p tags: text-align sets the gravity of a
 * TextView target, and color adds a foreground span.
 */
public class StyleTagHandler<T> implements HtmlParser.TagHandler {

    private T target;

    private Stack<Integer> colorStack;
    private List<StyleSpanBean> styleSpans;

    public StyleTagHandler(T target) {
        this.target = target;
    }

    public StyleTagHandler() {

    }

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (opening) {
            if (tag.equalsIgnoreCase("span") || tag.equalsIgnoreCase("div") || tag.equalsIgnoreCase("p")) {
                if (colorStack == null) {
                    colorStack = new Stack<>();
                }
                // Records the current text length as the start of a color span for this tag.
                int len = output.length();
                colorStack.push(len);
                parseStyleAttr(output, attributes);
            }
        } else {
            if (tag.equalsIgnoreCase("span") || tag.equalsIgnoreCase("div") || tag.equalsIgnoreCase("p")) {
                // Styles are applied on the closing tag and then cleared, so they are not applied
                // again on later closing tags.
                applyStyles(output);
                if (styleSpans != null) {
                    styleSpans.clear();
                }
            }
        }
        return false;
    }

    /**
     * Splits style="a:b;c:d" into pairs; an item that is not exactly name:value is still added,
     * with null name and value.
     */
    private void parseStyleAttr(Editable output, Attributes attributes) {
        for (int i = 0; i < attributes.getLength(); i++) {
            if (attributes.getLocalName(i).equals("style")) {
                String[] items = attributes.getValue(i).split(";");
                if (items.length > 0) {
                    if (styleSpans == null) {
                        styleSpans = new ArrayList<>();
                    }
                    for (String item : items) {
                        if (!TextUtils.isEmpty(item)) {
                            StyleSpanBean styleSpanBean = new StyleSpanBean();
                            String[] style = item.split(":");
                            if (style.length == 2) {
                                styleSpanBean.setName(style[0].trim());
                                styleSpanBean.setValue(style[1].trim());
                            }
                            styleSpans.add(styleSpanBean);
                        }
                    }
                }
            }
        }
    }

    private void applyStyles(Editable output) {
        if (styleSpans != null && !styleSpans.isEmpty()) {
            for (StyleSpanBean styleSpanBean : styleSpans) {
                if ("text-align".equals(styleSpanBean.getName())) {
                    String align = styleSpanBean.getValue();
                    // Gravity affects the whole TextView, so the last text-align seen wins for all
                    // of the text.
                    if (target != null && target instanceof TextView) {
                        if (align.equals("center")) {
                            ((TextView) target).setGravity(Gravity.CENTER);

                        } else if (align.equals("right")) {
                            ((TextView) target).setGravity(Gravity.RIGHT);

                        } else if (align.equals("left")) {
                            ((TextView) target).setGravity(Gravity.LEFT);
                        }
                    }
                } else if ("color".equals(styleSpanBean.getName())) {
                    String color = styleSpanBean.getValue();
                    // colorStack is created only on opening tags, so this assumes an opening tag
                    // came first; each color entry pops one start index.
                    if (!colorStack.empty()) {
                        try {
                            // An invalid color makes parseColor throw, which is caught and logged;
                            // the start index was already popped.
                            output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), colorStack.pop(), output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception ex) {
                            ThrowableExtension.printStackTrace(ex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Name/value pair of one CSS declaration.
     */
    static class StyleSpanBean implements Parcelable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        public StyleSpanBean() {
        }

        protected StyleSpanBean(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
        }

        public static final Creator<StyleSpanBean> CREATOR = new Creator<StyleSpanBean>() {
            @Override
            public StyleSpanBean createFromParcel(Parcel source) {
                return new StyleSpanBean(source);
            }

            @Override
            public StyleSpanBean[] newArray(int size) {
                return new StyleSpanBean[size];
            }
        };
    }
}

package com.selsavex.zixun.widget.handler;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import org.xml.sax.XMLReader;

/**
 * 富文本自定义标签MSG：拦截html点击消息
 */
public class MyTagHandler implements Html.TagHandler {
    private final Context mContext;

    public MyTagHandler(Context context) {
        mContext = context;
    }

    private int sIndex = 0;
    private int eIndex = 0;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The tag name is compared case-insensitively, so "msg" and "MSG" both get the span; every
        // other tag is left to the default handling.
        if (tag.toLowerCase().equals("msg")) {
            if (opening) {
                // The start offset is remembered on the opening tag, so nested or overlapping msg
                // tags overwrite it and only the innermost range is spanned.
                sIndex = output.length();
            } else {
                eIndex = output.length();
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span. An empty
                // tag gives sIndex equal to eIndex, which is a zero-length span.
                output.setSpan(new MxgsaSpan(), sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }

    }

    @NBSInstrumented
    private class MxgsaSpan extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The click body is empty apart from the enter/exit pair, so tapping the span does
            // nothing beyond being consumed as a click.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The span is recoloured and its underline removed on every draw, overriding the
            // default link colour set by super.
            ds.setColor(mContext.getResources().getColor(R.color.color_ee2d1b));
            ds.setUnderlineText(false);
        }
    }

}

/*
 * Only aliases: each field points at the same int array as the matching R.styleable entry, grouped
 * into two nested holder classes that can't be instantiated. A view passes one of these arrays to
 * obtainStyledAttributes and reads values by the index constants of the same styleable, so an
 * array and the index it is read with must come from one declaration.
 */
package com.selsavex.zixun;

import com.quavavo.o2o.R;

/**
 * The attribute sets the app's custom views read (res/values/attrs_z-widgets.xml), in the order
 * the views read them by index.
 */
public final class AppStyleables {
    private AppStyleables() {
    }

    /** Components and Jia views. */
    public static final class ComponentStyleables {
        /**
         * A change to an attribute set in the XML changes the array and its indexes together, and
         * this field follows without edits.
         */
        public static final int[] VoteBtn = R.styleable.VoteBtn;
        public static final int[] AttentionBtn = R.styleable.AttentionBtn;
        public static final int[] CollectBtn = R.styleable.CollectBtn;
        public static final int[] CollectView = R.styleable.CollectView;
        public static final int[] JiaStageView = R.styleable.JiaStageView;
        public static final int[] SelfControlEditView = R.styleable.SelfControlEditView;
        public static final int[] JiaWebView = R.styleable.JiaWebView;
        public static final int[] JiaClipDraweeView = R.styleable.JiaClipDraweeView;
        public static final int[] JiaTabLayout = R.styleable.JiaTabLayout;
        public static final int[] VideoControlView = R.styleable.VideoControlView;

        private ComponentStyleables() {
        }
    }

    /** Plain views. */
    public static final class Styleable {
        public static final int[] VerifyCodeView = R.styleable.VerifyCodeView;
        public static final int[] SmartImageView = R.styleable.SmartImageView;

        private Styleable() {
        }
    }
}

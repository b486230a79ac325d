package com.selsavex.zixun.fragment;

import java.util.HashMap;

public class CommentFragment extends CommentDialogFragment {
    @Override
    protected HashMap buildReplyParams() {
        HashMap params = super.buildReplyParams();
        // Adds the id of the comment being replied to on top of the base reply parameters.
        params.put("comment_id", replyTarget.getId());

        return params;
    }

}

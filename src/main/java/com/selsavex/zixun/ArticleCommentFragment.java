package com.selsavex.zixun;

import com.selsavex.zixun.fragment.CommentFragment;

/**
 * The comment box of articles, videos, posts and complaints: a comment or a reply to one, sent for
 * the target and entity type its host sets.
 */
public class ArticleCommentFragment extends CommentFragment {
}

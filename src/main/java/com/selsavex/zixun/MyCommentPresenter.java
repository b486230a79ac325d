/*
 * Picks one of the API service's comment-history requests by page type. The resulting Flowable and
 * the caller's callback then go to the base presenter's request.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.forum.InfoForumCommentResponseEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * Requests a page of the user's own comments, one list per page type of "my comments": 0 posts
 * and topics, 1 videos, 2 articles, 3 cases, 4 3D pictures.
 */
public class MyCommentPresenter extends BasePresenter<ZixunApiService, BaseView2> {

    public MyCommentPresenter(BaseView2 view) {
        // The repository is the API service that ApiProvider returns.
        super(ApiProvider.getApiService(), view);
    }

    /** params: page_index (0-based) and page_size. An unknown type asks for the post comments. */
    public void getMyComments(int pageType, Map<String, ?> params,
                              RemoteRequest.ResultCallback2<InfoForumCommentResponseEntity, Error> callback) {
        // Copied into a new HashMap, so the request gets a mutable map of its own and the caller's
        // map is left untouched.
        HashMap<String, Object> body = new HashMap<>(params);
        Flowable<InfoForumCommentResponseEntity> source;
        switch (pageType) {
            case 1:
                source = mRepository.getHistoryVideoComments(body);
                break;
            case 2:
                source = mRepository.getHistoryArticleComments(body);
                break;
            case 3:
                source = mRepository.getHistoryCaseComments(body);
                break;
            case 4:
                source = mRepository.getHistory3dComments(body);
                break;
            // Page type 0 and any value outside 1 to 4, such as -1 or 7, fall through to the post
            // comments.
            default:
                source = mRepository.getHistoryNoteComments(body);
                break;
        }
        request(source, callback);
    }
}

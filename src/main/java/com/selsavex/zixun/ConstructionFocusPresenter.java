/*
 * Requests pages of the followed processes, each the shared page size long.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.construction.ConstrProcessModel;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Observable;

/** Pages of the construction processes the user follows, as a list of processes. */
public class ConstructionFocusPresenter extends ListPagePresenter<RecyclerListView> {

    @Override
    public Observable<?> createPageRequest(int page) {
        // The answer arrives as an array; mapping it to an ArrayList gives the list page the list
        // it works with.
        return RequestBuilder.get("/zxpt/construction/follows", ConstrProcessModel[].class,
                "page", String.valueOf(page), "page_size", String.valueOf(PAGE_SIZE))
                .map(processes -> new ArrayList<>(Arrays.asList(processes)));
    }
}

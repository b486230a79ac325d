/*
 * Edits the title and cover of the shared construction page. getCoverList builds the four fixed
 * covers with the page's current cover marked, so setCoverId should come first. save checks the
 * title and takes the first chosen cover, falling back to the current one. It posts both fields;
 * on success it shows a saved toast and closes the screen with a result, and on failure it shows
 * the error as a toast.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import com.library.quick.http.model.EmptyResponse;
import com.selsavex.zxpt.user.model.json.experience.ExperienceCoverModel;
import com.selsavex.zxpt.user.ui.adapter.image.Selectable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The title and cover of the shared construction page: the four bundled covers (the current one
 * chosen), and saving the title with the chosen cover.
 */
public class ExperienceEditCoverPresenter extends BasePresenter2<BaseView> {

    /**
     * The only covers offered, in display order; index 0 is the fallback choice.
     */
    private static final String[] COVER_IDS = {
            ExperienceCoverModel.NAME_1, ExperienceCoverModel.NAME_2,
            ExperienceCoverModel.NAME_3, ExperienceCoverModel.NAME_4
    };

    /**
     * The page's current cover; it is kept when save gets no selection.
     */
    private String mCoverId;

    public void setCoverId(String coverId) {
        mCoverId = coverId;
    }

    /** The four covers; the current one is chosen, or the first when the page has none of them. */
    public List<Selectable> getCoverList() {
        List<Selectable> covers = new ArrayList<>();
        boolean anySelected = false;
        // Each cover is told the current id, and anySelected records whether any of the four then
        // reports itself selected.
        for (String id : COVER_IDS) {
            ExperienceCoverModel cover = new ExperienceCoverModel();
            cover.setCoverId(id);
            cover.setSelectCoverId(mCoverId);
            anySelected |= cover.isSelected();
            covers.add(cover);
        }
        if (!anySelected) {
            // When none matches, for example when the page's cover is not one of the four, the
            // first is marked so one is always chosen.
            covers.get(0).setSelect(true);
        }
        return covers;
    }

    /** An empty title is refused; with no cover chosen the current one stays. */
    public void save(String title, List<Selectable> selected) {
        // A title of only spaces trims to "" and is refused just like null or empty.
        if (TextUtils.isEmpty(title == null ? null : title.trim())) {
            ToastUtils3.show(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.experience_edit_title_empty));
            return;
        }
        // Only the first selected item counts. A null or empty selection sends mCoverId unchanged.
        String cover = selected == null || selected.isEmpty() ? mCoverId : selected.get(0).getId();
        Map<String, Object> body = new HashMap<>();
        // The trimmed title is what gets saved.
        body.put("house_title", title.trim());
        body.put("house_cover", cover);
        request(RequestBuilder.post("/zxpt/construction/share/cover", body, EmptyResponse.class),
                result -> {
                    ToastUtils3.show(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.constr_share_saved));
                    ConstrShareEditPresenter.finishWithResult(mView);
                },
                error -> ToastUtils3.show(PagePresenter.errorMessage(error)));
    }
}

package com.selsavex.zixun.ui.post.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.model.post.VoteCreataEntity;
import com.mikepenz.iconics.IconicsDrawable;
import com.quavavo.o2o.R;

import java.util.List;

public class AddVoteAdapter extends BaseQuickAdapter {
    private IconicsDrawable icon;
    private ContentChangeListener listener;

    public AddVoteAdapter(List list) {
        super(R.layout.item_add_vote, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindVote(holder, (VoteCreataEntity) item);
    }

    public void setIcon(IconicsDrawable icon) {
        this.icon = icon;
    }

    protected void bindVote(final BaseViewHolder holder, final VoteCreataEntity entity) {
        // Rows are recycled, so type 3 hides the button here but other types keep whatever
        // visibility the reused view last had until focus changes.
        if (entity.getType() == 3) holder.setVisible(R.id.button1, false);
        holder.setText(R.id.text_view, entity.getTitle());
        holder.setImageDrawable(R.id.button1, icon);
        holder.addOnClickListener(R.id.button1);

        final EditText editText = holder.getView(R.id.edit_text1);
        // The watcher reads the entity from the tag rather than the captured one, so a recycled
        // EditText writes into the entity it is currently bound to.
        editText.setTag(entity);
        // A new watcher is added on every bind without removing earlier ones; all of them fire on
        // each edit and each calls the listener.
        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(final Editable s) {
                VoteCreataEntity entity = (VoteCreataEntity) editText.getTag();
                entity.setEditTxt(s.toString().trim());
                // Trimmed text decides hasData, so input of only spaces counts as empty.
                if (entity.getEditTxt().length() > 0) entity.setHasData(true);
                else entity.setHasData(false);
                if (listener != null) listener.onContentChanged();
            }

            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {
            }

            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {
            }
        });
        // Setting the text after the watcher is attached fires it, so binding alone updates the
        // entity and notifies the listener.
        holder.setText(R.id.edit_text1, entity.getEditTxt());
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                if (hasFocus) {
                    // The delete button shows only while the field has focus, and never for type
                    // 3.
                    if (entity.getType() == 3) holder.setVisible(R.id.button1, false);
                    else holder.setVisible(R.id.button1, true);
                } else holder.setVisible(R.id.button1, false);
            }
        });
        // The focus flag is one-shot: it is cleared after use so a later rebind does not steal
        // focus again.
        if (entity.isfocus()) {
            editText.requestFocus();
            entity.setIsfocus(false);
        }
    }

    public void setListener(final ContentChangeListener listener) {
        this.listener = listener;
    }

    public interface ContentChangeListener {
        void onContentChanged();
    }
}

/*
 * Binds three chat messages through MessageAdapter inside a laid-out RecyclerView, then reads each
 * row's text, whether that text carries a VerticalImageSpan, and whether the avatar is visible.
 * UserManager and Fresco are set up first. The anchor id is set so the adapter can tell the host's
 * line from a viewer's. The list is measured and laid out so that row() finds a view holder for
 * each position.
 */
package com.selsavex.zixun.ui.live;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.selsavex.zixun.ChatMessage;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.live.adapter.MessageAdapter;
import com.selsavex.zixun.widget.textview.span.VerticalImageSpan;
import com.quavavo.o2o.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live room's chat rows: the host's lines carry the host badge, a viewer's do not, and a
 * notice line has no picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveChatRowsTest {

    @Test
    public void theHostsLinesCarryTheBadgeAndNoticesHaveNoPicture() {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.init(app);
        // Fresco's initialisation is process-wide, so it runs only once per run; SoLoader is put
        // in test mode before Fresco.initialize uses it.
        if (!Fresco.hasBeenInitialized()) {
            SoLoader.setInTestMode();
            Fresco.initialize(app);
        }
        MessageAdapter adapter = new MessageAdapter();
        // The anchor id equals the sender id "31" of the second message, which is what makes that
        // row the host's.
        adapter.setAnchorId("31");
        // Null sender id and name make this the notice row, which is expected with its avatar
        // gone.
        adapter.addData(new ChatMessage(null, null, "欢迎来到直播间", 0));
        adapter.addData(new ChatMessage("31", "林工", "开播啦", "https://img.example/31.jpg", false));
        adapter.addData(new ChatMessage("41", "小王", "吊顶多少钱？", "https://img.example/41.jpg", false));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(app);
        parent.addView(list);
        // Without an exact measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null. A 720x1280 area leaves room for all
        // three rows.
        parent.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 720, 1280);

        assertEquals("欢迎来到直播间 / avatar gone", row(list, 0));
        assertEquals("xx 林工 开播啦 / badge / avatar shown", row(list, 1));
        assertEquals("小王 吊顶多少钱？ / avatar shown", row(list, 2));
    }

    /**
     * Renders a row as its message text, then " / badge" if any VerticalImageSpan covers the text,
     * then the avatar's visibility. INVISIBLE and GONE both read as "avatar gone".
     */
    private static String row(RecyclerView list, int position) {
        BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(position);
        CharSequence text = ((TextView) holder.getView(R.id.tv_message)).getText();
        StringBuilder row = new StringBuilder(text.toString());
        // Text that is not Spanned, such as a plain String, never reports a badge.
        if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), VerticalImageSpan.class).length > 0) {
            row.append(" / badge");
        }
        row.append(holder.getView(R.id.iv_avatar).getVisibility() == View.VISIBLE ? " / avatar shown" : " / avatar gone");
        return row.toString();
    }
}

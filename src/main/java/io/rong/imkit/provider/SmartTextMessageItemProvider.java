package io.rong.imkit.provider;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.image.loader.ImageLoader;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.NamedThreadFactory;
import com.quavavo.o2o.widget.SmartImageView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.LinkTextView;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;

@ProviderTag(messageContent = TextMessage.class)
public class SmartTextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    /**
     * Link previews are fetched on this pool, and every thread it creates is named "HTML CHECK" by
     * NamedThreadFactory.
     */
    public static Executor executor = Executors.newCachedThreadPool(new NamedThreadFactory("HTML CHECK"));

    /**
     * Keyed by the trimmed message text, which is the URL. Entries are added and never removed. It
     * is a plain HashMap that pool threads write and the UI thread reads.
     */
    private static HashMap<String, HTMLItem> htmlItemCache = new HashMap<>();


    /**
     * Kept in the view's tag. Rows are recycled, so msgId records which message the row shows at
     * the moment.
     */
    class ViewHolder {
        View root;
        boolean hasImage;
        LinkTextView textView;
        SmartImageView imageView;
        String url;
        int msgId;
    }

    /**
     * Fetches the page at mUrl off the UI thread and fills the row with the first image and a
     * title. It runs once for each URL that is not yet in the cache.
     */
    class HTMLCheck implements Runnable {
        private String mUrl;
        private ViewHolder mViewHolder;
        private int mMsgId;

        public HTMLCheck(String url, ViewHolder viewHolder, int msgId) {
            mMsgId = msgId;
            mUrl = url;
            mViewHolder = viewHolder;
        }

        @Override
        public void run() {

            final HTMLItem htmlItem = new HTMLItem();
            try {
                Connection conn = HttpConnection.connect(new URL(mUrl));
                conn.execute();
                Document document = conn.get();
                Elements urls1 = document.select("img");
                if (urls1 != null && urls1.size() > 0) {
                    // Stops at the first img that has a src, or a data-original when src is empty.
                    for (int j = 0; j < urls1.size() && TextUtils.isEmpty(htmlItem.imageUrl); j++) {
                        htmlItem.imageUrl = urls1.get(j).attr("src");
                        if (TextUtils.isEmpty(htmlItem.imageUrl)) {
                            htmlItem.imageUrl = urls1.get(j).attr("data-original");
                        }
                    }

                    // The title is looked up only when the page has at least one img. Without
                    // images the item keeps both fields empty.
                    Elements elements = Collector.collect(new Evaluator.AttributeWithValue("class", "active_name_new"), document);
                    if (elements.size() > 0) {
                        for (int i = 0; i < elements.size() && TextUtils.isEmpty(htmlItem.title); i++) {
                            htmlItem.title = elements.get(i).text();
                        }
                    }

                    // Falls back to the page's title element when no "active_name_new" element
                    // gives text.
                    if (TextUtils.isEmpty(htmlItem.title)) {
                        Elements urls2 = document.select("title");
                        if (urls2 != null && urls2.size() > 0) {
                            htmlItem.title = urls2.first().text();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cached even after a failure, with empty fields, so later binds of the same URL do
            // not fetch again.
            htmlItemCache.put(mUrl, htmlItem);

            // The row may have been recycled for another message while the fetch ran. In that case
            // the result stays in the cache and the row is left untouched.
            if (TextUtils.isEmpty(htmlItem.imageUrl) || mViewHolder.msgId != mMsgId) {
                return;
            }

            mViewHolder.hasImage = true;
            mViewHolder.url = mUrl;
            // Posted through the text view so the view changes happen on the UI thread.
            mViewHolder.textView.post(new Runnable() {
                @Override
                public void run() {
                    mViewHolder.imageView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(htmlItem.title)) {
                        mViewHolder.textView.setText(htmlItem.title);
                    }
                    ImageLoader.display(mViewHolder.textView.getContext(), htmlItem.imageUrl, mViewHolder.imageView, R.drawable.ic_default, R.drawable.ic_default, null);
                }
            });
        }
    }

    class HTMLItem {
        String title;
        String imageUrl;
    }


    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {

        // Every bind resets hasImage and hides the image, because the row may still hold state
        // from an earlier message.
        ViewHolder vh = (ViewHolder) v.getTag();
        vh.hasImage = false;
        vh.imageView.setVisibility(View.GONE);
        vh.msgId = message.getMessageId();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            vh.root.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            vh.root.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        final LinkTextView textView = vh.textView;
        if (message.getTextMessageContent() != null) {
            final int textLength = message.getTextMessageContent().length();
            // Text of 500 characters or fewer is set at once. Longer text waits 50 ms on the
            // view's handler, unless the view has no handler yet.
            if (v.getHandler() == null || textLength <= 500) {
                textView.setText(message.getTextMessageContent());
            } else {
                v.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(message.getTextMessageContent());
                    }
                }, 50);
            }
        }

        vh.hasImage = false;
        vh.textView.setMovementMethod(LinkTextView.LinkTextViewMovementMethod.getInstance());
        // The whole trimmed text must parse as one http or https URL on one of the two listed
        // hosts. Text around the link means no preview.
        String s = message.getTextMessageContent() != null ? message.getTextMessageContent().trim() : "";
        Uri u = Uri.parse(s);
        if ("http".equals(u.getScheme()) || "https".equals(u.getScheme())) {
            if ("m.shop.example".equals(u.getHost()) || "h5.m.shop.example".equals(u.getHost())) {
                HTMLItem htmlItem = htmlItemCache.get(s);
                if (htmlItem == null) {
                    // On a cache miss the row shows plain text until the background fetch posts
                    // its result.
                    executor.execute(new HTMLCheck(s, vh, message.getMessageId()));
                } else if (!TextUtils.isEmpty(htmlItem.imageUrl)) {
                    vh.hasImage = true;
                    vh.url = s;
                    vh.imageView.setVisibility(View.VISIBLE);
                    ImageLoader.display(vh.textView.getContext(), htmlItem.imageUrl, vh.imageView, R.drawable.ic_default, R.drawable.ic_default, null);
                    if (!TextUtils.isEmpty(htmlItem.title)) {
                        textView.setText(htmlItem.title);
                    }
                }
            }
        }


        vh.textView.setOnLinkClickListener(new LinkTextView.OnLinkClickListener() {
            @Override
            public boolean onLinkClick(String link) {
                RongIM.ConversationBehaviorListener ls = RongContext.getInstance().getConversationBehaviorListener();
                // Returns false when no listener is set, so the link falls back to its default
                // handling.
                return ls != null && ls.onMessageLinkClick(textView.getContext(), link);
            }
        });
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
        ViewHolder vh = (ViewHolder) view.getTag();
        // Only rows that show a preview react to a tap, by passing the page URL to the link
        // listener.
        if (!vh.hasImage) {
            return;
        }

        RongIM.ConversationBehaviorListener ls = RongContext.getInstance().getConversationBehaviorListener();
        if (ls != null) {
            ls.onMessageLinkClick(vh.textView.getContext(), vh.url);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, TextMessage content, final UIMessage message) {
        final ViewHolder h = (ViewHolder) view.getTag();
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text instanceof Spannable) {
                Selection.removeSelection((Spannable) text);
            }
        }


        String mHistoryDialogTitle = null;
        // Public service conversations take the dialog title from the service profile cache. Other
        // conversations use the sender's name. The title stays null when neither is found.
        if (message.getConversationType().getName().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName()) ||
                message.getConversationType().getName().equals(Conversation.ConversationType.PUBLIC_SERVICE.getName())) {
            ConversationKey key = ConversationKey.obtain(message.getTargetId(), message.getConversationType());
            PublicServiceProfile publicServiceinfo = RongContext.getInstance().getPublicServiceInfoCache().get(key.getKey());
            if (publicServiceinfo != null) {
                mHistoryDialogTitle = publicServiceinfo.getName();
            }
        } else {
            if (message.getSenderUserId() != null) {
                UserInfo userInfo = message.getUserInfo();
                // Falls back to the user info cache when the message has no user info or no name.
                if (userInfo == null || userInfo.getName() == null)
                    userInfo = RongContext.getInstance().getUserInfoCache().get(message.getSenderUserId());

                if (userInfo != null) {
                    mHistoryDialogTitle = userInfo.getName();
                }
            }
        }


        final ArraysDialogFragment fragment = ArraysDialogFragment.newInstance(mHistoryDialogTitle,
                new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_copy),
                        view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)});
        fragment.setArraysDialogItemListener(new ArraysDialogFragment.OnArraysDialogItemListener() {
            @Override
            public void OnArraysDialogItemClick(DialogInterface dialog, int which) {
                // Index 0 is copy and index 1 is delete, matching the order of the array above. A
                // preview row copies its URL, since the visible text may have been replaced by the
                // page title.
                if (which == 0) {
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(view.getContext().CLIPBOARD_SERVICE);
                    if (h.hasImage) {
                        clipboard.setText(h.url);
                    } else {
                        clipboard.setText(h.textView.getText());
                    }
                } else if (which == 1) {
                    RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{message.getMessageId()}, null);
                }
            }
        });

        // Assumes the row's context is a FragmentActivity, otherwise the cast fails.
        fragment.show(((FragmentActivity) view.getContext()).getSupportFragmentManager());
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_smart_text_message_item, group, false);

        ViewHolder holder = new ViewHolder();
        holder.root = view;
        holder.textView = (LinkTextView) view.findViewById(R.id.text);
        holder.imageView = (SmartImageView) view.findViewById(R.id.image);
        view.setTag(holder);
        return view;
    }
}

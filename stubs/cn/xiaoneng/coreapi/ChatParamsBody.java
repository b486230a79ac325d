package cn.xiaoneng.coreapi;

/**
 * Stand-in for the Xiaoneng SDK's chat parameters (how links and goods show in its chat).
 */
public class ChatParamsBody {
    public int clickurltoshow_type;
    public ItemParams itemparams = new ItemParams();

    public static class ItemParams {
        public int clicktoshow_type;
    }
}

package cn.xiaoneng.coreapi;

/** Stand-in for the Xiaoneng (Ntalker) customer-service SDK's chat window parameters (customer-service SDK talking to a server, not on Maven Central). */
public class ChatParamsBody {

    /** Parameters of the goods shown in the chat. */
    public static class ItemParamsBody {
        public int clicktoshow_type;
        public String itemparam;
        public String appgoodsinfo_type;
    }

    public int clickurltoshow_type;
    public String startPageTitle;
    public String startPageUrl;
    public final ItemParamsBody itemparams = new ItemParamsBody();
}

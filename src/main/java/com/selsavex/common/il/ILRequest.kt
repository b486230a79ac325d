package com.selsavex.common.il

import android.graphics.Bitmap
import android.os.Handler
import android.widget.ImageView

class ILRequest(val url: String, val dcd: IL.DiskCache, private val handler: Handler) : Comparable<ILRequest> {
    class Result(
        val callback: ((Boolean, From, Long, Bitmap?, String?) -> Unit)?,
        val id:Int,
        val success:Boolean,
        val bitmap: Bitmap?,
        val from: From,
        val cost:Long,
        val msg:String?
    )
    val request by lazy {  ImageReq(url) }
    /**
     * Size, scale type and filter tags are part of the key, so one URL decoded differently is
     * cached separately. For example, a 100x200 FIT_CENTER request gives
     * "#W100#H200#S<ordinal><url>".
     */
    val cacheKey by lazy {
        val sb = StringBuilder()
        sb.append("#W").append(maxWidth)
            .append("#H").append(maxHeight)
            .append("#S").append(scaleType.ordinal)
            .append(url)
        filters?.forEach {
            sb.append("#").append(it.tag)
        }
        sb.toString()
    }
    val localPath:String by lazy {
        dcd.localPath(url)
    }
    /**
     * IDs are taken by decrementing a shared counter, so each request gets a distinct value.
     */
    val ID:Int=getIDG().getAndDecrement()
    private var priority=0
    fun setTimeOut(value:Int){
        request.timeoutMs=value
    }

    var maxHeight:Int =0
    var maxWidth:Int =0
    var decodeConfig:Bitmap.Config= Bitmap.Config.RGB_565
    var scaleType: ImageView.ScaleType=ImageView.ScaleType.FIT_CENTER
    var isCanceled =false
    var onUI=true
    var filters:Array<ILFilter>?=null
    var callback:((Boolean,From,Long,Bitmap?,String?)->Unit)?=null
    /**
     * A larger priority sorts later.
     */
    override fun compareTo(other: ILRequest):Int {
        return priority-other.priority
    }
    /**
     * A canceled request is dropped from IL without any callback. On-UI delivery goes through the
     * handler, which handles the IL removal; otherwise the request is removed here and the
     * callback runs on the calling thread.
     */
    fun onSuccess(bitmap: Bitmap?, from: From, l:Long) { if(isCanceled) {
        IL.remove(ID)
    } else if(onUI&&callback!=null){
        handler.sendMessage(handler.obtainMessage(ID,Result(callback, ID, true, bitmap, from, l, "success")))
    }else{
        IL.remove(ID)
        callback?.invoke(true,from,l,bitmap,"success")
    } }
    fun onFailed(msg:String?,l:Long) { if(isCanceled){
            IL.remove(ID)
    } else if(onUI&&callback!=null){
        handler.sendMessage(handler.obtainMessage(ID,Result(callback, ID, false, null,From.OTHER, l, msg)))
    }else{
        IL.remove(ID)
        callback?.invoke(false,From.OTHER, l,null,msg)
    } }
}

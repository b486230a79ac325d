package com.selsavex.zixun.util

import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UrlUtils
import com.selsavex.zixun.model.post.CheckMd5Entity
import com.quavavo.o2o.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class CheckMd5Manager {
    interface CheckMd5Listener {
        fun getFilePaths(): List<String>
        fun onUploadStart()
        fun onUploadFailed()
        fun onValid()
        fun onInvalid()
    }

    private class CheckMd5Callback(private val showToast: Boolean, private val callback: CheckMd5Listener) : Callback<CheckMd5Entity> {

        override fun onFailure(call: Call<CheckMd5Entity>, t: Throwable) {
            if (showToast) {
                ToastUtils3.show(MyApp.getContext().resources.getString(R.string.txt_upload_file_fail))
            } else {
                println(MyApp.getContext().resources.getString(R.string.txt_upload_file_fail))
            }
            callback.onUploadFailed()
        }

        override fun onResponse(call: Call<CheckMd5Entity>, response: Response<CheckMd5Entity>) {
            if(response.isSuccessful) {
                val body = response.body()
                // Valid only when the body exists, isSuccess is true and result.legal is true; any
                // other shape counts as invalid, not as an upload failure.
                if (body != null && body.isSuccess && body.result?.legal == true) {
                    callback.onValid()
                } else {
                    if (showToast) {
                        ToastUtils3.show(MyApp.getContext().resources.getString(R.string.txt_upload_file_invalid))
                    } else {
                        println(MyApp.getContext().resources.getString(R.string.txt_upload_file_invalid))
                    }
                    callback.onInvalid()
                }
            } else {
                if (showToast) {
                    ToastUtils3.show(MyApp.getContext().resources.getString(R.string.txt_upload_file_invalid))
                } else {
                    println(MyApp.getContext().resources.getString(R.string.txt_upload_file_invalid))
                }
                callback.onInvalid()
            }
        }
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CheckMd5Manager() }
    }

    /**
     * Returns null for a null or empty list, or when no local file could be hashed, and
     * checkMd5WithToast then sends no request.
     */
    fun buildMd5Params(list: List<String>?): HashMap<Any, Any>? {
        if (list.isNullOrEmpty()) {
            return null
        }
        val endWith: MutableList<String> = ArrayList()
        for (s in list) {
            // Entries starting with "http" are treated as already uploaded and get no hash.
            if (!s.startsWith("http")) {
                endWith.add(s)
            }
        }
        val uriList = ArrayList<String>()
        for (s in endWith) {
            if (s.startsWith("file://")) {
                // strip the "file://" scheme to get a plain path
                uriList.add(s.substring(7))
            } else {
                uriList.add(s)
            }
        }
        val results: MutableList<String> = ArrayList()
        var inputStream: InputStream? = null
        for (s in uriList) {
            try {
                inputStream = if (UrlUtils.isUrl(s)) UrlUtils.getStream(MyApp.getContext(), s) else FileInputStream(File(s))
                val md5 = Md5Util.getMd5(inputStream)
                results.add(md5)
            } catch (e: IOException) {
                e.printStackTrace()
                try {
                    inputStream?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        }
        var map: HashMap<Any, Any>? = null
        if (results.isNotEmpty()) {
            map = HashMap()
            map["md5_list"] = results
        }
        return map
    }

    fun checkMd5(callback: CheckMd5Listener) {
        checkMd5WithToast(callback, true)
    }

    /**
     * When nothing can be hashed, no listener method is called at all, not even onUploadStart.
     */
    fun checkMd5WithToast(callback: CheckMd5Listener, showToast: Boolean) {
        val map = buildMd5Params(callback.getFilePaths())
        if (map != null) {
            callback.onUploadStart()
            ApiClient.getInstance().checkMd5(map).enqueue(CheckMd5Callback(showToast,callback))
        }
    }
}

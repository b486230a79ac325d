package com.selsavex.common.il

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Throws(IOException::class)
fun HttpResponse.saveAs(filePath: String): Boolean {
    var fos: FileOutputStream? = null
    try {
        val file = File(filePath)
        if (!file.getParentFile().exists()) return false
        val entity: HttpEntity? = entity
        if (entity != null && entity.content != null) {
            val ins = entity.content!!
            val buf = ByteArray(8096)
            fos = FileOutputStream(file)
            var c = ins.read(buf)
            while (c != -1) {
                fos.write(buf, 0, c)
                c = ins.read(buf)
            }
        }
    } finally {
        // Runs on every path, so the response body is always closed even when the early return
        // fires or a write throws.
        entity?.close()
        fos?.safeClose()
    }
    return true
}

/*
 * Exception type for upload failures that carries a numeric status code alongside the message.
 */
package com.quavavo.o2o.util;

public class FileUpload {

    /** 上传异常类 */
    public class UploadException extends Exception {
        public String message;//异常信息
        public int statusCode;//异常码

        public UploadException(int statusCode, String message) {
            super(message);
            this.statusCode = statusCode;
            this.message = message;
        }



        /**
         * Only the cause goes to super, so getMessage() comes from the throwable while the message
         * field keeps the given text.
         */
        public UploadException(int statusCode, String message, Throwable throwable) {
            super(throwable);
            this.statusCode = statusCode;
            this.message = message;
        }


    }
}

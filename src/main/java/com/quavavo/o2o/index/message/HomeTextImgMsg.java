package com.quavavo.o2o.index.message;

/**
 * The decoration-class messages ("/zxkt"), shown in the message list of the message box.
 */
public class HomeTextImgMsg extends HomeMsg {
}

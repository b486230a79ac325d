package com.quavavo.o2o.a.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 日志打印器
 *
 * 1. log请求会被加入队列，由一个单独的后台线程来处理
 * 2. 使用相同方式写入到多个输出代理
 * 3. 输出log时，附带有log请求的调用函数堆栈
 * 4. 可通过{@link Logger#stackDepth} 设置堆栈的深度（默认为2层）
 */
public final class Logger {
    /**
     * Frames from this class name and its first anonymous class are always skipped in stack
     * output.
     */
    public static final String loggerName = "com.quavavo.o2o.a.a.b";
    /**
     * These lists are read by the writer thread without locking, so sinks should be added before
     * logging starts.
     */
    private static ArrayList<LogSink> sinks = new ArrayList<LogSink>();
    private static BlockingDeque<LogRecord> pendingRecords = new LinkedBlockingDeque<LogRecord>();
    private static ArrayList<Integer> annotatedClassHashes = new ArrayList<Integer>();
    private static ArrayList<Integer> plainClassHashes = new ArrayList<Integer>();
    private static boolean stopped = false;
    private static Thread writer;

    /**
     * This is the number of non-skipped frames kept per record. Zero or a negative value gives an
     * empty stack.
     */
    public static int stackDepth = 2;

    static{
        annotatedClassHashes.add(loggerName.hashCode());
        annotatedClassHashes.add((loggerName + "$1").hashCode());
        // A single daemon thread drains the queue, so sinks are called one at a time in enqueue
        // order.
        writer = new Thread(new Runnable(){

            @Override
            public void run() {
                while(!stopped){
                    LogRecord record = null;
                    try{
                        record = pendingRecords.take();
                    }catch(InterruptedException e){
                        // An interrupt only ends the loop after stopped is set; otherwise the
                        // thread goes back to waiting.
                        if(stopped){
                            break;
                        }
                        continue;
                    }
                    // The stack is captured on the caller's thread but filtered here, because
                    // filtering may load classes.
                    StackTraceElement[] stackTraceElements = filterStackTrace(record.stackTrace); // 堆栈只在后台线程处理（开销较大）
                    for(LogSink sink : sinks){
                        try{
                            sink.write(record.level, stackTraceElements, record.tag, record.message);
                        }catch(Exception e){
                            Log.wtf("LOG", e.getMessage(), e);
                        }
                    }
                }
            }

        });
        writer.setName("LOG-WRITER");
        writer.setDaemon(true);
        writer.start();
    }

    /**
     * Records whose level is below this value are discarded before they are queued. At 0, every
     * Android level passes.
     */
    public static int minLevel = 0;

    public interface LogSink{
        int write(int level, StackTraceElement[] stackTraceElements, String tag, String body);
    }

    /**
     * 添加一个日志写入代理
     * @param sink 代理
     */
    public static void addSink(LogSink sink){
        if(!sinks.contains(sink)){
            sinks.add(sink);
        }
    }

    public static int debug(String tag, String msg){
        return Logger.log(0, Log.DEBUG, tag, msg);
    }

    public static int warn(String tag, String msg){
        return Logger.log(0, Log.WARN, tag, msg);
    }

    public static int error(String tag, String msg){
        return Logger.log(0, Log.ERROR, tag, msg);
    }

    public static int errorWithStack(String tag, String msg, Throwable e){
        // The minLevel check applies here too. The record carries no call stack because the
        // throwable trace is already in the message.
        return enqueue(0, Log.ERROR, false, tag, msg+"\n" + stackTraceToString(e));
    }

    public static String stackTraceToString(Throwable throwable){
        if (null != throwable){
            Throwable e = throwable;
            while (null != e){
                // If any cause in the chain is UnknownHostException, the whole trace is replaced
                // by an empty string.
                if (e instanceof UnknownHostException){
                    return "";
                }
                e = e.getCause();
            }
            StringWriter result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            throwable.printStackTrace(printWriter);

            printWriter.flush();
            return result.toString();
        }
        return "";
    }

    /**
     * 打印日志
     * @param skipStackDepth 未使用
     * @param level 日志级别
     * @param tag 日志TAG
     * @param msg 日志内容
     * @return 始终为0
     */
    public static int log(final int skipStackDepth, int level, String tag, String msg){
        return enqueue(skipStackDepth, level, true, tag, msg);
    }

    private static int enqueue(final int skipStackDepth, int level, boolean stackable, String tag, String msg){
        // The queue is unbounded, so add never blocks or fails for capacity.
        if(level >= minLevel){
            pendingRecords.add(
                    new LogRecord(level, tag, msg, stackable ? Thread.currentThread().getStackTrace(): null)
            );
        }
        return 0;
    }

    private static StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace){
        ArrayList<StackTraceElement> filtered = new ArrayList<StackTraceElement>();
        if(stackTrace != null){
            int finalDepth = 0;
            // Frames are scanned from the top of the stack: getStackTrace itself and the Logger
            // frames are removed by the skip rules.
            for(int i=0;i<stackTrace.length && finalDepth < stackDepth;i++){
                if(shouldSkipFrame(stackTrace[i])){
                    continue;
                }
                finalDepth += 1;
                filtered.add(stackTrace[i]);
            }
        }
        return filtered.toArray(new StackTraceElement[filtered.size()]);
    }

    private static boolean shouldSkipFrame(StackTraceElement element){
        if(element.getClassName().startsWith("dalvik.")
                || element.getClassName().startsWith("android.")
                || element.getClassName().startsWith("java.")
                || element.getClassName().startsWith("javax.")){
            return true;
        }
        // Results are cached by hash of the class name, so two names with equal hashes share one
        // result.
        int classHash = element.getClassName().hashCode();
        if(annotatedClassHashes.contains(classHash)){
            return true;
        }
        if(plainClassHashes.contains(classHash)){
            return false;
        }

        // A class that cannot be loaded is treated as plain and cached as such.
        try{
            Class<?> targetClass = Class.forName(element.getClassName());
            if(targetClass.getAnnotation(StackTraceSkip.class) == null){
                plainClassHashes.add(classHash);
                return false;
            }else{
                annotatedClassHashes.add(classHash);
                return true;
            }
        }catch(ClassNotFoundException e){}

        plainClassHashes.add(classHash);
        return false;
    }

    private static class LogRecord{
        private int level;
        private String tag;
        private String message;
        private StackTraceElement[] stackTrace;
        public LogRecord(int level, String tag, String message, StackTraceElement[] stack){
            this.level = level;
            this.tag = tag;
            this.message = message;
            this.stackTrace = stack;
        }
    }
}

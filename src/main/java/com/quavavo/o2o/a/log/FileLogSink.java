package com.quavavo.o2o.a.log;

import android.util.Log;

import com.quavavo.o2o.a.util.DateUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * 日志写入代理，本地文件
 */
public class FileLogSink implements Logger.LogSink{

    /**
     * A file at or above this size is never reused, for example 2 * 1024 * 1024 = 2097152 bytes.
     */
    private static final int MAX_FILE_SIZE = 2 * 1024 * 1024;  // 2M

    private File currentLogFile;
    private File fallbackLogFile;
    private String logName;
    private String backupName;
    private File logDir;

    public FileLogSink(File logDir, String logName, String backupName){
        this.logDir = logDir;
        this.logName = logName;
        this.backupName = backupName;
    }

    @Override
    public int write(int level, StackTraceElement[] stackTraceElements, String tag, String body) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each frame is appended with no separator, so several frames end up on one line.
        if(stackTraceElements != null && stackTraceElements.length > 0){
            for(StackTraceElement e : stackTraceElements){
                stringBuilder.append(simpleClassName(e.getClassName()) + "." + e.getMethodName() + "  (" + e.getFileName() + ":" + e.getLineNumber());
            }
        }
        return this.writeToFile(level, stringBuilder.toString(), tag, body);
    }

    /**
     * Keeps only the part after the last dot, and the whole name when there is no dot.
     */
    private String simpleClassName(String longName){
        return longName.substring(longName.lastIndexOf(".") + 1);
    }

    private int writeToFile(int level, String stack, String tag, String msg) {
        // Only Log.ERROR goes to the backup file; ASSERT and unknown levels go to the primary
        // file.
        if (level == Log.ERROR) {
            // 异常日志，存到备份日志
            return this.writeToFallback(stack, tag, msg);
        } else {
            return this.writeToPrimary(level, stack, tag, msg);
        }
    }

    private int writeToPrimary(int level, String stack, String tag, String msg){
        // A null file means none has been chosen yet or the last one filled up, so a fresh name is
        // picked.
        if(currentLogFile == null){
            currentLogFile = this.createLogFile(logName);
        }
        if(this.appendLine(currentLogFile, level, stack, tag, msg) == 0){
            // The size is checked after the write, so a file can grow past MAX_FILE_SIZE by one
            // record.
            if(currentLogFile.length() >= MAX_FILE_SIZE){
                currentLogFile = null;
            }
            return 0;
        }
        return -1;
    }

    private int writeToFallback(String stack, String tag, String msg){
        if(fallbackLogFile == null){
            fallbackLogFile = this.createLogFile(backupName);
        }

        if(this.appendLine(fallbackLogFile, Log.ERROR, stack, tag, msg) == 0){
            if(fallbackLogFile.length() >= MAX_FILE_SIZE){
                fallbackLogFile = null;
            }
            return 0;
        }
        return -1;
    }


    /**
     * Exceptions from close are swallowed so that cleanup in finally cannot hide the original
     * result.
     */
    private void closeQuietly(Closeable stream){
        if(stream != null){
            try{
                stream.close();
            }catch(Exception e){}
        }
    }


    private int appendLine(File logFile, int level, String stack, String tag, String msg){
        // createLogFile returns null when logDir is missing or not writable, so the record is
        // dropped.
        if(logFile == null){
            return -1;
        }

        FileWriter w = null;
        try{
            // The true flag opens the file in append mode, so an existing file for the day keeps
            // its earlier lines.
            w = new FileWriter(logFile, true);
            w.write(
                    String.format("[%s][%s][%s]\t%s\n%s\n",
                            DateUtils.format2("yyyy-MM-dd HH:mm:ss.sss", new Date()),
                            levelName(level),
                            tag,
                            msg,
                            stack
                    )
            );
            w.flush();
            w.close();
            return 0;
        }catch(IOException e){
            // This clears only the primary file, even when the backup file was the one that
            // failed.
            currentLogFile = null;
            return -1;
        }finally{
            // On success the writer is already closed, so this second close only matters when an
            // exception was thrown.
            closeQuietly(w);
        }
    }

    private File createLogFile(String name){
        if(logDir == null || !logDir.canWrite()){
            return null;
        }
        // Builds "<dir>/<name>_<yyyy-MM-dd>"; for example, an index of 0 gives "..._0.log".
        String base = String.format("%s/%s_%s", logDir.getAbsolutePath(), name, DateUtils.format2("yyyy-MM-dd", new Date()));
        File logFile = null;
        // Returns the first index whose file is missing or still under MAX_FILE_SIZE.
        for(int i=0; i<Integer.MAX_VALUE; i++){
            logFile = new File(String.format("%s_%d.log", base, i));
            if(logFile.exists() && logFile.length() >= MAX_FILE_SIZE){
                continue;
            }
            return logFile;
        }
        return logFile;
    }

    private String levelName(int level){
        switch(level){
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WRAN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                return "PLAIN";
        }
    }
}

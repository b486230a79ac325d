package com.quavavo.o2o.log;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.util.DateFormatter;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Writes each log entry to a daily file in the data manager's log directory, keeping error entries
 * in a separate file from all other levels.
 */
public class FileLogWriter implements Log.ILogWriter {

    /**
     * Size limit per file: 2 * 1024 * 1024 = 2097152 bytes (2 MiB); once a file reaches it, the
     * next numbered file is used.
     */
    private static final long MAX_SIZE = 2 * 1024 * 1024;
    private DataManager mDataManager;
    private File mPlainFile;
    private String mPlainName;
    private File mErrorFile;
    private String mErrorName;

    public FileLogWriter(DataManager dataManager, String plainName,
                         String errorName) {
        mDataManager = dataManager;
        mPlainName = plainName;
        mErrorName = errorName;
    }

    /**
     * Closes quietly so a failing close never masks the write result.
     */
    private void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
            ;
        }
    }

    // Picks the first file of today that is missing or still below MAX_SIZE
    private File genLogFile(String prefix) {
        File file = null;
        if (mDataManager.getmLogDir() != null
                && mDataManager.getmLogDir().canWrite()) {
            // Builds a path such as <logdir>/<prefix>_2024-01-31, with the day taken from the
            // current date.
            prefix = String.format("%s/%s_%s",
                    mDataManager.getmLogDir().getAbsolutePath(), prefix,
                    DateFormatter.format("yyyy-MM-dd", new Date()));
            // Tries <prefix>_0.log, _1.log and so on; a file that is still below MAX_SIZE is
            // reused and appended to.
            for (int i = 0; i < Integer.MAX_VALUE; ++i) {
                file = new File(String.format("%s_%d.log", prefix, i));
                if (!file.exists() || file.length() < MAX_SIZE) {
                    break;
                }
            }
        }
        return file;
    }

    /**
     * Maps an android.util.Log priority to the label written in brackets; an unknown priority
     * gives "PLAIN".
     */
    private String getLevel(int priority) {
        String level = "PLAIN";
        switch (priority) {
            case android.util.Log.DEBUG:
                level = "DEBUG";
                break;
            case android.util.Log.ERROR:
                level = "ERROR";
                break;
            case android.util.Log.INFO:
                level = "INFO";
                break;
            case android.util.Log.VERBOSE:
                level = "VERBOSE";
                break;
            case android.util.Log.WARN:
                level = "WRAN";
                break;
            case android.util.Log.ASSERT:
                level = "ASSERT";
                break;
            default:
                break;
        }
        return level;
    }

    /**
     * Returns 0 on success and -1 on failure, whether the file could not be opened or the write
     * threw.
     */
    private int writeErrorLog(String level, String module, String msg) {
        int result = 0;
        if (mErrorFile == null) {
            mErrorFile = genLogFile(mErrorName);
        }
        if (writeFile(mErrorFile, android.util.Log.ERROR, level, module, msg) == 0) {
            // Drops the cached file once it reaches the limit, so the next write picks a new
            // numbered file.
            if (mErrorFile.length() >= MAX_SIZE) {
                mErrorFile = null;
            }
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Only ERROR goes to the error file; every other priority, known or not, goes to the plain
     * file.
     */
    private int writeFile(int priority, String level, String module, String msg) {
        int result = -1;
        switch (priority) {
            case android.util.Log.ERROR:
                result = writeErrorLog(level, module, msg);
                break;
            case android.util.Log.ASSERT:
            case android.util.Log.DEBUG:
            case android.util.Log.INFO:
            case android.util.Log.VERBOSE:
            case android.util.Log.WARN:
            default:
                result = writePlainLog(priority, level, module, msg);
                break;
        }
        return result;
    }

    /**
     * Each call opens the file in append mode and closes it again, so no handle stays open between
     * writes.
     */
    private int writeFile(File file, int priority, String level, String module,
                          String msg) {
        int result = -1;
        if (file != null) {
            FileWriter out = null;
            try {
                out = new FileWriter(file, true);
                String date = DateFormatter.format("yyyy-MM-dd HH:mm:ss.sss",
                        new Date());
                // Entry layout: "[date][LEVEL][module]<tab>msg" on one line, then the level
                // argument on its own line.
                out.write(String.format("[%s][%s][%s]\t%s\n%s\n", date,
                        getLevel(priority), module, msg, level));
                out.flush();
                out.close();

                result = 0;
            } catch (IOException e) {
                // This clears only the plain file cache, even when the failed file was the error
                // file.
                mPlainFile = null;
            } finally {
                if (out != null) {
                    close(out);
                }
            }
        }
        return result;
    }

    /**
     * Same roll-over rule as the error log, applied to the plain file.
     */
    private int writePlainLog(int priority, String level, String module,
                              String msg) {
        int result = 0;
        if (mPlainFile == null) {
            mPlainFile = genLogFile(mPlainName);
        }
        if (writeFile(mPlainFile, priority, level, module, msg) == 0) {
            // A file that reaches MAX_SIZE during this write is kept until the write ends, so a
            // file can grow slightly past the limit.
            if (mPlainFile.length() >= MAX_SIZE) {
                mPlainFile = null;
            }
        } else {
            result = -1;
        }
        return result;
    }

    @Override
    public int write(int priority, String level, String module, String msg) {
        return writeFile(priority, level, module, msg);
    }

}

package com.quavavo.o2o.common.log;

import android.text.TextUtils;

import com.quavavo.o2o.common.util.DateUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * ERROR entries go to the error file and all other levels go to the plain file; a null or empty
 * name turns that stream off without failing.
 */
public class FileLogWriter implements Log.ILogWriter{
	private java.io.File logDir;
	private String plainName;
	private String errorName;
	private java.io.File plainFile;
	private java.io.File errorFile;

	public FileLogWriter(java.io.File logDir, String plainName, String errorName){
		this.logDir = logDir;
		this.plainName = plainName;
		this.errorName = errorName;
	}

	@Override
	public int write(int prio, StackTraceElement[] stackTrace, String tag, String msg){
		StringBuilder stackStr = new StringBuilder();

		if(stackTrace != null && stackTrace.length > 0){
			for(StackTraceElement element : stackTrace){
				// Frames are appended with no separator between them, and each parenthesis is left
				// unclosed.
				stackStr.append(getSimpleClassName(element.getClassName()) + "." + element.getMethodName() + "  (" + element
						.getFileName() + ":" + element.getLineNumber());
			}
		}
		return writeFile(prio, stackStr.toString(), tag, msg);
	}

	private String getSimpleClassName(String className){
		int index = className.lastIndexOf(".");
		return className.substring(index + 1);
	}

	private int writeFile(int prio, String stackStr, String tag, String msg){
		switch(prio){
			case android.util.Log.ERROR:
				//errorLog
				return writeErrorLog(stackStr, tag, msg);
			default:
				//plainLog
				return writePlainLog(prio, stackStr, tag, msg);
		}
	}

	private int writePlainLog(int prio, String stackStr, String tag, String msg){
		if(TextUtils.isEmpty(plainName)){
			return 0;
		}
		if(plainFile == null){
			plainFile = genLogFile(plainName);
		}
		if(writeFile(plainFile, prio, stackStr, tag, msg) == 0){
			// Once a file reaches 2 MiB (2097152 bytes), dropping it makes the next write pick a
			// new numbered file.
			if(plainFile != null && plainFile.length() >= 2097152L){
				plainFile = null;
			}
			return 0;
		}
		return -1;
	}

	private String getLevel(int prio){
		switch(prio){
			case android.util.Log.DEBUG:
				return "DEBUG";
			case android.util.Log.ASSERT:
				return "ASSERT";
			case android.util.Log.ERROR:
				return "ERROR";
			case android.util.Log.INFO:
				return "INFO";
			case android.util.Log.VERBOSE:
				return "VERBOSE";
			case android.util.Log.WARN:
				return "WRAN";
			default:
				return "PLAIN";
		}
	}

	private int writeErrorLog(String stackStr, String tag, String msg){
		if(TextUtils.isEmpty(errorName)){
			return 0;
		}
		if(errorFile == null){
			errorFile = genLogFile(errorName);
		}
		if(writeFile(errorFile, android.util.Log.ERROR, stackStr, tag, msg) == 0){
			if(errorFile != null && errorFile.length() >= 2097152L){
				errorFile = null;
			}
			return 0;
		}
		return -1;
	}

	private void close(Closeable closeable){
		if(closeable != null){
			try{
				closeable.close();
			}catch(Exception e){
				//do nothing
			}
		}
	}

	private int writeFile(java.io.File file, int prio, String stackStr, String tag, String msg){
		FileWriter fw = null;
		try{
			if(file != null){
				fw = new FileWriter(file, true);
				fw.write(String.format("[%s][%s][%s]\t%s\n%s\n", DateUtil.dateToString("yyyy-MM-dd HH:mm:ss.sss", new Date()),
						getLevel(prio), tag, msg, stackStr));
				fw.flush();
				fw.close();
				return 0;
			}
		}catch(IOException e){
			// Any write failure resets only the plain file, even when the error file was being
			// written.
			plainFile = null;
		}finally{
			if(fw != null){
				close(fw);
			}
		}
		return -1;
	}

	private File genLogFile(String name){
		File f = null;
		if(logDir != null && logDir.canWrite()){
			// Names look like dir/name_yyyy-MM-dd_N.log; the first N that is absent or under 2 MiB
			// gets reused, so appends go on into a partly filled file.
			String path = String.format("%s/%s_%s", logDir.getAbsolutePath(), name, DateUtil.dateToString("yyyy-MM-dd", new Date()));
			int i = 0;
			while(i < Integer.MAX_VALUE){
				f = new java.io.File(String.format("%s_%d.log", path, i++));
				if(!f.exists() || f.length() < 2097152L){
					break;
				}
			}
		}
		return f;
	}
}

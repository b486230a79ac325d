package com.quavavo.o2o.ui.imgs.TuKu.utils;

import android.text.TextUtils;
import android.util.Log;

import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.util.DateUtil;

import java.util.Calendar;

/**
 * Produces a daily enrollment count that starts from a random base stored per day and falls as the
 * day goes on.
 */
public class EnrollNumUtils {
   private final static String TAG = EnrollNumUtils.class.getSimpleName();

   public static int getNowEnrollNum() {
      // A positive cached value is reused for up to ten minutes (600000 ms) before it is
      // recomputed.
      if (cacheEnrollNum > 0 && (System.currentTimeMillis() - lastGetNumTime) < 10 * 60 * 1000) {
         return cacheEnrollNum;
      }
      String nowDate = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd");
      if (!TextUtils.equals(saveDate, nowDate)) {
         String read = Settings.read("EnrollData");
         if (TextUtils.isEmpty(read)) {
            // The base is in the range 200 to 299 and is persisted as "date:base", so it stays the
            // same across restarts on the same day.
            baseNum = (int) (200 + Math.random() * 100);
            saveDate = nowDate;
            Settings.save("EnrollData", saveDate + ":" + baseNum);
         } else {
            String[] split = read.split(":");
            baseNum = Integer.valueOf(split[1]);
            saveDate = split[0];
            if (!TextUtils.equals(saveDate, nowDate)) {
               Settings.save("EnrollData", "");
               // A stored value from another day is cleared, and the recursion then takes the
               // empty branch and makes a fresh base.
               return getNowEnrollNum();
            }
         }
      }
      int numNow = baseNum;
      int result = 0;
      Calendar calendar = Calendar.getInstance();
      int hout = calendar.get(Calendar.HOUR_OF_DAY);
      int min = calendar.get(Calendar.MINUTE);
      int temHost = hout;
      // Later hours fall through, subtracting each earlier period in turn
      switch (hout) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
            break;
         default:
            numNow -= everyMnuteNun(baseNum, 0.4, 4) * ((hout - 20) * 60 + min);
            Log.d(TAG, "20:getNowEnrollNum: " + numNow);
         case 14:
         case 15:
         case 16:
         case 17:
         case 18:
         case 19:
            if (hout > 19) {
               temHost = 19;
            }
            // With base 300 at 15:30, this period subtracts 0.2*300/360 * 150 = 25.
            numNow -= everyMnuteNun(baseNum, 0.2, 6) * ((temHost - 13) * 60 + min);
            Log.d(TAG, "14:getNowEnrollNum: " + numNow + " temHost:" + temHost);
         case 10:
         case 11:
         case 12:
         case 13:
            if (hout > 13) {
               temHost = 13;
            }
            numNow -= everyMnuteNun(baseNum, 0.1, 4) * ((temHost - 10) * 60 + min);
            Log.d(TAG, "10:getNowEnrollNum: " + numNow + " temHost:" + temHost);
            break;
      }
      // Every hour ends here; for hours after 9 the full 540 minutes of the first period are
      // subtracted, plus min.
      if (hout > 9) {
         temHost = 9;
      }
      numNow -= everyMnuteNun(baseNum, 0.3, 9) * ((temHost) * 60 + min);
      Log.d(TAG, "9:getNowEnrollNum: " + numNow + " temHost:" + temHost);
      result = numNow;
      cacheEnrollNum = result;
      lastGetNumTime = System.currentTimeMillis();
      return cacheEnrollNum;
   }

   private static int cacheEnrollNum = -1;
   private static long lastGetNumTime;
   /**
    * Gives the per-minute decrease: rate of the total spread over the period's length in minutes.
    */
   private static double everyMnuteNun(int numTotal, double rate, int hour) {
      return rate * numTotal / (hour * 60);
   }

   private static int baseNum;
   private static String saveDate;
}

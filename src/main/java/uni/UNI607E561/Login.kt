/*
 * Drives a countdown of default_time seconds. It stores a start timestamp under
 * LOCAL_STORAGE["VALIDATE_CODE"] and derives the remaining seconds from that timestamp.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.minus
import io.dcloud.uts.times

open class Login {
    open var default_time : Number = 60


   open fun initCountTime(callback:(CountTimeType)->Unit):Unit{
       val timer = getStorageSync(LOCAL_STORAGE["VALIDATE_CODE"] as String)
       if(UTSAndroid.`typeof`(timer) === "number"){
          // For example, with default_time 60 and a timestamp stored 20000 ms ago, diff is 40000,
          // giving time 40 and showCount true. A timestamp stored 70000 ms ago gives -10000, which
          // clears the entry and reports 60.
          val diff = default_time * 1000 - (Date().getTime() - (timer as Number))
           val isHaveTime = diff > 0
           if(!isHaveTime){
              this.clearCountTime()
           }
           callback(CountTimeType(
               time = (if(isHaveTime) Math.round(diff / 1000) else this.default_time),
               showCount = isHaveTime
           ))
           return
       }
       // A missing or non-number entry means no countdown is running.
       callback(CountTimeType(
           time = this.default_time,
           showCount = false
       ))
   }
    open fun setCountTime(number : Number):Unit{
        // initCountTime subtracts this value from Date().getTime(), treating it as a millisecond
        // timestamp.
        setStorageSync(LOCAL_STORAGE["VALIDATE_CODE"] as String,number)
    }
    open fun clearCountTime():Unit{
        removeStorageSync(LOCAL_STORAGE["VALIDATE_CODE"] as String)
    }
}

val defaultLogin = Login()

/*
 * Static helpers for formatting values before display and for preparing data to send. The fee and
 * number helpers treat numeric input as an amount in hundredths and divide it by 100. The date
 * helpers parse their string input with Date. setNumber cleans up a text field in place, and
 * wgs84ToGcj02 shifts a coordinate pair given as strings and returns a "lng,lat" string.
 */
package uni.UNI607E561

import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSNumber
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.includes
import io.dcloud.uts.isNaN
import io.dcloud.uts.match
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.times
import io.dcloud.uts.toFixed
import io.dcloud.uts._uA

open class Utils {
    companion object {
        /**
         * Each value is JSON-stringified before encoding, so a string value keeps its quotes:
         * {a:"x"} becomes a=%22x%22, and pairs are joined with &.
         */
        fun objectToQueryString(obj: UTSJSONObject): String {
            return UTSJSONObject.keys(obj).map(fun(str): String {
                return str + "=" + encodeURIComponent(JSON.stringify(obj.get(str)))
            }).join("&")
        }

        fun formatDefaultText(str: Any?): Any? {
            return str ?: "-"
        }

        /**
         * Null or 0 gives the string "0.00", but any other input is cast to Number and divided
         * without rounding, so 250 gives the number 2.5; non-numeric input fails at the cast.
         */
        fun formatDefaultNumber(str: Any?): Any {
            return if (str == null || numberEquals(str, 0)) {
                "0.00"
            } else str as Number / 100
        }

        /**
         * 数字处理
         * @param str Any
         * @returns Number
         */
        fun formatNumber(str: Any?): Number {
            // Strings are parsed as they are and not divided, while numbers are divided by 100:
            // "12.5" gives 12.5 and 1250 also gives 12.5.
            if (str == null || str == "") {
                return 0
            } else if (UTSAndroid.`typeof`(str) == "string") {
                return parseFloat(str as String)
            }
            return str as Number / 100
        }

        fun formatFee(fen: Any?): String
        {
            if (fen == null) {
                return "0.00"
            }
            var number: Number
            if (UTSAndroid.`typeof`(fen) == "number") {
                number = fen as Number
            } else if (UTSAndroid.`typeof`(fen) == "string") {
                // parseInt drops any fraction, so "12.9" becomes 12 and ends as "0.12"; text such
                // as "abc" yields NaN and falls back to "0.00".
                val num = parseInt(fen as String, 10)

                if (UTSNumber.isNaN(num)) {
                    return "0.00"
                }
                number = num
            } else {
                return "0.00"
            }
            // For 199 this gives 1.99, formatted as "1.99"; input of any type other than number or
            // string has already returned "0.00".
            return (number / 100).toFixed(2)
        }

        // 根据传入日期获取星期几
        fun getWeekday(input: String, lang: String = "zh"): String
        {
            //根据时间得到周几
            var date = Date(input)

            // getDay returns 0 for Sunday through 6 for Saturday, which matches both arrays; any
            // lang other than "zh" selects the English names.
            return (if (lang == "zh") _uA("周日", "周一", "周二", "周三", "周四", "周五", "周六") else _uA(
                "Sunday",
                "Monday",
                "Tuesday",
                "Wednesday",
                "Thursday",
                "Friday",
                "Saturday"
            ))[date.getDay()]
        }
        /**
         * The format is only searched for tokens, so their order and separators are ignored;
         * output always runs year, month, day, hour, minute, second with no zero padding.
         * "YYYY-MM-DD" gives only the three date parts.
         */
        fun getZhSeparatorDate(timestamp: String, format: String = "YYYY-MM-DD hh:mm:ss"): String
        {
            //设置获取时间的格式   年-月-日  时-分-秒
            var date = Date(timestamp)

            var str = ""

            if (format.includes("YYYY")) {
                str += date.getFullYear() + "年"
            }
            if (format.includes("MM")) {
                // getMonth is zero-based, hence the +1; the sum is numeric before the string is
                // appended because + runs left to right.
                str += date.getMonth() + 1 + "月"
            }
            if (format.includes("DD")) {
                str += date.getDate() + "日"
            }
            if (format.includes("hh")) {
                str += date.getHours() + "时"
            }
            // includes is case-sensitive, so "mm" selects minutes while "MM" selects the month.
            if (format.includes("mm")) {
                str += date.getMinutes() + "分"
            }
            if (format.includes("ss")) {
                str += date.getSeconds() + "秒"
            }

            return str
        }

        /**
         * 将输入值整理为数字格式(不超过 maxNumber), 按 reg 截取后写入 data[field]
         */
        fun setNumber(
            data: UTSJSONObject,
            field: String,
            value: String = "0",
            reg: UTSRegExp,
            maxNumber: String = "100"
        ) {
            var value = value
            // The limit is checked on the raw input, before cleanup; "150" with a limit of "100"
            // becomes "100", while text that parses to NaN is never clamped.
            if (parseFloat(value) > parseFloat(maxNumber)) {
                value = maxNumber
            }
            // Drops letters, spaces and signs such as minus, leaving the digits and dots.
            var pos = UTSRegExp("[^\\d^\\.]+", "g")
            value = value.replace(pos, "")
            // Collapses leading zeros before a digit: "007" becomes "7" and "00.5" becomes "0.5".
            pos = UTSRegExp("^0+(\\d)", "")
            value = value.replace(pos, "$1")
            pos = UTSRegExp("^\\.", "")
            value = value.replace(pos, "0.")
            // Only the first match of reg is stored; if reg matches nothing, the !! throws instead
            // of leaving the field unchanged.
            val array = value.match(reg)!!
            data.set(field, array.get(0))
        }

        /**
         * 地球坐标系 转 火星坐标系
         * @param lng 经度
         * @param lat 纬度
         */
        fun wgs84ToGcj02(lng: String, lat: String): String
        {
            val a: Number = 6378245.0
            val ee: Number = 0.00669342162296594323
            var x = parseFloat(lng)
            var y = parseFloat(lat)
            // Input that does not parse as a number is returned joined by a comma without any
            // shift.
            if (isNaN(x) || isNaN(y)) {
                return lng + "," + lat;
            }
            // 经度方向偏移量
            val wgs84ToGcj02tranformlng = fun(lng: Number, lat: Number): Number
            {
                var ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
                ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
                ret += (20.0 * Math.sin(lng * Math.PI) + 40.0 * Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
                ret += (150.0 * Math.sin(lng / 12.0 * Math.PI) + 300.0 * Math.sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0;
                return ret;
            }
            // 纬度方向偏移量
            val wgs84ToGcj02tranformlat = fun(lng: Number, lat: Number): Number
            {
                var ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
                ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
                ret += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
                ret += (160.0 * Math.sin(lat / 12.0 * Math.PI) + 320 * Math.sin(lat * Math.PI / 30.0)) * 2.0 / 3.0;
                return ret;
            }
            // Both offsets are computed from the position relative to longitude 105 and latitude
            // 35.
            var dlat = wgs84ToGcj02tranformlat(x - 105.0, y - 35.0);
            var dlng = wgs84ToGcj02tranformlng(x - 105.0, y - 35.0);
            var radlat = (y / 180.0) * Math.PI;
            var magic = Math.sin(radlat);
            magic = 1 - ee * magic * magic;
            var sqrtmagic = Math.sqrt(magic);
            // The offsets are converted to degrees by dividing by the curvature radii at this
            // latitude: the meridian radius for latitude, and the prime-vertical radius times
            // cos(lat) for longitude.
            dlat = (dlat * 180.0) / (((a * (1 - ee)) / (magic * sqrtmagic)) * Math.PI);
            dlng = (dlng * 180.0) / ((a / sqrtmagic * Math.cos(radlat)) * Math.PI);
            var wgs84longitude = x + dlng;
            var wgs84latitude = y + dlat;

            // Output keeps longitude first and is rounded to six decimal places.
            return wgs84longitude.toFixed(6) + "," + wgs84latitude.toFixed(6);

        }
    }
}

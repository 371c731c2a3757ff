package uni.UNI607E561

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString_number_nullable

class RegisterInitLocationCallback(areaMdodule: AreaMdodule, clearIntervals: () -> Unit) : (Any?) -> Unit {
  val areaMdodule = areaMdodule
  val clearIntervals = clearIntervals
  
  /**
   * A match sets the active city and stops the polling intervals. With no match, the active city
   * stays as it was and the intervals keep running. A city already chosen is kept.
   */
  override operator fun invoke(res: Any?) {
    if (areaMdodule.active != "") {
      return;
    }
    val locationData = (res as UTSJSONObject)["data"] as UTSJSONObject?;
    if (locationData != null) {
      // Prefer a match on the city code; otherwise fall back to the city or province name
      val cityCode = locationData.get("cityCode");
      if (cityCode != null) {
        // Numeric and string codes compare as trimmed text, so 110100 and "110100" both match.
        val normalizedCode = ("" + cityCode.toString_number_nullable(10)).trim();
        if (normalizedCode != "") {
          val cityExists = areaMdodule.list.find(fun(item: UTSJSONObject): Boolean {
            return ("" + item["cityCode"].toString_number_nullable(10)) == normalizedCode;
          });
          if (cityExists !== null) {
            areaMdodule.active = normalizedCode;
            clearIntervals();
            return;
          }
        }
      }
      val cityName = (if (locationData.get("cityName") != null) {
        locationData.get("cityName");
      } else {
        // This fallback reads province from the top-level response, not from data.
        res["province"];
      });
      if (cityName !== null) {
        val normalizedName = ("" + cityName.toString_number_nullable(10)).trim();
        if (normalizedName != "") {
          val matchingCity = areaMdodule.list.find(fun(item: UTSJSONObject): Boolean {
            val itemCityName = item["cityName"];
            if (itemCityName == null) {
              return false;
            }
            return ("" + itemCityName.toString_number_nullable(10)) == normalizedName;
          });
          if (matchingCity !== null) {
            val matchingCode = matchingCity["cityCode"];
            // A city matched by name but lacking a code is not applied.
            if (matchingCode != null) {
              areaMdodule.active = "" + matchingCode.toString_number_nullable(10);
              clearIntervals();
              return;
            }
          }
        }
      }
    }
  }
}

package uni.UNI607E561

import io.dcloud.uts.UTSRegExp

/**
 * True when the phone is NOT an 11-digit mainland mobile number.
 */
fun validatePhone(phone: String): Boolean {
    // E.g. "13812345678" gives false, while "12345678901" gives true because its second digit is
    // 2.
    return !UTSRegExp("^1[3-9]\\d{9}$", "").test(phone)
}

package uni.UNI607E561

import android.provider.Settings
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.limeCall.MakePhoneCallOption
import uts.sdk.modules.limeCall.makePhoneCall

/**
 * Device services.
 */
open class System {
    /**
     * The device's id, sent at login.
     */
    open val clientID: String
        get() {
            // A missing app context throws here. A null ANDROID_ID gives "".
            return Settings.Secure.getString(UTSAndroid.appContext!!.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }

    open fun callPhone(phone: String) {
        makePhoneCall(MakePhoneCallOption(phoneNumber = phone))
    }
}

val defaultSystem = System()

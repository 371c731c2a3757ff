/*
 * Opens the phone dialer for a given number after requesting the call permission, and reports
 * through optional callbacks on the options object. Code 9010001 maps to the success message and
 * 9010002 to the failure message. Every outcome invokes complete first, then success or fail.
 */
package uts.sdk.modules.limeCall

import android.content.Intent
import android.net.Uri
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA

val UniErrorSubject = "uts-api";

val UniErrors = Map<Number, String>(
    _uA(
    _uA(9010001, "makePhoneCall:ok"),
    _uA(9010002, "MakePhoneCall:failed"),
    ));

fun makePhoneCall(options: MakePhoneCallOption) {
    val activity = UTSAndroid.getUniActivity()!!
    val permissionNeed = _uA("android.permission.CALL_PHONE")
    val failureResult =  GeneralCallbackResultImpl(9010002);
    UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, permissionNeed, { allRight: Boolean, _: UTSArray<String> ->
        if (allRight) {
            val intent: Intent = Intent(Intent.ACTION_DIAL)
            intent.setData(Uri.parse("tel:" + options.phoneNumber))
            // Checks that some activity can handle the dial intent; without one, startActivity
            // would throw, so failure is reported instead.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent)

                val res = GeneralCallbackResultImpl(9010001);
                options.complete?.invoke(res);
                options.success?.invoke(res);
            } else {
                options.complete?.invoke(failureResult);
                options.fail?.invoke(failureResult);
            }
        } else {
            options.complete?.invoke(failureResult);
            options.fail?.invoke(failureResult);
        }
    },{ _: Boolean, _: UTSArray<String> ->
        options.complete?.invoke(failureResult);
        // The second request callback also reports failure, whatever its flags say.
        options.fail?.invoke(failureResult);
    })
}

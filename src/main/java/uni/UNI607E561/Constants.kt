package uni.UNI607E561

import io.dcloud.uts._uO

/**
 * Reply codes of the server envelope: 200 is success, LOST_TOKEN means the token is missing or
 * expired.
 */
val RESPONSE_CODE = _uO("SUCCESS" to 200, "LOST_TOKEN" to 401)

/**
 * Storage keys. VALIDATE_CODE holds the start time of the SMS-code countdown.
 */
val LOCAL_STORAGE = _uO("VALIDATE_CODE" to "validateCodeTime", "TOKEN" to "token", "TENANT_ID" to "tenantId", "TENANT_SETTINGS" to "tenantSettings")

/**
 * Driver certificationStatus: LOGIN is certified (home tab), REGISTER has not sent its
 * materials (register page), SUECCESS has sent them and waits for review (success page).
 */
val PERMISSIONS_CODE = _uO("REGISTER" to 0, "SUECCESS" to 1, "LOGIN" to 2)

/**
 * Driver operationsStatus. LOADING is local only: the mine tab shows it until the server answers.
 */
val STATUS = _uO("LOADING" to -1, "OUT" to 0, "AWAITING" to 1, "SERVICE" to 2)

/**
 * Order list types of the mine tab's menu; the order list maps them to the server's tabType.
 */
val ORDER_STATUS = _uO("IN_SERVICE" to "IN_SERVICE", "FINISHED" to "FINISHED", "CANCELED" to "CANCELED")

// Stand-in for the uni-app x core runtime (io.dcloud.uts): error, base object and annotation
// types, written from this app's calls.
package io.dcloud.uts

/** The JS Error the app throws and catches; message is never null. */
open class UTSError(override val message: String) : Exception(message)

/** Base class of the app's plain data classes; JSON.stringify writes their fields. */
open class UTSObject

/** Marks fields that must be present when an object is built from JSON. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

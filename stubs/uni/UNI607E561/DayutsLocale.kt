// Leftover of the third-party lime-dayuts uni_module, which this app does not use: its plainest
// compiling form, so that the first commit's LocaleState compiles.
package uni.UNI607E561

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class DayutsLocale(open var name: String, open var weekdays: UTSArray<String>, open var months: UTSArray<String>) : UTSObject()

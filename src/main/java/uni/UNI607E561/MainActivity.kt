package uni.UNI607E561

import android.app.Activity
import android.os.Bundle
import io.dcloud.uniapp.UniAppHost
import io.dcloud.uts.UTSAndroid

/**
 * Launcher activity: hands itself to UTSAndroid and boots the app. Back presses go to the page
 * stack, and the activity's start and stop after launch show and hide the app.
 */
class MainActivity : Activity() {
    private var launched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before launch so that app code reading appContext finds it.
        UTSAndroid.uniActivity = this
        UTSAndroid.appContext = applicationContext
        UniAppHost.launch(this, createApp())
    }

    override fun onStart() {
        super.onStart()
        // The first onStart belongs to launch, so appShow fires only on returns after a stop.
        if (launched) UniAppHost.appShow()
        launched = true
    }

    override fun onStop() {
        super.onStop()
        UniAppHost.appHide()
    }

    @Deprecated("Back is handled by the app's page stack")
    override fun onBackPressed() {
        UniAppHost.back()
    }
}

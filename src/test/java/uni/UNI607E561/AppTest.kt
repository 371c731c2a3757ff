package uni.UNI607E561

import android.os.Looper
import driverserver.DriverServer
import io.dcloud.uniapp.UniAppHost
import org.junit.AfterClass
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Base of the app's tests: the backend stand-in runs on 127.0.0.1 for the test class (each class
 * runs in its own JVM, since the app keeps its state in statics), BASE_URL points the app at it,
 * and the app is driven through UniAppHost.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val host = UniAppHost
    protected lateinit var app: ActivityController<MainActivity>

    @Before
    fun setUpHost() {
        // Reading server forces the lazy start, so BASE_URL is set before any test builds the app.
        server
        // The idler drains the main looper, which lets host.settle run posted work and replies.
        host.idler = Runnable { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Starts the app the way the launcher does and waits for its start-up requests. */
    protected fun launch(): MainActivity {
        app = Robolectric.buildActivity(MainActivity::class.java).setup()
        host.settle()
        return app.get()
    }

    /** Lets the app's clock run on by the given time, running the timers that fall due. */
    protected fun elapse(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        host.settle()
    }

    protected fun dump(): String = host.dump()

    /** Types a phone and a code on the login page and taps the login button. */
    protected fun typeLogin(phone: String, code: String) {
        host.input("请输入手机号", phone)
        host.input("请输入验证码", code)
        host.click("登录")
    }

    /** Logs in on the login page with the SMS code the server sent to the phone. */
    protected fun logIn(phone: String) {
        host.input("请输入手机号", phone)
        host.click("获取验证码")
        host.click("我已阅读并同意")
        // The !! fails the test when the server holds no code for this phone.
        typeLogin(phone, server.lastCode(phone)!!)
    }

    /** Runs the block with the app's replies held back (the looper is not idled), then lets them in. */
    protected fun holdingReplies(block: () -> Unit) {
        val idler = host.idler
        // With no idler, settle-driven looper runs are paused until the idler is restored below.
        host.idler = null
        block()
        host.idler = idler
        host.settle()
    }

    companion object {
        val server: DriverServer by lazy {
            // Port 0 lets the system pick a free port; baseUrl is read after the server has
            // started.
            DriverServer.start(0).also { java.lang.System.setProperty("BASE_URL", it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}

package uni.UNI607E561

import org.junit.Test

/**
 * The start (see README): launches the app against the backend stand-in and prints the current
 * page's route and node tree.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        launch()
        // Nothing is asserted. The dump only goes to standard output.
        println(dump())
    }
}

package uni.UNI607E561

/**
 * The server the app talks to. The JVM system property "BASE_URL" (set by the start and the tests)
 * wins; without it the production server is used.
 */
val env: Options = Options(BASE_URL = java.lang.System.getProperty("BASE_URL") ?: "https://api.app.example")

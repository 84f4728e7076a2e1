package config

/**
 * The hosts the app talks to. They all come from one setting, the base URL of the server that
 * answers the app (for example http://127.0.0.1:8123): the system property `epg.server`, else the
 * environment variable `EPG_SERVER`. [init] reads the setting again; it runs at start-up, before
 * `constant.Urls` builds its links.
 */
class AppConfig private constructor(server: String) {

    /** Sign-in and TV guide host (distauth/UI/, epg-service/rest/v3/). */
    @JvmField
    val host: String = server

    /** Gateway host (api-gateway/myaccount/v1.0/, content discovery). */
    @JvmField
    val apiHost: String = server

    /** Site host whose cookies the in-app web view carries. */
    @JvmField
    val baseUrl: String = server

    /** Host of the web pages the app links to. */
    @JvmField
    val webContentHost: String = server

    /** Offers page; the offer code is appended. */
    @JvmField
    val offerUrl: String = "$server/my-account/offers/"

    companion object {
        const val SERVER_PROPERTY = "epg.server"
        const val SERVER_ENVIRONMENT = "EPG_SERVER"
        private const val NO_SERVER = "http://127.0.0.1"

        @Volatile
        private var config: AppConfig? = null

        @JvmStatic
        fun init() {
            val setting = System.getProperty(SERVER_PROPERTY) ?: System.getenv(SERVER_ENVIRONMENT)
            config = AppConfig((if (setting.isNullOrBlank()) NO_SERVER else setting).trimEnd('/'))
        }

        @JvmStatic
        fun getInstance(): AppConfig {
            if (config == null) {
                init()
            }
            return config!!
        }

        @JvmStatic
        fun get(): AppConfig = getInstance()

        /** Kotlin spelling of [getInstance]. */
        val instance: AppConfig
            @JvmName("currentInstance") get() = getInstance()
    }
}

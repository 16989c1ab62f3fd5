/*
 * Holds no-fill URLs, a refresh interval in seconds, a query id and response-info extras.
 */
package unnamed

data class ParentCommonConfig(
    @ef5("nofill_urls") val noFillUrls: List<String>,

    @ef5("refresh_interval")
    val refreshIntervalInSeconds: Long,

    @ef5("gws_query_id") val gwsQueryId: String,

    @ef5("response_info_extras")
    val responseInfoExtras: n13
)

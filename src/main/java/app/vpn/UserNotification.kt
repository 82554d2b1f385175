package app.vpn

/**
 * The kinds of notification that the VPN service shows, each with its own channel and id: the
 * ongoing connection state, and the two end-of-session notices (traffic used up, time over).
 */
enum class UserNotification(
    private val channelId: String,
    private val channelName: String,
    private val importance: Int,
    private val description: String,
    private val id: Int
) {
    NETWORK_STATE("vpn_network_state", "VPN connection", 2, "The state of the VPN connection", 1),
    TRAFFIC_EXCEEDED("vpn_traffic_exceeded", "Traffic limit", 4, "The free traffic of the session is used up", 2),
    TIME_IS_OVER("vpn_time_is_over", "Session time", 4, "The time of the session is over", 3);

    fun channelId(): String = channelId

    fun channelName(): String = channelName

    fun importance(): Int = importance

    fun description(): String = description

    fun id(): Int = id

    fun notificationId(): Int = id
}

package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/** NET_TIME (v2) */
data class NetTimePartial(val dwYear: Long = 0, val dwMonth: Long = 0, val dwDay: Long = 0, val dwHour: Long = 0, val dwMinute: Long = 0, val dwSecond: Long = 0)

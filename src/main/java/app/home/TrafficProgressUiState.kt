package app.home

/** The traffic left of the allowance, for the home screen's ring. */
data class TrafficProgressUiState(val trafficLeft: Float = 0f, val trafficMax: Float = 0f)

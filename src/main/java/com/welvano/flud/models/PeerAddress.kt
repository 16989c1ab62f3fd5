package com.welvano.flud.models

/**
 * A peer to connect the selected torrent to: an IPv4 or IPv6 address and a port.
 */
data class PeerAddress(
    val ip: String,
    val port: Int
)

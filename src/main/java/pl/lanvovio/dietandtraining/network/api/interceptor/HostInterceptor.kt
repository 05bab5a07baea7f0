package pl.lanvovio.dietandtraining.network.api.interceptor

import o.c0
import o.t
import o.u

import pl.lanvovio.dietandtraining.network.HostManager

// Sends requests aimed at a known API or front host to the host currently chosen by the host manager.
class HostInterceptor(private val hostManager: HostManager) : u{
    override fun a(chain: u.a): c0 {
        val incomingHost = chain.k().i().m()
        // A host matches when any configured value contains it; API hosts are checked before front
        // hosts.
        val apiHostMatch = HostManager.apiHosts.values.find { it.contains(incomingHost) }
        val frontHostMatch = HostManager.frontHosts.values.find { it.contains(incomingHost) }
        val newHost =
            when{
                apiHostMatch != null -> hostManager.apiHost
                frontHostMatch != null -> hostManager.frontHost
                else -> incomingHost
            }
        val newRequestBuilder = chain.k().g()
        newRequestBuilder.m(t.r(newHost + chain.k().i().h()))
        return chain.c(newRequestBuilder.b())
    }

}

package k4wn8.xvhdi.f8y8u.data.network

import s6.b

// b() suspends until the call's response arrives
suspend fun fetchDeviceInfo() = AppNetwork.appService.getDeviceInfo().b()

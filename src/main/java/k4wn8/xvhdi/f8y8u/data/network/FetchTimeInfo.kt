package k4wn8.xvhdi.f8y8u.data.network

import retrofit2.await

// await() suspends until the call's response arrives
suspend fun fetchTimeInfo() = AppNetwork.appService.getTimeInfo().await()

package k4wn8.xvhdi.f8y8u.data.network

import k4wn8.xvhdi.f8y8u.data.model.UpdateBody

import retrofit2.await

// await() suspends until the call's response arrives
suspend fun fetchAppUpgradeInfo(body: List<UpdateBody>) =
    AppNetwork.appService.getAppUpdateInfo(body).await()

package k4wn8.xvhdi.f8y8u.data.network

import k4wn8.xvhdi.f8y8u.search.model.SearchBody

import retrofit2.await

// await() suspends until the call's response arrives
suspend fun fetchSearchResult(body: SearchBody) =
    AppNetwork.appService.getSearchResult(body).await()

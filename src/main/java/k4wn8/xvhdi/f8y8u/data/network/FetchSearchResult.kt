package k4wn8.xvhdi.f8y8u.data.network

import k4wn8.xvhdi.f8y8u.search.model.SearchBody

import s6.b

// b() suspends until the call's response arrives
suspend fun fetchSearchResult(body: SearchBody) =
    AppNetwork.appService.getSearchResult(body).b()

package k4wn8.xvhdi.f8y8u.data

import k4wn8.xvhdi.f8y8u.data.kv.ForeverConfig

import kotlinx.coroutines.flow.collect

/**
 * If deviceFlag is already true, even the first emission triggers a fetch.
 */
suspend fun observeDeviceInfo() = ForeverConfig.deviceInfo.collect {
    // The first emission only sets the flag; later ones trigger a fetch
    if (GlobalRepository.deviceFlag.compareAndSet(false, true)) return@collect
    GlobalRepository.fetchServerData()
}

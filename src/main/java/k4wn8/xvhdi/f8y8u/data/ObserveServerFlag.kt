/*
 * On each true network-availability emission, fetches server data, then checks app updates unless
 * updateFinish is set.
 */
package k4wn8.xvhdi.f8y8u.data

import launcher.tv.home.MainApplication

import kotlinx.coroutines.flow.collect

suspend fun observeServerFlag() = MainApplication.networkAvailable.collect {
    if (it) GlobalRepository.fetchServerData()
    if (it && !GlobalRepository.updateFinish) GlobalRepository.checkAllAppUpdate()
}

/*
 * Subclassing TypeToken keeps the generic List<AppGroup> type available to Gson.
 */
package k4wn8.xvhdi.f8y8u.data

import com.google.gson.reflect.TypeToken

import k4wn8.xvhdi.f8y8u.data.model.AppGroup

class AppGroupListTypeToken : TypeToken<List<AppGroup>>()

/*
 * The request body for the search endpoint; Gson serializes it as an object with a keyword field.
 */
package k4wn8.xvhdi.f8y8u.search.model

data class SearchBody(val keyword: String)

package apps

/** An action row of the app picker. */
data class AppEntry(val title: String, val action: Int) {
    companion object {
        const val RESET = 0
        const val CLEAR = 1
    }
}

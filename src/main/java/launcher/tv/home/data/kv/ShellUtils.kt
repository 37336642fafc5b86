package launcher.tv.home.data.kv

object ShellUtils {
    /** Runs a command in the device's shell and returns its exit code; throws when the shell can't be started. */
    fun executeCommand(command: String): Int =
        Runtime.getRuntime().exec(arrayOf("/system/bin/sh", "-c", command)).waitFor()
}

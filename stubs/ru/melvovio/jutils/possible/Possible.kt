// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.possible

/**
 * A result that is a success (data set), an error (error set) or undefined (neither).
 */
class Possible<T>(val data: T?, val error: Exception?) {

    companion object {

        fun <T> success(data: T) = Possible(data, null)

        fun <T> error(message: String) = Possible<T>(null, Exception(message))

        inline fun <T> trySuccessCatchError(block: () -> T): Possible<T> =
                try {
                    success(block())
                } catch (error: Exception) {
                    Possible(null, error)
                }

    }

}

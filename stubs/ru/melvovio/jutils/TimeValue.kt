// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils

class TimeValue(val milliseconds: Long) {

    operator fun times(factor: Int) = TimeValue(milliseconds * factor)

    operator fun times(factor: Double) = TimeValue((milliseconds * factor).toLong())

    companion object {

        val ZERO = TimeValue(0)

        val MILLISECOND = TimeValue(1)

        val SECOND = TimeValue(1000)

        fun now() = TimeValue(System.currentTimeMillis())

    }

}

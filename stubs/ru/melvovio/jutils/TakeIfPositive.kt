// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils

// Kept apart from Float.takeIfPositive(): both would have one JVM signature in one file.
fun takeIfPositive(value: Float): Float? = value.takeIfPositive()

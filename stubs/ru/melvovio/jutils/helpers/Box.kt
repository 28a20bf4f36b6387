// Working stand-in for the author's jutils library (not served by any registry): only the members this project calls.
package ru.melvovio.jutils.helpers

class Box<T>(val value: T)

/*
 * Supplies a new integer NumberFormat for the default locale when invoked.
 */
package com.welvano.flud.fragments

import java.text.NumberFormat

object NumberFormatInitializer : () -> NumberFormat {
    override operator fun invoke() =
        NumberFormat.getIntegerInstance()
}

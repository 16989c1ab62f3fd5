package com.welvano.flud.exceptions

/** Text a user typed that does not parse as what was asked for. */
class ValidationException(message: String) : Exception(message)

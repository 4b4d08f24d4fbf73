/*
 * Lists HTTP request methods, each exposing its verb as an uppercase string.
 */
package com.telrero.dailyfixme.api.enums

enum class HttpMethod {

    GET { override val string = "GET" },
    PUT { override val string = "PUT" },
    POST { override val string = "POST" },
    DELETE { override val string = "DELETE" };

    abstract val string: String
}
